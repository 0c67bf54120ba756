/*
 * Checks a player's inventory after they break a valuable block and, past configured thresholds,
 * records their name in the listener's logged list and mirrors that list into the config's logs
 * entry, then may fine or ban them. Every check method takes the same path: skip players who are
 * both in the hidden list and hold xl.hide, total the relevant items, then compare with the
 * plugin's log, fine and ban thresholds. The static main and listener fields are shared by every
 * method and must be set through init before any check runs.
 */
package de.VallaTec.XRayLogger;

import java.util.HashMap;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Execute{
    public static XRayLoggerMain main;
    public static BlockBreakLoggerListener listener;

    /**
     * Must run before any check method; until then main and listener are null and each check
     * throws a NullPointerException.
     */
    public static void init(XRayLoggerMain plugin, BlockBreakLoggerListener bbll){
        Execute.main = plugin;
        Execute.listener = bbll;
    }

	public static void diamondOre(Player breaker){		
		// The check is skipped only when the name is in the hidden list and the player also has
		// xl.hide; a hidden name without the permission is still checked.
		if(!listener.hideXray.contains(breaker.getName()) || !breaker.hasPermission("xl.hide")){
			// Blocks count nine each, so one diamond block and seven diamonds total 16.
			int amount = getTotalAmount(Material.DIAMOND_BLOCK, Material.DIAMOND, breaker.getInventory());
			// Here the log, fine and ban thresholds must be exceeded, so a total equal to a
			// threshold is not acted on.
			if(amount > main.getDiamond()){
				if(!listener.loggedXray.contains(breaker.getName()))
					listener.loggedXray.add(breaker.getName());
				// Only the in-memory config is updated; nothing in this method writes it to disk.
				main.getConfig().set("logs", listener.loggedXray);
				// Fine and ban are tested independently, so a total past both thresholds triggers
				// both, and every qualifying break withdraws the flat fine again.
				if(main.isFineable() && amount > main.getDiamondFine()){
					main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
				}
				if(main.isBannable() && amount > main.getDiamondBan()){
					breaker.setBanned(true);
				}
			}
		}
	}
	
	public static void diamondBlock(Player breaker){
		if(!listener.hideXray.contains(breaker.getName()) || !breaker.hasPermission("xl.hide")){
			int finalAmount = getTotalAmount(Material.DIAMOND_BLOCK, Material.DIAMOND, breaker.getInventory());
			if(finalAmount >= main.getDiamond()){
				if(!listener.loggedXray.contains(breaker.getName()))
					listener.loggedXray.add(breaker.getName());
				main.getConfig().set("logs", listener.loggedXray);
				if(main.isFineable() && finalAmount >= main.getDiamondFine()){
					main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
				}
				if(main.isBannable() && finalAmount >= main.getDiamondBan()){
					breaker.setBanned(true);
				}
			}
		}
	}
	
	public static void goldOre(Player breaker){
		if(!listener.hideXray.contains(breaker.getName()) || !breaker.hasPermission("xl.hide")){
			// Gold ore and ingots count one-to-one, so three ore and four ingots total 7; the
			// total is recomputed for the fine and ban tests.
			if(getTotalAmount(Material.GOLD_ORE, Material.GOLD_INGOT, breaker.getInventory()) >= main.getGold()){
				if(!listener.loggedXray.contains(breaker.getName()))
					listener.loggedXray.add(breaker.getName());
				main.getConfig().set("logs", listener.loggedXray);
				if(main.isFineable() && getTotalAmount(Material.GOLD_ORE, Material.GOLD_INGOT, breaker.getInventory()) >= main.getGoldFine()){
					main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
				}
				if(main.isBannable() && getTotalAmount(Material.GOLD_ORE, Material.GOLD_INGOT, breaker.getInventory()) >= main.getGoldBan()){
					breaker.setBanned(true);
				}
			}
		}
	}
	
	public static void goldBlock(Player breaker){
		if(!listener.hideXray.contains(breaker.getName()) || !breaker.hasPermission("xl.hide")){
			// Gold blocks weigh nine, so two blocks and one ingot give 19.
			int finalAmount = getTotalAmount(Material.GOLD_BLOCK, Material.GOLD_INGOT, breaker.getInventory());
			if(finalAmount >= main.getGold()){
				if(!listener.loggedXray.contains(breaker.getName()))
					listener.loggedXray.add(breaker.getName());
				main.getConfig().set("logs", listener.loggedXray);
				if(main.isFineable() && finalAmount >= main.getGoldFine()){
					main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
				}
				if(main.isBannable() && finalAmount >= main.getGoldBan()){
					breaker.setBanned(true);
				}
			}
		}
	}
	
	public static void lapisOre(Player breaker){
	    if(!listener.hideXray.contains(breaker.getName()) || !breaker.hasPermission("xl.hide")){
	        // Only ink sacks with data value 4 are counted, one per item; blocks of any kind add
	        // nothing.
	        ItemStack is = new ItemStack(Material.INK_SACK, 1, (short) 4);
	        // A presence test on any ink sack, whatever its data value, before the exact count.
	        if(breaker.getInventory().contains(Material.INK_SACK)){
	            Inventory playerInv = breaker.getInventory();
	            // containsAtLeast sums matching items across all slots, so 20 in one slot and 12
	            // in another meet a threshold of 32.
	            if(playerInv.containsAtLeast(is, main.getLapis())){
	                if(!listener.loggedXray.contains(breaker.getName()))
	                    listener.loggedXray.add(breaker.getName());
	                main.getConfig().set("logs", listener.loggedXray);
	                if(main.isFineable() && playerInv.containsAtLeast(is, main.getLapisFine())){
	                    main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
	                }
	                if(main.isBannable() && playerInv.containsAtLeast(is, main.getLapisBan())){
	                    breaker.setBanned(true);
	                }
	            }
	        }
	    }
	}
	
	public static void lapisBlock(Player breaker){
		if(!listener.hideXray.contains(breaker.getName()) || !breaker.hasPermission("xl.hide")){
			ItemStack is = new ItemStack(Material.INK_SACK, 1, (short) 4);
			// Same count as lapisOre, but without the presence test first.
			if(breaker.getInventory().containsAtLeast(is, main.getLapis())){
				if(!listener.loggedXray.contains(breaker.getName()))
					listener.loggedXray.add(breaker.getName());
				main.getConfig().set("logs", listener.loggedXray);
				if(main.isFineable() && breaker.getInventory().containsAtLeast(is, main.getLapisFine())){
					main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
				}
				if(main.isBannable() && breaker.getInventory().containsAtLeast(is, main.getLapisBan())){
					breaker.setBanned(true);
				}
			}
		}
	}
	
	/**
	 * Sums the stack sizes of every slot holding the block material and every slot holding the
	 * item material, then weighs the blocks; an empty inventory gives 0. Example: two diamond
	 * blocks and five diamonds give 2 * 9 + 5 = 23.
	 */
	public static int getTotalAmount(Material block, Material item, Inventory i){
		HashMap<Integer, ? extends ItemStack> invBlock= i.all(block);
		HashMap<Integer, ? extends ItemStack> invItem= i.all(item);
		Set<Integer> slotsBlock = invBlock.keySet();
		int iblock = 0;
		for (int slot : slotsBlock){
			// The amount is read back from the inventory slot rather than from the map value
			// returned by all().
			iblock+=i.getItem(slot).getAmount();
		}		
		Set<Integer> slotsItem = invItem.keySet();
		int iitem = 0;
		for (int slot : slotsItem){
			iitem+=i.getItem(slot).getAmount();
		}
		// Only a GOLD_ORE block argument is counted one-to-one; every other block type takes the
		// nine-fold weight.
		if(block == Material.GOLD_ORE){
			return (iblock + iitem);
		} else{
			// each block counts as nine items
			iblock*=9;
			return(iblock + iitem);
		}			
	}
}
