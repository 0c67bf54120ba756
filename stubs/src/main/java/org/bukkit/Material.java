/* Stand-in for the Bukkit API, not the real server: only what XRayLogger and the stand-in server call. */
package org.bukkit;

public enum Material {
    DIAMOND, DIAMOND_ORE, DIAMOND_BLOCK, GOLD_INGOT, GOLD_ORE, GOLD_BLOCK, INK_SACK, LAPIS_ORE, LAPIS_BLOCK
}
