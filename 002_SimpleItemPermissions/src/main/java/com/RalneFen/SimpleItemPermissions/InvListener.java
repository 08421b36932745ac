/*
 * Stops players from placing restricted items into equipment or quickbar slots through Spout
 * inventory clicks. onCustomEvent receives every custom event and passes only InventoryClickEvent
 * on to onInventoryClick. That method reads the numeric type ID of the stack on the cursor and
 * runs it through a chain of independent permission checks. Each check pairs a simpleitem.* node
 * with one or more IDs. When a player lacks the node and the ID matches, the player gets a message
 * from the plugin config and the click is cancelled. The plugin reference is the only state and is
 * used just to read config strings.
 */
package com.RalneFen.SimpleItemPermissions;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.CustomEventListener;
import org.bukkit.event.Event;
import org.getspout.spoutapi.event.inventory.InventoryClickEvent;

public class InvListener extends CustomEventListener  {
    private final SimpleItemPermissions plugin;

    public InvListener(SimpleItemPermissions plugin) {
	    this.plugin = plugin;
    }

    /**
     * The slot type is compared by its enum name against five names, and clicks on any other slot
     * pass untouched. Only the cursor stack is examined, not the item already in the clicked slot,
     * and a null cursor skips every check.
     */
    public void onInventoryClick(final InventoryClickEvent event) {
	    //Check if can wear or hold the item
	    if (event.getSlotType().name().equals("HELMET") || event.getSlotType().name().equals("ARMOR") || event.getSlotType().name().equals("LEGGINGS") || event.getSlotType().name().equals("BOOTS") || event.getSlotType().name().equals("QUICKBAR")) {
		    //Get click item
		    if (event.getCursor() != null) {
			    Player player = event.getPlayer();
			    // The checks are plain ifs with no else. Every ID appears in only one check, so at
			    // most one message is sent and one cancel made per click.
			    int item = event.getCursor().getTypeId();
			    //Check if item is leather armour
			    if (!player.hasPermission("simpleitem.armor.leather")) {
				    // Every check runs for all five slot types, so armour rules also apply on
				    // QUICKBAR and tool rules apply on armour slots. For example, 298 placed in
				    // the quickbar is blocked without simpleitem.armor.leather.
				    if (item == 298 || item == 299 || item == 300 || item == 301) {
					    // Each message has its own config key, so servers can reword it per item.
					    // The hard-coded text is only used when that key is absent.
					    player.sendMessage(plugin.getConfig().getString("Message Leather", ChatColor.DARK_RED + "You cant wear that armour."));
					    // Cancelling leaves the cursor item where it was. The later checks still
					    // run but cannot match this ID.
					    event.setCancelled(true);
				    }
			    }
			    //Check if item is iron armour
			    if (!player.hasPermission("simpleitem.armor.iron")) {
				    if (item == 306 || item == 307 || item == 308 || item == 309) {
					    player.sendMessage(plugin.getConfig().getString("Message Iron", ChatColor.DARK_RED + "You cant wear that armour."));
					    event.setCancelled(true);
				    }
			    }
			    //Check if item is gold armour
			    if (!player.hasPermission("simpleitem.armor.gold")) {
				    if (item == 314 || item == 315 || item == 316 || item == 317) {
					    player.sendMessage(plugin.getConfig().getString("Message Gold", ChatColor.DARK_RED + "You cant wear that armour."));
					    event.setCancelled(true);
				    }
			    }

			    //Check if item is chain armour
			    if (!player.hasPermission("simpleitem.armor.chain")) {

				    if (item == 302 || item == 303 || item == 304 || item == 305) {
					    player.sendMessage(plugin.getConfig().getString("Message Chainmail", ChatColor.DARK_RED + "You cant wear that armour."));
					    event.setCancelled(true);
				    }
			    }
			    //Check if item is diamond armour
			    if (!player.hasPermission("simpleitem.armor.diamond")) {
				    if (item == 310 || item == 311 || item == 312 || item == 313) {
					    player.sendMessage(plugin.getConfig().getString("Message Diamond", ChatColor.DARK_RED + "You cant wear that armour."));
					    event.setCancelled(true);
				    }
			    }


				//Check if can use weapon
				if (!player.hasPermission("simpleitem.bow")) {
					// The bow is gated by a single ID with no tiers.
					if (item == 261) {
						player.sendMessage(plugin.getConfig().getString("Message Bow", ChatColor.DARK_RED + "You cant use this weapon."));
						event.setCancelled(true);
					}
				}

				// Each sword permission node covers exactly one ID, so granting one tier gives no
				// rights over the others.
				if (!player.hasPermission("simpleitem.sword.wood")) {
					if (item == 268) {
						player.sendMessage(plugin.getConfig().getString("Message Woodensword", ChatColor.DARK_RED + "You cant use this weapon."));
						event.setCancelled(true);
					}
				}
			    if (!player.hasPermission("simpleitem.sword.stone")) {
				    if (item == 272) {
					    player.sendMessage(plugin.getConfig().getString("Message Stonesword", ChatColor.DARK_RED + "You cant use this weapon."));
					    event.setCancelled(true);
				    }
			    }

			    if (!player.hasPermission("simpleitem.sword.iron")) {
				    if (item == 267) {
					    player.sendMessage(plugin.getConfig().getString("Message Ironsword", ChatColor.DARK_RED + "You cant use this weapon."));
					    event.setCancelled(true);
				    }
			    }

			    if (!player.hasPermission("simpleitem.sword.gold")) {
				    if (item == 283) {
					    player.sendMessage(plugin.getConfig().getString("Message Goldsword", ChatColor.DARK_RED + "You cant use this weapon."));
					    event.setCancelled(true);
				    }
			    }

			    if (!player.hasPermission("simpleitem.sword.diamond")) {
				    if (item == 276) {
					    player.sendMessage(plugin.getConfig().getString("Message Diamondsword", ChatColor.DARK_RED + "You cant use this weapon."));
					    event.setCancelled(true);
				    }
			    }

				//check if can use axes
			    if (!player.hasPermission("simpleitem.axe.wood")) {
				    // These are the same IDs that EntListener uses for its damage check, but under
				    // different nodes. A player with simpleitem.axe.iron but without
				    // simpleitem.dmg.axe can put 258 in the quickbar, yet EntListener still
				    // cancels every hit made with it.
				    if (item == 271) {
					    player.sendMessage(plugin.getConfig().getString("Message Woodenaxe", ChatColor.DARK_RED + "You cant use this axe."));
					    event.setCancelled(true);
				    }
			    }
			    if (!player.hasPermission("simpleitem.axe.stone")) {
				    if (item == 275) {
					    player.sendMessage(plugin.getConfig().getString("Message Stoneaxe", ChatColor.DARK_RED + "You cant use this axe."));
					    event.setCancelled(true);
				    }
			    }
			    if (!player.hasPermission("simpleitem.axe.iron")) {
				    if (item == 258) {
					    player.sendMessage(plugin.getConfig().getString("Message Ironaxe", ChatColor.DARK_RED + "You cant use this axe."));
					    event.setCancelled(true);
				    }
			    }
			    if (!player.hasPermission("simpleitem.axe.gold")) {
				    if (item == 286) {
					    player.sendMessage(plugin.getConfig().getString("Message Goldaxe", ChatColor.DARK_RED + "You cant use this axe."));
					    event.setCancelled(true);
				    }
			    }
			    if (!player.hasPermission("simpleitem.axe.diamond")) {
				    if (item == 279) {
					    player.sendMessage(plugin.getConfig().getString("Message Diamondaxe", ChatColor.DARK_RED + "You cant use this axe."));
					    event.setCancelled(true);
				    }
			    }
				//Pickaxe
			    if (!player.hasPermission("simpleitem.pick.wood")) {
				    // Pickaxe checks follow the same one-node-per-ID pattern and share the "tool"
				    // default message.
				    if (item == 270) {
					    player.sendMessage(plugin.getConfig().getString("Message Woodpick", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }
			    if (!player.hasPermission("simpleitem.pick.stone")) {
				    if (item == 274) {
					    player.sendMessage(plugin.getConfig().getString("Message Stonepick", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }
			    if (!player.hasPermission("simpleitem.pick.iron")) {
				    if (item == 257) {
					    player.sendMessage(plugin.getConfig().getString("Message Ironpick", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }
			    if (!player.hasPermission("simpleitem.pick.gold")) {
				    if (item == 285) {
					    player.sendMessage(plugin.getConfig().getString("Message Goldpick", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }
			    if (!player.hasPermission("simpleitem.pick.diamond")) {
				    if (item == 278) {
					    player.sendMessage(plugin.getConfig().getString("Message Diamondpick", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }
			    //Shovel
			    if (!player.hasPermission("simpleitem.spade.wood")) {
				    // Spade checks use the same pattern, and each has its own config message key.
				    if (item == 269) {
					    player.sendMessage(plugin.getConfig().getString("Message Woodspade", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }

			    if (!player.hasPermission("simpleitem.spade.stone")) {
				    if (item == 273) {
					    player.sendMessage(plugin.getConfig().getString("Message Stonespade", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }

			    if (!player.hasPermission("simpleitem.spade.iron")) {
				    if (item == 256) {
					    player.sendMessage(plugin.getConfig().getString("Message Ironspade", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }

			    if (!player.hasPermission("simpleitem.spade.gold")) {
				    if (item == 284) {
					    player.sendMessage(plugin.getConfig().getString("Message Goldspade", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }

			    if (!player.hasPermission("simpleitem.spade.diamond")) {
				    if (item == 277) {
					    player.sendMessage(plugin.getConfig().getString("Message Diamondspade", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }

			    //hoe
			    if (!player.hasPermission("simpleitem.hoe.wood")) {
				    // The hoe IDs do not follow tier order here: gold is checked against 294 and
				    // diamond against 293. Keep each node paired with its ID when editing.
				    if (item == 290) {
					    player.sendMessage(plugin.getConfig().getString("Message Woodhoe", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }

			    if (!player.hasPermission("simpleitem.hoe.stone")) {
				    if (item == 291) {
					    player.sendMessage(plugin.getConfig().getString("Message Stonehoe", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }

			    if (!player.hasPermission("simpleitem.hoe.iron")) {
				    if (item == 292) {
					    player.sendMessage(plugin.getConfig().getString("Message Ironhoe", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }

			    if (!player.hasPermission("simpleitem.hoe.gold")) {
				    if (item == 294) {
					    player.sendMessage(plugin.getConfig().getString("Message Goldhoe", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }

			    if (!player.hasPermission("simpleitem.hoe.diamond")) {
				    if (item == 293) {
					    player.sendMessage(plugin.getConfig().getString("Message Diamondhoe", ChatColor.DARK_RED + "You cant use this tool."));
					    event.setCancelled(true);
				    }
			    }
		    }
	    }
    }

	/**
	 * Every custom event passes through this method. Anything that is not an InventoryClickEvent
	 * is ignored, so onInventoryClick is reached only through this instanceof filter.
	 */
	@Override
	public void onCustomEvent(Event event) {
		if (event instanceof InventoryClickEvent)
			onInventoryClick((InventoryClickEvent) event);
	}
}
