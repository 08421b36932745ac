// Stand-in for Bukkit's EntityListener: gets every event of type ENTITY_DAMAGE.
package org.bukkit.event.entity;

import org.bukkit.event.Listener;

public class EntityListener implements Listener {
    public void onEntityDamage(EntityDamageEvent event) {
    }
}
