// Stand-in for Bukkit's PlayerItemHeldEvent: a player selects another hotbar slot.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerItemHeldEvent extends Event {
    private final Player player;
    /**
     * Keeps no previous slot, unlike Bukkit's event, which also has getPreviousSlot.
     */
    private final int newSlot;

    public PlayerItemHeldEvent(Player player, int newSlot) {
        super(Type.PLAYER_ITEM_HELD);
        this.player = player;
        this.newSlot = newSlot;
    }

    public Player getPlayer() {
        return player;
    }

    public int getNewSlot() {
        return newSlot;
    }
}
