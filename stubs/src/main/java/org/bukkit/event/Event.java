// Stand-in for Bukkit's Event with the event types and priorities that the plugin names.
package org.bukkit.event;

public abstract class Event {
    public enum Type {
        ENTITY_DAMAGE, PLAYER_INTERACT, PLAYER_ITEM_HELD, CUSTOM_EVENT
    }

    /** Listed from the lowest to the highest: the lowest is called first. */
    public enum Priority {
        Normal, High, Highest
    }

    private final Type type;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
