// Stand-in for Spout's InventoryClickEvent: a player clicks an inventory slot, maybe holding a
// stack on the cursor. It reaches listeners as a custom event.
package org.getspout.spoutapi.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player player;
    private final InventorySlotType slotType;
    private final ItemStack cursor;
    private boolean cancelled;

    public InventoryClickEvent(Player player, InventorySlotType slotType, ItemStack cursor) {
        super(Type.CUSTOM_EVENT);
        this.player = player;
        this.slotType = slotType;
        this.cursor = cursor;
    }

    public Player getPlayer() {
        return player;
    }

    public InventorySlotType getSlotType() {
        return slotType;
    }

    /** The stack on the cursor, or null when there is none. */
    public ItemStack getCursor() {
        return cursor;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
