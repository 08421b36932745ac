// Stand-in for Bukkit's PlayerInventory: 36 slots, 0 to 8 being the hotbar.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    public static final int SIZE = 36;
    private final ItemStack[] slots = new ItemStack[SIZE];

    /** An empty slot reads as a stack of AIR. */
    public ItemStack getItem(int index) {
        return slots[index] == null ? new ItemStack(Material.AIR) : slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    public void clear(int index) {
        slots[index] = null;
    }

    /** The lowest empty slot, or -1 when every slot holds something. */
    public int firstEmpty() {
        for (int i = 0; i < SIZE; i++) {
            if (slots[i] == null) {
                return i;
            }
        }
        return -1;
    }
}
