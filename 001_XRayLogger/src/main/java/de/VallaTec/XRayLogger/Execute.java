package de.VallaTec.XRayLogger;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Static handlers, one per watched block type, each called with the player who broke the block.
 * The checks run in order: log limit, then fine limit, then ban limit. Fine and ban are only
 * checked once the log limit is reached.
 */
public class Execute
{
    /*The parameter is the block-breaker.
     *All the stuff from processing is put here.
     */
    private static XRayLoggerMain main = new XRayLoggerMain();
    static BlockBreakLoggerListener listener = new BlockBreakLoggerListener();

    /**Processes the diamond ore breaking event
     * @param breaker
     */
    public static void diamondOre(Player breaker)
    {
        // Both conditions are needed to skip the checks: a hidden name without xl.hide is still
        // counted.
        if ((listener.hideXray.contains(breaker.getName()) && breaker.hasPermission("xl.hide"))){/*empty*/ }
        else
        if (breaker.getInventory().getItem(Material.DIAMOND.getId()).getAmount()
        +breaker.getInventory().getItem(Material.DIAMOND_ORE.getId()).getAmount() > main.getDiamond())
        {
            // After each addition the whole list is written to the config under "logs", so the
            // stored copy follows every new entry.
            listener.loggedXray.add(breaker.getName());
            main.getConfig().set("logs", listener.loggedXray);
            // The fine and ban limits here count diamonds only, not ore, and need strictly more
            // than the limit. The log check above adds ore.
            if (main.isFineable())
            if (breaker.getInventory().getItem(Material.DIAMOND.getId()).getAmount() > main.getDiamondFine())
            {
                main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
            }
            if (main.isBannable())
            if (breaker.getInventory().getItem(Material.DIAMOND.getId()).getAmount() > main.getDiamondBan())
            {
                // Fine and ban are independent, so a player past both limits is charged and
                // banned.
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
            int diamond = breaker.getInventory().getItem(Material.DIAMOND.getId()).getAmount();
            // Each diamond block counts as nine diamonds: 2 diamonds and 3 blocks give 2 + 27 =
            // 29.
            int blockDiamond = breaker.getInventory().getItem(Material.DIAMOND_BLOCK.getId()).getAmount()*9;
            int finalAmount = diamond+blockDiamond;
            // Reaching a limit exactly is enough here (>=), unlike diamondOre.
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
        if (breaker.getInventory().getItem(Material.GOLD_ORE.getId()).getAmount() >=main.getGold())
        {
            // Only gold ore is counted, for the log, fine and ban limits alike.
            listener.loggedXray.add(breaker.getName());
            main.getConfig().set("logs", listener.loggedXray);
            if (main.isFineable())
            if (breaker.getInventory().getItem(Material.GOLD_ORE.getId()).getAmount() >= main.getGoldFine())
            {
                main.getEcon().withdrawPlayer(breaker.getName(), main.getFine());
            }
            if (main.isBannable())
            if (breaker.getInventory().getItem(Material.GOLD_ORE.getId()).getAmount() >= main.getGoldBan())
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
            int block = breaker.getInventory().getItem(Material.GOLD_BLOCK.getId()).getAmount();
            int ore = breaker.getInventory().getItem(Material.GOLD_ORE.getId()).getAmount();
            int ingot = breaker.getInventory().getItem(Material.GOLD_INGOT.getId()).getAmount();
            // Blocks count nine each, ore and ingots one each: 1 block, 4 ore and 2 ingots give 9
            // + 4 + 2 = 15.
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
        ItemStack is = new ItemStack(Material.INK_SACK, 4);
        if ((listener.hideXray.contains(breaker.getName()) && breaker.hasPermission("xl.hide"))){/*empty*/ }
        else
        if (breaker.getInventory().contains(is))
        {
            Inventory playerInv = breaker.getInventory();
            // The limits are item totals tested with containsAtLeast, so reaching a limit exactly
            // counts.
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
        ItemStack is = new ItemStack(Material.INK_SACK, 4);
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
}
