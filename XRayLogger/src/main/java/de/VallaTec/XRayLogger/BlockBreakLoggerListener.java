/*
 * Routes a player's break of a diamond, gold or lapis ore or block to the matching Execute check,
 * passing the breaker. It also holds the two name lists that XRayLoggerMain fills from the config
 * entries "logs" and "hidden" on enable and writes back on disable. The same listener is handed to
 * Execute.init before it is registered.
 */
package de.VallaTec.XRayLogger;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Holds the logged and hidden player names and hands each watched block break to Execute.
 */
public class BlockBreakLoggerListener implements Listener {

    /**
     * Names put on the logs. Because they are saved on disable and read back on enable, they
     * outlast a restart.
     */
    public ArrayList<String> loggedXray = new ArrayList<String>();
    public ArrayList<String> hideXray = new ArrayList<String>();

    /** The logged names, one per line. */
    public String getLoggedXray() {
        // Joined with \r\n into one string, so a sender gets one message. An empty list gives an
        // empty string.
        return String.join("\r\n", loggedXray);
    }

    /** The hidden names, one per line. */
    public String gethiddenXray() {
        return String.join("\r\n", hideXray);
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player breaker = event.getPlayer();
        // Only these six types are checked. Every other block falls to default and does nothing.
        switch (event.getBlock().getType()) {
            case DIAMOND_ORE:
                Execute.diamondOre(breaker);
                break;
            case DIAMOND_BLOCK:
                Execute.diamondBlock(breaker);
                break;
            case GOLD_ORE:
                Execute.goldOre(breaker);
                break;
            case GOLD_BLOCK:
                Execute.goldBlock(breaker);
                break;
            case LAPIS_ORE:
                Execute.lapisOre(breaker);
                break;
            case LAPIS_BLOCK:
                Execute.lapisBlock(breaker);
                break;
            default:
                break;
        }
    }
}
