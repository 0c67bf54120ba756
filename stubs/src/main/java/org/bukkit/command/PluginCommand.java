/* Stand-in for the Bukkit API, not the real server: only what XRayLogger and the stand-in server call. */
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name, String usage, String permission) {
        super(name, usage, permission);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false the usage goes to the sender, as on a Bukkit server. */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // Skips Bukkit's permission check before the executor runs.
        if (!executor.onCommand(sender, this, commandLabel, args) && getUsage() != null)
            sender.sendMessage(getUsage().replace("<command>", commandLabel));
        return true;
    }
}
