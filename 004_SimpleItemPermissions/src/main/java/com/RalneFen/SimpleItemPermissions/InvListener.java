/*
 * Stops players from placing restricted items into armour or quickbar slots unless they have the
 * matching permission. onCustomEvent receives generic custom events and passes Spout inventory
 * clicks to onInventoryClick. That method reads the type ID of the stack on the cursor and runs it
 * through a fixed list of rules, grouped as armour by material, bow, swords, axes, picks, spades
 * and hoes. A failing rule sends a message taken from the configuration and cancels the click, so
 * the stack stays on the cursor.
 */
package com.RalneFen.SimpleItemPermissions;

import org.bukkit.event.CustomEventListener;
import org.bukkit.event.Event;
import org.getspout.spoutapi.event.inventory.InventoryClickEvent;

/**
 * Holds no state except the plugin reference, so one instance serves every player.
 */
public class InvListener extends CustomEventListener {

	/**
	 * Supplies permissionHandler and getConfiguration to every rule.
	 */
	private final SimpleItemPermissions plugin;
	public InvListener(SimpleItemPermissions instance) {
		plugin = instance;
	}

	public void onInventoryClick(InventoryClickEvent event){
		// The slot type is compared by its enum name. Only these five slot kinds are checked, so
		// clicks into other slots are never restricted. A null cursor skips every rule.
		if((event.getSlotType().name().equals("HELMET")||event.getSlotType().name().equals("ARMOR")||event.getSlotType().name().equals("LEGGINGS")||event.getSlotType().name().equals("BOOTS") ||event.getSlotType().name().equals("QUICKBAR")) && event.getCursor()!=null){
			// Only the type ID is used by the rules below; the stack size and data value play no
			// part.
			int item = event.getCursor().getTypeId();
			// In every rule the permission is tested before the ID, so each qualifying click makes
			// 31 calls to has(), one per rule. The rules are not chained with else, but no ID
			// appears in two rules, so at most one message is sent per click. For example, with ID
			// 300 and no leather node, only this rule fires.
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.armour.leather") && (item == 298 || item == 299 || item == 300|| item == 301)){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Leather", "You cant wear that armour."));
				event.setCancelled(true);
			}
			// All five armour rules fall back to the same message, so only the configuration keys
			// can give them different texts.
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.armour.iron") && (item == 306|| item == 307 || item == 308|| item == 309)){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Iron", "You cant wear that armour."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.armour.gold") && (item == 314|| item == 315 || item == 316|| item == 317)){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Gold", "You cant wear that armour."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.armour.chain") && (item == 302|| item == 303 || item == 304|| item == 305)){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Chainmail", "You cant wear that armour."));
				event.setCancelled(true);
			}
			// The armour groups are not in ID order: diamond covers 310 to 313 while gold, below
			// it, covers 314 to 317.
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.armour.diamond") && (item == 310|| item == 311 || item == 312|| item == 313)){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Diamond", "You cant wear that armour."));
				event.setCancelled(true);
			}
			// Weapon and tool rules each match a single ID. Because QUICKBAR is one of the checked
			// slots, a player without the node cannot put the item into the quickbar at all, and
			// the armour slots are blocked the same way.
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.bow") && item == 261 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Bow", "You cant use this weapon."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.sword.wood") && item == 268 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Woodensword", "You cant use this weapon."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.sword.stone") && item == 272 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Stonesword", "You cant use this weapon."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.sword.iron") && item == 267 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Ironsword", "You cant use this weapon."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.sword.gold") && item == 283 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Goldsword", "You cant use this weapon."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.sword.diamond") && item == 276 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Diamondsword", "You cant use this weapon."));
				event.setCancelled(true);
			}
			// These axe IDs are the same five that EntListener blocks for damage, but placing an
			// axe needs the per-material node. To hit with a wooden axe, a player needs both
			// simpleitem.axe.wood and simpleitem.axe.dmg.
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.axe.wood") && item == 271 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Woodenaxe", "You cant use this axe."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.axe.stone") && item == 275 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Stoneaxe", "You cant use this axe."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.axe.iron") && item == 258 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Ironaxe", "You cant use this axe."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.axe.gold") && item == 286 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Goldaxe", "You cant use this axe."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.axe.diamond") && item == 279 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Diamondaxe", "You cant use this axe."));
				event.setCancelled(true);
			}
			// The pick, spade and hoe rules share the default text "You cant use this tool."
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.pick.wood") && item == 270 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Woodpick", "You cant use this tool."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.pick.stone") && item == 274 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Stonepick", "You cant use this tool."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.pick.iron") && item == 257 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Ironpick", "You cant use this tool."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.pick.gold") && item == 285 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Goldpick", "You cant use this tool."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.pick.diamond") && item == 278 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Diamondpick", "You cant use this tool."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.spade.wood") && item == 269 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Woodspade", "You cant use this tool."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.spade.stone") && item == 273 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Stonespade", "You cant use this tool."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.spade.iron") && item == 256 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Ironspade", "You cant use this tool."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.spade.gold") && item == 284 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Goldspade", "You cant use this tool."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.spade.diamond") && item == 277 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Diamondspade", "You cant use this tool."));
				event.setCancelled(true);
			}
			// The hoe IDs are not in list order either: gold is 294 and diamond is 293.
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.hoe.wood") && item == 290 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Woodhoe", "You cant use this tool."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.hoe.stone") && item == 291 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Stonehoe", "You cant use this tool."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.hoe.iron") && item == 292 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Ironhoe", "You cant use this tool."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.hoe.gold") && item == 294 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Goldhoe", "You cant use this tool."));
				event.setCancelled(true);
			}
			if(!plugin.permissionHandler.has(event.getPlayer(), "simpleitem.hoe.diamond") && item == 293 ){
				event.getPlayer().sendMessage(plugin.getConfiguration().getString("Message Diamondhoe", "You cant use this tool."));
				event.setCancelled(true);
			}
		}
	}

	/**
	 * This is the entry point for custom events; any event that is not an InventoryClickEvent is
	 * ignored.
	 */
	@Override
	public void onCustomEvent(Event event) {
		// The instanceof test guards the cast, because other custom event types also arrive here.
		if(event instanceof InventoryClickEvent){
			onInventoryClick((InventoryClickEvent)event);
		}
	}
}
