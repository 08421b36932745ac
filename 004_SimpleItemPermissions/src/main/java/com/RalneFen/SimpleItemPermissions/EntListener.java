/*
 * Blocks melee damage from players according to their permissions. onEntityDamage keeps only hits
 * where one entity damages another and the damager is a player. It then checks the item the player
 * is holding against two rules and cancels the hit if a rule fails, telling the player why. Each
 * rule's on/off switch and message are read from the plugin configuration on every event.
 */
package com.RalneFen.SimpleItemPermissions;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;

public class EntListener extends EntityListener {

	private final SimpleItemPermissions plugin;

	public EntListener(SimpleItemPermissions instance) {
		plugin = instance;
	}

	public void onEntityDamage(EntityDamageEvent event) {

		// Damage not caused by an entity, such as a fall, passes through untouched.
		if (event instanceof EntityDamageByEntityEvent) {
			// Defaults to true, so if the key is missing the rule stays on.
			if (plugin.getConfiguration().getBoolean("Control Axe Permissions", true)) {
				EntityDamageByEntityEvent entEvent = (EntityDamageByEntityEvent) event;
				if (entEvent.getDamager() instanceof Player) {
					Player attacker = (Player) entEvent.getDamager();

					int item = attacker.getItemInHand().getTypeId();
					// These five IDs are the ones InvListener checks under the simpleitem.axe.*
					// nodes. Holding one of them without simpleitem.axe.dmg cancels the hit.
					if (!plugin.permissionHandler.has(attacker, "simpleitem.axe.dmg") && (item == 279 || item == 286 || item == 258 || item == 275 || item == 271)) {
						attacker.sendMessage(plugin.getConfiguration().getString("Message Axedamage", "You cant use this as a weapon."));
						event.setCancelled(true);
					}
				}
			}
			// This is checked separately from the axe rule. An empty hand reports Material.AIR, so
			// this rule only fires when the player holds nothing.
			if (plugin.getConfiguration().getBoolean("Control Fists Permissions", true)) {
				EntityDamageByEntityEvent entEvent = (EntityDamageByEntityEvent) event;
				if (entEvent.getDamager() instanceof Player) {
					Player attacker = (Player) entEvent.getDamager();

					Material item = attacker.getItemInHand().getType();
					if (!plugin.permissionHandler.has(attacker, "simpleitem.fists.dmg") && (item.equals(Material.AIR))) {
						attacker.sendMessage(plugin.getConfiguration().getString("Message Fistdamage", "You cant attack with your fists."));
						event.setCancelled(true);
					}
				}
			}
		}


	}
}
