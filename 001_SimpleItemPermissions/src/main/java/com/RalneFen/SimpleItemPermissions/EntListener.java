/*
 * Blocks melee damage dealt by players who lack a permission, reading config switches and message
 * text from the plugin passed in. Each damage event goes through two separate checks, one for five
 * held item ids and one for an empty hand, and either can cancel the event and message the
 * attacker.
 */
package com.RalneFen.SimpleItemPermissions;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;

public class EntListener extends EntityListener {
	
	private final SimpleItemPermissions plugin;

	public EntListener(final SimpleItemPermissions plugin) {
		this.plugin = plugin;
	}

    public void onEntityDamage(EntityDamageEvent event) {
    	// Only damage from an entity source is examined; a missing config key reads as true, so
    	// this check is on by default.
    	if (event instanceof EntityDamageByEntityEvent
				&& plugin.config.getBoolean("Control Axe Permissions",true)) {

			EntityDamageByEntityEvent entEvent = (EntityDamageByEntityEvent)event;
			if (entEvent.getDamager() instanceof Player) {
				Player player = (Player) entEvent.getDamager();
				int item = player.getItemInHand().getTypeId();
				
				
				if (!player.hasPermission("simpleitem.dmg.axe")) {
					// These are the same five ids InvListener guards under its simpleitem.axe.*
					// rules; holding any of them without simpleitem.dmg.axe cancels the hit.
					if (item == 279 || item == 286 || item == 258 || item == 275 || item == 271) {
						player.sendMessage(plugin.messages.getString("Damage.Axedamage"));
						event.setCancelled(true);
					}
				}
			}
		}
    	if (event instanceof EntityDamageByEntityEvent
				&& plugin.config.getBoolean("Control Fists Permissions",true)) {

			EntityDamageByEntityEvent entEvent = (EntityDamageByEntityEvent)event;
			if (entEvent.getDamager() instanceof Player) {
				Player player = (Player) entEvent.getDamager();
				Material item = player.getItemInHand().getType();
				
				
				if (!player.hasPermission("simpleitem.dmg.fist")) {
					// An empty hand reports AIR as its type, so this rule covers bare-handed hits.
					if (item.equals(Material.AIR)) {
						player.sendMessage(plugin.messages.getString("Damage.Fistdamage"));
						event.setCancelled(true);
					}
				}
			}
		}
	}
    
}
