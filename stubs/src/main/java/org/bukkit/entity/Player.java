/* Stand-in for the Bukkit API, not the real server: only what XRayLogger and the stand-in server call. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    private final Inventory inventory = new Inventory();

    public Player(String name) {
        super(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void setBanned(boolean banned) {
        // Only prints; Bukkit records the ban.
        System.out.println(getName() + (banned ? " is banned" : " is unbanned"));
    }

    public void kickPlayer(String message) {
        System.out.println(getName() + " is kicked: " + message);
    }
}
