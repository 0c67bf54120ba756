/* Stand-in for the Bukkit API, not the real server: only what XRayLogger and the stand-in server call. */
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
    public ConsoleCommandSender() {
        // Starts with no permissions, whereas Bukkit's console is an operator.
        super("console");
    }
}
