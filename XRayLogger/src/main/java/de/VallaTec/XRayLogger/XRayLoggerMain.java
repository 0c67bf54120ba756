package de.VallaTec.XRayLogger;

import java.util.HashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start. Every getter reads the config anew, so a changed or reloaded config takes
 * effect at once.
 */
public class XRayLoggerMain extends JavaPlugin {

    /** Config path to default value, filled by config.reload. */
    public static HashMap<String, Object> defaults = new HashMap<String, Object>();
    /**
     * Set in onEnable. Execute and XLCmdExec share this instance, so all three work on the same
     * pair of lists.
     */
    public BlockBreakLoggerListener bbll;

    @Override
    public void onEnable() {
        // Writes the bundled config only when none exists, so the lines below read the saved logs
        // and hidden names.
        saveDefaultConfig();
        bbll = new BlockBreakLoggerListener();
        // A missing key gives an empty list, so a fresh config starts with nothing logged or
        // hidden.
        bbll.loggedXray.addAll(getConfig().getStringList("logs"));
        bbll.hideXray.addAll(getConfig().getStringList("hidden"));
        Execute.init(this, bbll);
        getServer().getPluginManager().registerEvents(bbll, this);
        // XLCmdExec reads bbll when it is created, so it comes after the listener.
        XLCmdExec executor = new XLCmdExec(this);
        // All commands share one executor, which tells them apart by name.
        for (String command : getDescription().getCommands().keySet())
            getCommand(command).setExecutor(executor);
    }

    @Override
    public void onDisable() {
        // Both lists are written back before saving, so changes to the logs and hidden names reach
        // disk only through a disable.
        getConfig().set("logs", bbll.loggedXray);
        getConfig().set("hidden", bbll.hideXray);
        saveConfig();
    }

    /** The economy the server provides, or null when it has none. */
    public Economy getEcon() {
        return getServer().getServicesManager().load(Economy.class);
    }

    public boolean isFineable() {
        return getConfig().getBoolean("fine.enabled");
    }

    public boolean isBannable() {
        return getConfig().getBoolean("ban.enabled");
    }

    /**
     * config.reload fills in no default for fine.money. A missing key reads as 0, and so do the
     * thresholds below.
     */
    public double getFine() {
        return getConfig().getDouble("fine.money");
    }

    public int getDiamond() {
        return getConfig().getInt("item-amount.diamond");
    }

    public int getDiamondFine() {
        return getConfig().getInt("fine.fine-item-amount.diamond");
    }

    public int getDiamondBan() {
        return getConfig().getInt("ban.ban-amount.diamond");
    }

    public int getGold() {
        return getConfig().getInt("item-amount.gold");
    }

    public int getGoldFine() {
        return getConfig().getInt("fine.fine-item-amount.gold");
    }

    public int getGoldBan() {
        return getConfig().getInt("ban.ban-amount.gold");
    }

    public int getLapis() {
        return getConfig().getInt("item-amount.lapis");
    }

    public int getLapisFine() {
        return getConfig().getInt("fine.fine-item-amount.lapis");
    }

    public int getLapisBan() {
        return getConfig().getInt("ban.ban-amount.lapis");
    }
}
