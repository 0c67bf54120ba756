/*
 * Checks a block-breaking player's inventory against configured limits for diamonds, gold and
 * lapis. When a limit is reached, it records the player's name and can also fine or ban them. Each
 * public method first skips players who are in the listener's hideXray set and hold the xl.hide
 * permission. It then computes a count with getAmount or containsAtLeast and compares it to three
 * limits read from main: a log limit, a fine limit and a ban limit. The fine and ban checks sit
 * inside the logged branch, so they only act when the log limit is also met.
 */
package de.VallaTec.XRayLogger;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Execute
{
    /*The parameter is the block-breaker.
     *All the stuff from processing is put here.
     *main is the instance the server has loaded, looked up at the first use.
     */
    private static XRayLoggerMain main = JavaPlugin.getPlugin(XRayLoggerMain.class);
    /**
     * This class's own listener object; every method here reads its hideXray collection and adds
     * to its loggedXray collection.
     */
    static BlockBreakLoggerListener listener = new BlockBreakLoggerListener();

    /**Processes the diamond ore breaking event
     * @param breaker
     */
    public static void diamondOre(Player breaker)
    {
        // The empty branch is the skip. A name in hideXray is exempt only while the player holds
        // xl.hide, so losing the permission makes the checks apply again.
        if ((listener.hideXray.contains(breaker.getName()) && breaker.hasPermission("xl.hide"))){/*empty*/ }
        else
        if (getAmount(breaker.getInventory(), Material.DIAMOND)
        +getAmount(breaker.getInventory(), Material.DIAMOND_ORE) > main.getDiamond())
        {
            // Reached only when diamonds plus diamond ore exceed getDiamond strictly: with a limit
            // of 10, 6 diamonds and 4 ore give 10 and do not log, while 5 ore would.
            listener.loggedXray.add(breaker.getName());
            // Writes the whole collection to the "logs" config key, not just this name, so the key
            // mirrors the collection after each addition.
            main.getConfig().set("logs", listener.loggedXray);
            // The fine limit counts diamonds alone, without ore, and strictly; the withdrawn sum
            // is the single getFine value, charged by player name through the economy.
            if (main.isFineable())
            if (getAmount(breaker.getInventory(), Material.DIAMOND) > main.getDiamondFine())
            {
                main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
            }
            // Like the fine, the ban test counts diamonds only; setBanned(true) bans the player.
            if (main.isBannable())
            if (getAmount(breaker.getInventory(), Material.DIAMOND) > main.getDiamondBan())
            {
                breaker.setBanned(true);
            }
        }
    }

    /**Processes the diamond block breaking event
     * @param breaker
     */
    public static void diamondBlock(Player breaker)
    {
        if ((listener.hideXray.contains(breaker.getName()) && breaker.hasPermission("xl.hide"))){/*empty*/ }
        else
        {
            int diamond = getAmount(breaker.getInventory(), Material.DIAMOND);
            // Each diamond block counts as 9 diamonds, so 3 diamonds and 2 blocks give 21; diamond
            // ore is not counted in this method.
            int blockDiamond = getAmount(breaker.getInventory(), Material.DIAMOND_BLOCK)*9;
            int finalAmount = diamond+blockDiamond;
            // Here all three limits use >= against the same combined total, so with a log limit of
            // 21 the example above logs.
            if (finalAmount >= main.getDiamond())
            {
                listener.loggedXray.add(breaker.getName());
                main.getConfig().set("logs", listener.loggedXray);
                if (main.isFineable())
                if (finalAmount >= main.getDiamondFine())
                {
                    main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
                }
                if (main.isBannable())
                if (finalAmount >= main.getDiamondBan())
                {
                    breaker.setBanned(true);
                }
            }
        }
    }

    /**Processes the gold ore breaking event
     * @param breaker
     */
    public static void goldOre(Player breaker)
    {
        if ((listener.hideXray.contains(breaker.getName()) && breaker.hasPermission("xl.hide"))){/*empty*/ }
        else
        if (getAmount(breaker.getInventory(), Material.GOLD_ORE) >=main.getGold())
        {
            // Only gold ore is counted, not ingots or blocks, and each limit is reached when the
            // count equals it.
            listener.loggedXray.add(breaker.getName());
            main.getConfig().set("logs", listener.loggedXray);
            if (main.isFineable())
            if (getAmount(breaker.getInventory(), Material.GOLD_ORE) >= main.getGoldFine())
            {
                main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
            }
            if (main.isBannable())
            if (getAmount(breaker.getInventory(), Material.GOLD_ORE) >= main.getGoldBan())
            {
                breaker.setBanned(true);
            }
        }
    }

    /**Processes the gold blocks breaking event
     * @param breaker
     */
    public static void goldBlock(Player breaker)
    {
        if ((listener.hideXray.contains(breaker.getName()) && breaker.hasPermission("xl.hide"))){/*empty*/ }
        else
        {
            int block = getAmount(breaker.getInventory(), Material.GOLD_BLOCK);
            int ore = getAmount(breaker.getInventory(), Material.GOLD_ORE);
            int ingot = getAmount(breaker.getInventory(), Material.GOLD_INGOT);
            // Blocks weigh 9 and ore and ingots weigh 1 each: 1 block, 2 ore and 3 ingots give 14.
            int finalAmount = 9*block+ore+ingot;
            if (finalAmount >= main.getGold())
            {
                listener.loggedXray.add(breaker.getName());
                main.getConfig().set("logs", listener.loggedXray);
                if (main.isFineable())
                if (finalAmount >= main.getGoldFine())
                {
                    main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
                }
                if (main.isBannable())
                if (finalAmount >= main.getGoldBan())
                {
                    breaker.setBanned(true);
                }
            }

        }
    }

    /**Processes the lapis ore breaking event
     * @param breaker
     */
    public static void lapisOre(Player breaker)
    {
        // Lapis is the ink sack with data value 4; the stack size of 1 is only a template, since
        // containsAtLeast takes the amount separately.
        ItemStack is = new ItemStack(Material.INK_SACK, 1, (short) 4);
        if ((listener.hideXray.contains(breaker.getName()) && breaker.hasPermission("xl.hide"))){/*empty*/ }
        else
        if (breaker.getInventory().contains(Material.INK_SACK))
        {
            // The contains test above passes for ink sacks of any data value; only containsAtLeast
            // below counts lapis alone.
            Inventory playerInv = breaker.getInventory();
            // The limits are lapis totals (ink sacks of data value 4) tested with containsAtLeast,
            // so reaching a limit exactly counts.
            if (playerInv.containsAtLeast(is, main.getLapis()))
            {
                listener.loggedXray.add(breaker.getName());
                main.getConfig().set("logs", listener.loggedXray);
                if (main.isFineable())
                if (playerInv.containsAtLeast(is, main.getLapisFine()))
                {
                    main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
                }
                if (main.isBannable())
                if (playerInv.containsAtLeast(is, main.getLapisBan()))
                {
                    breaker.setBanned(true);
                }
            }
        }
    }

    /**Processes the lapis block breaking event
     * @param breaker
     */
    public static void lapisBlock(Player breaker)
    {
        // Same limits as lapisOre but without the presence test; lapis blocks in the inventory are
        // not counted.
        ItemStack is = new ItemStack(Material.INK_SACK, 1, (short) 4);
        if ((listener.hideXray.contains(breaker.getName()) && breaker.hasPermission("xl.hide"))){/*empty*/ }
        else
        if (breaker.getInventory().containsAtLeast(is, main.getLapis()))
        {
            listener.loggedXray.add(breaker.getName());
            main.getConfig().set("logs", listener.loggedXray);
            if (main.isFineable())
            if (breaker.getInventory().containsAtLeast(is, main.getLapisFine()))
            {
                main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
            }
            if (main.isBannable())
            if (breaker.getInventory().containsAtLeast(is, main.getLapisBan()))
            {
                breaker.setBanned(true);
            }
        }
    }

    /**Sums the stacks of one material over all slots of the inventory
     * @param inventory
     * @param type
     */
    private static int getAmount(Inventory inventory, Material type)
    {
        int amount = 0;
        // all() matches by material only, so stacks in every slot add up whatever their data
        // value, and a missing material gives 0.
        for (ItemStack stack : inventory.all(type).values())
        {
            amount += stack.getAmount();
        }
        return amount;
    }
}
