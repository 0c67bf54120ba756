/* Stand-in for the Bukkit API, not the real server: only what XRayLogger and the stand-in server call. */
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] slots = new ItemStack[36];

    /** Puts the stack into the first free slot; a full inventory drops it. */
    public void addItem(ItemStack item) {
        // Never merges stacks or returns leftovers, unlike Bukkit.
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] == null) {
                slots[slot] = item;
                return;
            }
        }
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    /** Maps each slot holding the material to its stack. */
    public HashMap<Integer, ItemStack> all(Material material) {
        HashMap<Integer, ItemStack> found = new HashMap<Integer, ItemStack>();
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null && slots[slot].getType() == material)
                found.put(slot, slots[slot]);
        }
        return found;
    }

    public boolean contains(Material material) {
        return !all(material).isEmpty();
    }

    /** True when the stacks of the item's type and durability hold at least amount items together. */
    public boolean containsAtLeast(ItemStack item, int amount) {
        int total = 0;
        for (ItemStack stack : all(item.getType()).values())
            if (stack.getDurability() == item.getDurability())
                total += stack.getAmount();
        return total >= amount;
    }
}
