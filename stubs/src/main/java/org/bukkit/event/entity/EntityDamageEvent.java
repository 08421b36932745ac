// Stand-in for Bukkit's EntityDamageEvent: an entity is about to take damage.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    private boolean cancelled;

    public EntityDamageEvent() {
        super(Type.ENTITY_DAMAGE);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
