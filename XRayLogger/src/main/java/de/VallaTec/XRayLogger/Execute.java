/*
 * Decides, after a player breaks a valuable block, whether what they now carry looks like x-ray
 * mining, and acts on it. init stores the plugin and listener in static fields, so it must run
 * before any check, or every check fails with a null pointer. Each check skips players who are in
 * the listener's hideXray set and also hold xl.hide. It then compares the inventory against three
 * configured thresholds: one adds the name to loggedXray and writes that list under logs in the
 * config, one withdraws the fine, and one bans and kicks. Diamond and gold totals come from
 * getTotalAmount, while lapis is measured with containsAtLeast on lapis ink sacks.
 */
package de.VallaTec.XRayLogger;

import java.util.HashMap;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Execute {

    /**
     * Static and shared by every check; only init assigns it.
     */
    public static XRayLoggerMain main;
    /**
     * Supplies the hideXray and loggedXray collections that each check reads and changes.
     */
    public static BlockBreakLoggerListener listener;

    public static void init(XRayLoggerMain plugin, BlockBreakLoggerListener bbll) {
        main = plugin;
        listener = bbll;
    }

    /**
     * Unlike the other checks, each threshold here must be strictly exceeded: with a log threshold
     * of 20, a total of exactly 20 logs nothing. The fine and ban tests are nested inside the log
     * test, so they never fire below the log threshold, even when configured lower.
     */
    @SuppressWarnings("deprecation")
    public static void diamondOre(Player breaker) {

        // Both conditions are needed: a name in hideXray without the xl.hide permission is still
        // checked.
        if (listener.hideXray.contains(breaker.getName()) && breaker.hasPermission("xl.hide")) {
            return;
        }

        // Diamond blocks are weighted by nine: two blocks and five diamonds give 2*9+5 = 23.
        int amount = getTotalAmount(Material.DIAMOND_BLOCK, Material.DIAMOND, breaker.getInventory());

        if (amount > main.getDiamond()) {
            // The contains test keeps each name in loggedXray at most once, so repeated breaks
            // don't grow the list.
            if (!listener.loggedXray.contains(breaker.getName()))
                listener.loggedXray.add(breaker.getName());
            main.getConfig().set("logs", listener.loggedXray);

            if (main.isFineable()) {
                // The fine is the same fixed amount for every material and is taken again on each
                // qualifying break.
                if (amount > main.getDiamondFine()) {
                    main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
                    breaker.sendMessage(ChatColor.RED + "You have been fined");
                }
            }

            // This test is independent of the fine test, so one break can both fine and ban the
            // player, with the fine taken first.
            if (main.isBannable()) {
                if (amount > main.getDiamondBan()) {
                    breaker.setBanned(true);
                    breaker.kickPlayer(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ban.message")));
                }
            }
        }

    }

    /**
     * Same flow as diamondOre but with inclusive comparisons, so a total equal to a threshold
     * counts.
     */
    @SuppressWarnings("deprecation")
    public static void diamondBlock(Player breaker) {
        if (listener.hideXray.contains(breaker.getName()) && breaker.hasPermission("xl.hide"))
            return;

        int finalAmount = getTotalAmount(Material.DIAMOND_BLOCK, Material.DIAMOND, breaker.getInventory());

        if (finalAmount >= main.getDiamond()) {
            if (!listener.loggedXray.contains(breaker.getName()))
                listener.loggedXray.add(breaker.getName());
            main.getConfig().set("logs", listener.loggedXray);

            if (main.isFineable()) {
                if (finalAmount >= main.getDiamondFine()) {
                    main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
                    breaker.sendMessage(ChatColor.RED + "You have been fined");
                }
            }

            if (main.isBannable()) {
                if (finalAmount >= main.getDiamondBan()) {
                    breaker.setBanned(true);
                    breaker.kickPlayer(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ban.message")));
                }
            }
        }
    }

    /**
     * Recounts the inventory for each of the three thresholds instead of keeping one total; with
     * three gold ore and four ingots, each count is 3+4 = 7.
     */
    @SuppressWarnings("deprecation")
    public static void goldOre(Player breaker) {
        if (listener.hideXray.contains(breaker.getName()) && breaker.hasPermission("xl.hide"))
            return;

        // Gold ore is passed as the block type; getTotalAmount counts it one each, like the ingots.
        if (getTotalAmount(Material.GOLD_ORE, Material.GOLD_INGOT, breaker.getInventory()) >= main.getGold()) {
            if (!listener.loggedXray.contains(breaker.getName()))
                listener.loggedXray.add(breaker.getName());
            main.getConfig().set("logs", listener.loggedXray);

            if (main.isFineable()) {
                if (getTotalAmount(Material.GOLD_ORE, Material.GOLD_INGOT, breaker.getInventory()) >= main.getGoldFine()) {
                    main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
                    breaker.sendMessage(ChatColor.RED + "You have been fined");
                }
            }

            if (main.isBannable()) {
                if (getTotalAmount(Material.GOLD_ORE, Material.GOLD_INGOT, breaker.getInventory()) >= main.getGoldBan()) {
                    breaker.setBanned(true);
                    breaker.kickPlayer(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ban.message")));
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static void goldBlock(Player breaker) {
        if (listener.hideXray.contains(breaker.getName()) && breaker.hasPermission("xl.hide"))
            return;

        // Here gold blocks are weighted by nine, and gold ore in the inventory is not counted at
        // all.
        int finalAmount = getTotalAmount(Material.GOLD_BLOCK, Material.GOLD_INGOT, breaker.getInventory());

        if (finalAmount >= main.getGold()) {
            if (!listener.loggedXray.contains(breaker.getName()))
                listener.loggedXray.add(breaker.getName());
            main.getConfig().set("logs", listener.loggedXray);

            if (main.isFineable()) {
                if (finalAmount >= main.getGoldFine()) {
                    main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
                    breaker.sendMessage(ChatColor.RED + "You have been fined");
                }
            }

            if (main.isBannable()) {
                if (finalAmount >= main.getGoldBan()) {
                    breaker.setBanned(true);
                    breaker.kickPlayer(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ban.message")));
                }
            }
        }
    }

    public static void lapisOre(Player breaker) {
        if (listener.hideXray.contains(breaker.getName()) && breaker.hasPermission("xl.hide"))
            return;

        // Data value 4 selects lapis among ink sacks; the stack size of 1 only builds the
        // template, since containsAtLeast takes its own required amount.
        ItemStack is = new ItemStack(Material.INK_SACK, 1, (short) 4);
        // only goes on if the player holds ink sacks at all
        if (breaker.getInventory().contains(Material.INK_SACK)) {
            Inventory playerInv = breaker.getInventory();

            // containsAtLeast compares the summed lapis (ink sacks of data value 4) against the
            // threshold, whatever the stack sizes.
            if (playerInv.containsAtLeast(is, main.getLapis())) {
                if (!listener.loggedXray.contains(breaker.getName()))
                    listener.loggedXray.add(breaker.getName());
                main.getConfig().set("logs", listener.loggedXray);

                if (main.isFineable()) {
                    if (playerInv.containsAtLeast(is, main.getLapisFine())) {
                        main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
                        breaker.sendMessage(ChatColor.RED + "You have been fined");
                    }
                }

                if (main.isBannable()) {
                    if (playerInv.containsAtLeast(is, main.getLapisBan())) {
                        breaker.setBanned(true);
                        breaker.kickPlayer(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ban.message")));
                    }
                }
            }
        }
    }

    /**
     * Unlike lapisOre, there is no preliminary test for any ink sack, and the inventory is fetched
     * afresh for each comparison.
     */
    public static void lapisBlock(Player breaker) {
        if (listener.hideXray.contains(breaker.getName()) && breaker.hasPermission("xl.hide"))
            return;

        ItemStack is = new ItemStack(Material.INK_SACK, 1, (short) 4);
        // Only lapis (ink sacks of data value 4) is counted, so lapis blocks held do not raise the
        // total.
        if (breaker.getInventory().containsAtLeast(is, main.getLapis())) {
            if (!listener.loggedXray.contains(breaker.getName()))
                listener.loggedXray.add(breaker.getName());
            main.getConfig().set("logs", listener.loggedXray);

            if (main.isFineable()) {
                if (breaker.getInventory().containsAtLeast(is, main.getLapisFine())) {
                    main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
                    breaker.sendMessage(ChatColor.RED + "You have been fined");
                }
            }

            if (main.isBannable()) {
                if (breaker.getInventory().containsAtLeast(is, main.getLapisBan())) {
                    breaker.setBanned(true);
                    breaker.kickPlayer(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ban.message")));
                }
            }
        }
    }

    /**
     * Sums the stack sizes of every slot holding block and of every slot holding item, matching by
     * Material alone, so data values are ignored. An inventory with neither yields 0, which passes
     * only thresholds of 0 or below.
     */
    public static int getTotalAmount(Material block, Material item, Inventory i) {
        HashMap<Integer, ? extends ItemStack> invBlock = i.all(block);
        HashMap<Integer, ? extends ItemStack> invItem = i.all(item);
        Set<Integer> slotsBlock = invBlock.keySet();
        int iblock = 0;
        for (int slot : slotsBlock) {
            // i.all maps each slot index to its stack; the amount is read by looking the slot up
            // again in the inventory.
            iblock = iblock + i.getItem(slot).getAmount();
        }
        Set<Integer> slotsItem = invItem.keySet();
        int iitem = 0;
        for (int slot : slotsItem) {
            iitem = iitem + i.getItem(slot).getAmount();
        }
        // Gold ore is the only block type counted one to one. Every other type is weighted by
        // nine.
        if (block == Material.GOLD_ORE)
            return iblock + iitem;
        else
            return (iblock * 9) + iitem;
    }
}
