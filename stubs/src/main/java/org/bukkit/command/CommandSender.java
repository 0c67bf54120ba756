/* Stand-in for the Bukkit API, not the real server: only what XRayLogger and the stand-in server call. */
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

/** Prints every message it is sent, naming the receiver. */
public class CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<String>();

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /**
     * Ignores op status and permission defaults, unlike Bukkit.
     */
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public void sendMessage(String message) {
        System.out.println("to " + name + ": " + message);
    }

    public void sendMessage(String[] messages) {
        for (String message : messages)
            sendMessage(message);
    }
}
