/*
 * Stops players who lack a permission from placing certain items into armor or quickbar slots
 * through a Spout inventory click. Custom events arrive through onCustomEvent, which forwards only
 * inventory clicks to onInventoryClick. That method reads the type id of the stack on the cursor
 * and runs it through a fixed chain of permission-and-id rules, grouped under simpleitem.armor.*,
 * sword.*, axe.*, pick.*, spade.*, hoe.* and a few flat nodes. Each failing rule sends the player
 * a message from the plugin's message config and cancels the click. No id appears in more than one
 * rule, so a click yields at most one message.
 */
package com.RalneFen.SimpleItemPermissions;

import org.bukkit.entity.Player;
import org.bukkit.event.CustomEventListener;
import org.bukkit.event.Event;
import org.getspout.spoutapi.event.inventory.InventoryClickEvent;

/**
 * Listener on the Spout custom event channel, holding no state beyond the plugin reference.
 */
public class InvListener extends CustomEventListener {

	/**
	 * Owning plugin, used here only to read message strings from its messages config.
	 */
	private final SimpleItemPermissions plugin;

	public InvListener(SimpleItemPermissions plugin) {
		this.plugin = plugin;
	}

	/**
	 * A player holding every needed permission passes through all rules with no effect on the
	 * click.
	 */
	public void onInventoryClick(InventoryClickEvent event) {
		// The slot type is compared by enum constant name; clicks on any slot type not named here
		// pass untouched.
		if (event.getSlotType().name().equals("HELMET")			
				|| event.getSlotType().name().equals("ARMOR")
				|| event.getSlotType().name().equals("LEGGINGS")
				|| event.getSlotType().name().equals("BOOTS")
				|| event.getSlotType().name().equals("QUICKBAR")) {

			// A null cursor means nothing is being placed, and calling getTypeId on it would throw
			// a NullPointerException.
			if (event.getCursor() != null) {
				Player player = event.getPlayer();
				// Only the type id is read; stack size and data value play no part, so any amount
				// of a listed item is treated alike.
				int item = event.getCursor().getTypeId();
				//Leather
				if (!player.hasPermission("simpleitem.armor.leather")) {
					if (item == 298 || item == 299 || item == 300 || item == 301) {
						player.sendMessage(plugin.messages.getString("Armour.Leather"));
						// Cancelling the click stops the placement into the slot.
						event.setCancelled(true);
					}
				}
				//Iron
				if (!player.hasPermission("simpleitem.armor.iron")) {
					if (item == 306 || item == 307 || item == 308 || item == 309) {
						player.sendMessage(plugin.messages.getString("Armour.Iron"));
						event.setCancelled(true);
					}
				}
				//Gold
				if (!player.hasPermission("simpleitem.armor.gold")) {
					if (item == 314 || item == 315 || item == 316 || item == 317) {
						player.sendMessage(plugin.messages.getString("Armour.Gold"));
						event.setCancelled(true);
					}
				}
				//Chainmail
				if (!player.hasPermission("simpleitem.armor.chain")) {
					if (item == 302 || item == 303 || item == 304 || item == 305) {
						player.sendMessage(plugin.messages.getString("Armour.Chainmail"));
						event.setCancelled(true);
					}
				}
				//Diamond
				if (!player.hasPermission("simpleitem.armor.diamond")) {
					if (item == 310 || item == 311 || item == 312 || item == 313) {
						player.sendMessage(plugin.messages.getString("Armour.Diamond"));
						event.setCancelled(true);
					}
				}
				//Bow
				if (!player.hasPermission("simpleitem.bow")) {
					// From here on each rule names a single id, tied to its own permission node
					// and message key, following the same pattern as the armor groups.
					if (item == 261) {
						player.sendMessage(plugin.messages.getString("BowMessages.Bow"));
						event.setCancelled(true);
					}
				}
				//Wood Sword
				if (!player.hasPermission("simpleitem.sword.wood")) {
					if (item == 268) {
						player.sendMessage(plugin.messages.getString("SwordMessages.Woodsword"));
						event.setCancelled(true);
					}
				}
				//Stone Sword
				if (!player.hasPermission("simpleitem.sword.stone")) {
					if (item == 272) {
						player.sendMessage(plugin.messages.getString("SwordMessages.Stonesword"));
						event.setCancelled(true);
					}
				}
				//Iron Sword
				if (!player.hasPermission("simpleitem.sword.iron")) {
					if (item == 267) {
						player.sendMessage(plugin.messages.getString("SwordMessages.Ironsword"));
						event.setCancelled(true);
					}
				}
				//Gold Sword
				if (!player.hasPermission("simpleitem.sword.gold")) {
					if (item == 283) {
						player.sendMessage(plugin.messages.getString("SwordMessages.Goldsword"));
						event.setCancelled(true);
					}
				}
				//Diamond Sword
				if (!player.hasPermission("simpleitem.sword.diamond")) {
					if (item == 276) {
						player.sendMessage(plugin.messages.getString("SwordMessages.Diamondsword"));
						event.setCancelled(true);
					}
				}

				//Wooden Axe
				if (!player.hasPermission("simpleitem.axe.wood")) {
					// These axe ids match the five EntListener checks for damage, but here they
					// are keyed to per-material permissions rather than simpleitem.dmg.axe, so the
					// two controls are granted independently.
					if (item == 271) {
						player.sendMessage(plugin.messages.getString("AxeMessages.Woodaxe"));
						event.setCancelled(true);
					}
				}
				//Stone Axe
				if (!player.hasPermission("simpleitem.axe.stone")) {
					if (item == 275) {
						player.sendMessage(plugin.messages.getString("AxeMessages.Stoneaxe"));
						event.setCancelled(true);
					}
				}
				//Iron Axe
				if (!player.hasPermission("simpleitem.axe.iron")) {
					if (item == 258) {
						player.sendMessage(plugin.messages.getString("AxeMessages.Ironaxe"));
						event.setCancelled(true);
					}
				}
				//Gold Axe
				if (!player.hasPermission("simpleitem.axe.gold")) {
					if (item == 286) {
						player.sendMessage(plugin.messages.getString("AxeMessages.Goldaxe"));
						event.setCancelled(true);
					}
				}
				//Diamond Axe
				if (!player.hasPermission("simpleitem.axe.diamond")) {
					if (item == 279) {
						player.sendMessage(plugin.messages.getString("AxeMessages.Diamondaxe"));
						event.setCancelled(true);
					}
				}

				//Wooden Pickaxe
				if (!player.hasPermission("simpleitem.pick.wood")) {
					// Pick rules use the simpleitem.pick.* nodes and PickMessages keys; spades and
					// hoes below follow the same layout with their own sections.
					if (item == 270) {
						player.sendMessage(plugin.messages.getString("PickMessages.Woodpick"));
						event.setCancelled(true);
					}
				}
				//Stone Pickaxe
				if (!player.hasPermission("simpleitem.pick.stone")) {
					if (item == 274) {
						player.sendMessage(plugin.messages.getString("PickMessages.Stonepick"));
						event.setCancelled(true);
					}
				}
				//Iron Pickaxe
				if (!player.hasPermission("simpleitem.pick.iron")) {
					if (item == 257) {
						player.sendMessage(plugin.messages.getString("PickMessages.Ironpick"));
						event.setCancelled(true);
					}
				}
				//Gold Pickaxe
				if (!player.hasPermission("simpleitem.pick.gold")) {
					if (item == 285) {
						player.sendMessage(plugin.messages.getString("PickMessages.Goldpick"));
						event.setCancelled(true);
					}
				}
				//Diamond Pickaxe
				if (!player.hasPermission("simpleitem.pick.diamond")) {
					if (item == 278) {
						player.sendMessage(plugin.messages.getString("PickMessages.Diamondpick"));
						event.setCancelled(true);
					}
				}

				//Wooden Spade
				if (!player.hasPermission("simpleitem.spade.wood")) {
					if (item == 269) {
						player.sendMessage(plugin.messages.getString("SpadeMessages.Woodspade"));
						event.setCancelled(true);
					}
				}
				//Stone Spade
				if (!player.hasPermission("simpleitem.spade.stone")) {
					if (item == 273) {
						player.sendMessage(plugin.messages.getString("SpadeMessages.Stonespade"));
						event.setCancelled(true);
					}
				}
				//Iron Spade
				if (!player.hasPermission("simpleitem.spade.iron")) {
					if (item == 256) {
						player.sendMessage(plugin.messages.getString("SpadeMessages.Ironspade"));
						event.setCancelled(true);
					}
				}
				//Gold Spade
				if (!player.hasPermission("simpleitem.spade.gold")) {
					if (item == 284) {
						player.sendMessage(plugin.messages.getString("SpadeMessages.Goldspade"));
						event.setCancelled(true);
					}
				}
				//Diamond Spade
				if (!player.hasPermission("simpleitem.spade.diamond")) {
					if (item == 277) {
						player.sendMessage(plugin.messages.getString("SpadeMessages.Diamondspade"));
						event.setCancelled(true);
					}
				}

				//Wooden Hoe
				if (!player.hasPermission("simpleitem.hoe.wood")) {
					if (item == 290) {
						player.sendMessage(plugin.messages.getString("HoeMessages.Woodhoe"));
						event.setCancelled(true);
					}
				}
				//Stone Hoe
				if (!player.hasPermission("simpleitem.hoe.stone")) {
					if (item == 291) {
						player.sendMessage(plugin.messages.getString("HoeMessages.Stonehoe"));
						event.setCancelled(true);
					}
				}
				//Iron Hoe
				if (!player.hasPermission("simpleitem.hoe.iron")) {
					if (item == 292) {
						player.sendMessage(plugin.messages.getString("HoeMessages.Ironhoe"));
						event.setCancelled(true);
					}
				}
				//Gold Hoe
				if (!player.hasPermission("simpleitem.hoe.gold")) {
					if (item == 294) {
						player.sendMessage(plugin.messages.getString("HoeMessages.Goldhoe"));
						event.setCancelled(true);
					}
				}
				//Diamond Hoe
				if (!player.hasPermission("simpleitem.hoe.diamond")) {
					if (item == 293) {
						player.sendMessage(plugin.messages.getString("HoeMessages.Diamondhoe"));
						event.setCancelled(true);
					}
				}
				//Shears
				if (!player.hasPermission("simpleitem.shears")) {
					// The last three rules each cover one id under a flat permission node, with
					// message keys in the Misc section.
					if (item == 359) {
						player.sendMessage(plugin.messages.getString("Misc.Shears"));
						event.setCancelled(true);
					}
				}
				//Fishing Rod
				if (!player.hasPermission("simpleitem.fishingrod")) {
					if (item == 346) {
						player.sendMessage(plugin.messages.getString("Misc.FishingRod"));
						event.setCancelled(true);
					}
				}
				//Wheat
				if (!player.hasPermission("simpleitem.wheat")) {
					if (item == 296) {
						player.sendMessage(plugin.messages.getString("Misc.Wheat"));
						event.setCancelled(true);
					}
				}


			}
		}
	}

	/**
	 * Entry point for custom events; any event that is not an InventoryClickEvent is ignored, and
	 * the instanceof test guards the cast.
	 */
	public void onCustomEvent(Event event) {
		if (event instanceof InventoryClickEvent) {
			onInventoryClick((InventoryClickEvent) event);
		}
	}
}
