/*
 * Cancels entity damage done by a player who lacks a permission node, under two rules checked in
 * turn: holding an item whose type ID is in a fixed list, or hitting with an empty hand. Each rule
 * has its own configuration flag, read on every event and defaulting to true. Both rules can run
 * on the same event, and a blocked player gets a configurable message.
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
		
		if (event instanceof EntityDamageByEntityEvent) {
			
			// Axe damage control.
			if (plugin.getConfiguration().getBoolean("Control Axe Permissions", true)) {
			// The cast relies on the instanceof check above; damage from non-player entities
			// passes untouched.
			EntityDamageByEntityEvent entEvent = (EntityDamageByEntityEvent) event;
			if(entEvent.getDamager() instanceof Player) {
			        Player attacker;
			        attacker = (Player)entEvent.getDamager();
			        int item = attacker.getItemInHand().getTypeId();
			        // A player holding the node is never blocked by this rule, whatever is in
			        // hand.
			        if (!SimpleItemPermissions.permissionHandler.has(attacker, "simpleweapon.axe.dmg")) {
			        	if (item == 279 || item == 286 || item == 258 || item == 275 || item == 271) {
			        		attacker.sendMessage(plugin.getConfiguration().getString("Message Axedamage", "You cant use this as a weapon."));
			        		event.setCancelled(true);
			        	}
			        }
			        }
			}
			// End
			
			// Fists attack control.
			if (plugin.getConfiguration().getBoolean("Control Fists Permissions", true)) {
			EntityDamageByEntityEvent entEvent = (EntityDamageByEntityEvent) event;
			if(entEvent.getDamager() instanceof Player) {
			        Player attacker;
			        attacker = (Player)entEvent.getDamager();
			        Material item = attacker.getItemInHand().getType();
			        if (!SimpleItemPermissions.permissionHandler.has(attacker, "simpleweapon.fists.dmg")) {
			        	// An empty hand reads as Material.AIR, so this rule fires only on
			        	// bare-handed hits.
			        	if (item.equals(Material.AIR)) {
			        		attacker.sendMessage(plugin.getConfiguration().getString("Message Fistdamage", "You cant attack your fists."));
			        		event.setCancelled(true);
			        	}
			        }
			        }
			}
			// End
		}
		
	}
 	
}
