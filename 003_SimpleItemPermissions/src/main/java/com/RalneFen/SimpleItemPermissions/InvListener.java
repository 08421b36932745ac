/*
 * Stops a player without the matching permission node from placing any item from five fixed sets
 * of four type IDs into an armour slot. Spout delivers the click through the generic custom-event
 * hook, which forwards it to the click handler. The handler reads the stack on the cursor and runs
 * all five node checks in sequence. On a match it cancels the click and sends a configurable
 * message. No configuration flag turns these checks off.
 */
package com.RalneFen.SimpleItemPermissions;

import org.bukkit.event.CustomEventListener;
import org.bukkit.event.Event;
import org.getspout.spoutapi.event.inventory.InventoryClickEvent;

public class InvListener extends CustomEventListener {
	
	private final SimpleItemPermissions plugin;
	
	public InvListener(SimpleItemPermissions instance) {
	    plugin = instance;
}
 
	  
  public void onInventoryClick(InventoryClickEvent event) {
	// Permission checks for Inventory
	if (event.getSlotType().name().equals("HELMET") || event.getSlotType().name().equals("ARMOR") || event.getSlotType().name().equals("LEGGINGS") || event.getSlotType().name().equals("BOOTS")) {
		// The cursor holds the stack being placed; with nothing on it there is nothing to check.
		if (event.getCursor() != null) {
		int item = event.getCursor().getTypeId();
			// Leather
				if (!SimpleItemPermissions.permissionHandler.has(event.getPlayer(), "simpleitem.armour.leather")) {
					// The checks never return early, but the five ID sets do not overlap, so at
					// most one message is sent per click.
					if (item == 298 || item == 299 || item == 300 || item == 301) {
						event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Leather", "You cant wear that armor."));
						event.setCancelled(true);
					}
				}
			// End
			// Iron
				if (!SimpleItemPermissions.permissionHandler.has(event.getPlayer(), "simpleitem.armour.iron")) {
					if (item == 306 || item == 307 || item == 308 || item == 309) {
						event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Iron", "You cant wear that armor."));
						event.setCancelled(true);
					}
				}
			// End
			// Gold
				if (!SimpleItemPermissions.permissionHandler.has(event.getPlayer(), "simpleitem.armour.gold")) {
					if (item == 314 || item == 315 || item == 316 || item == 317) {
						event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Gold", "You cant wear that armor."));
						event.setCancelled(true);
					}
				}
			// End
			// Chain
				if (!SimpleItemPermissions.permissionHandler.has(event.getPlayer(), "simpleitem.armor.chain")) {
					if (item == 302 || item == 303 || item == 304 || item == 305) {
						event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Chainmail", "You cant wear that armor."));
						event.setCancelled(true);
					}
				}
			// End
			// Diamond
				if (!SimpleItemPermissions.permissionHandler.has(event.getPlayer(), "simpleitem.armor.diamond")) {
					if (item == 310 || item == 311 || item == 312 || item == 313) {
						event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Diamond", "You cant wear that armor."));
						event.setCancelled(true);
					}
				}
			// End
		}
	}
 }
	 
	/**
	 * Custom events of every kind arrive here; only InventoryClickEvent is passed on, and the rest
	 * are ignored.
	 */
	public void onCustomEvent(Event event) {
		if (event instanceof InventoryClickEvent){
			onInventoryClick((InventoryClickEvent)event);
		}
	} 
}
