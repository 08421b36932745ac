/*
 * Blocks melee hits by players who lack certain permissions and tells them why. Only damage caused
 * by another entity is examined. Two independent checks run in turn, and each can be switched off
 * through a config boolean. The first rejects hits made while holding one of five listed item IDs.
 * The second rejects hits made with an empty hand. A rejected hit is cancelled and the attacker
 * gets a configurable message.
 */
package com.RalneFen.SimpleItemPermissions;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;

public class EntListener extends EntityListener {
    private final SimpleItemPermissions plugin;

    public EntListener(SimpleItemPermissions plugin) {
	    this.plugin = plugin;
    }

    @Override
    public void onEntityDamage(final EntityDamageEvent event) {
	    if(event instanceof EntityDamageByEntityEvent) {
			    // A missing key counts as true, so the check is on unless the config turns it off.
			    if (plugin.getConfig().getBoolean("Control Axe Permissions", true)) {
				    EntityDamageByEntityEvent entEvent = (EntityDamageByEntityEvent)event;
				    if (entEvent.getDamager() instanceof Player) {
					    Player player = ((Player)entEvent.getDamager());
					    int item = player.getItemInHand().getTypeId();
					    if (!player.hasPermission("simpleitem.dmg.axe")){
						    // These five IDs are the ones InvListener checks under the
						    // simpleitem.axe.* nodes, so both files must be edited together.
						    if (item == 279 || item == 286 || item == 258 || item == 275 || item == 271 ){
							    player.sendMessage(plugin.getConfig().getString("Message Axedamage", ChatColor.DARK_RED + "You cant use this as a weapon."));
							    event.setCancelled(true);
						    }
					    }
				    }
			    }
			    // This block is separate from the axe block and repeats the cast and damager test.
			    // An empty hand can never match an axe ID, so a hit draws at most one message.
			    if (plugin.getConfig().getBoolean("Control Fists Permissions", true)) {
				    EntityDamageByEntityEvent entEvent = (EntityDamageByEntityEvent)event;
				    if (entEvent.getDamager() instanceof Player) {
					    Player player = ((Player)entEvent.getDamager());
					    Material item = player.getItemInHand().getType();
					    if (!player.hasPermission("simpleitem.dmg.fist")){
						    //Empty hand means attacking with fists
						    if (item.equals(Material.AIR)){
							    player.sendMessage(plugin.getConfig().getString("Message Fistdamage", ChatColor.DARK_RED + "You cant attack with your fists."));
							    event.setCancelled(true);
						    }
					    }
				    }
			    }
	    }
    }

}
