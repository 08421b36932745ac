/*
 * Enforces per-item permissions when a player changes the selected hotbar slot. On each held-item
 * event it reads the stack in the newly selected slot, then walks six config-gated categories in a
 * fixed order: sword, axe, bow, pick, spade, hoe. Inside each enabled category, every permission
 * node is paired with exactly one numeric type id. At the first id that matches while the player
 * lacks its node, the stack is moved to the first empty inventory slot, or wiped from the selected
 * slot when none is free. A configurable message is then sent and the handler returns. Config
 * values are read through the owning plugin at event time, so a reloaded config applies on the
 * next slot change without registering the listener again.
 */
package com.RalneFen.SimpleItemPermissions;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Registered by SimpleItemPermissions.onEnable for held-item events, which reach onItemHeldChange.
 */
public class PlListener extends PlayerListener {
	/**
	 * Owning plugin, used only to reach its FileConfiguration on every event; the listener keeps
	 * no other state between events.
	 */
	private final SimpleItemPermissions plugin;
	public PlListener(SimpleItemPermissions plugin) {
		this.plugin = plugin;
	}
	/**
	 * Every block below has the same shape, so the outcome depends on three inputs: the category
	 * toggle, the permission node and the type id. Example: suppose "Control Axe Permissions" is
	 * absent from the config, so it defaults to true. A player without simpleitem.axe.iron scrolls
	 * onto a stack with id 258 while slot 5 is the first free slot. The stack is copied to slot 5,
	 * the selected slot is emptied and the "Message Ironaxe" text is sent. A player who has the
	 * node, or who selects any id not listed, falls through every block and nothing changes.
	 */
	public void onItemHeldChange(PlayerItemHeldEvent event) {
		Player player = event.getPlayer();
		// The stack is looked up through the new slot index carried by the event, because that is
		// the item the player is switching to.
		ItemStack item = player.getInventory().getItem(event.getNewSlot());
		// Each block below compares this value against one id. The listed ids are all different,
		// so at most one block can act on a given event.
		int itemtype = item.getTypeId();
		// Kept in a local so the move and clear calls below all act on the same inventory
		// reference.
		final PlayerInventory pli = player.getInventory();
		
		// The toggle is read on every event with true as the fallback, so a missing key leaves the
		// sword checks active. Setting it to false skips all five sword checks and continues with
		// the axe block.
		if(plugin.getConfig().getBoolean("Control Sword Permissions", true)){
			// The node is tested before the id, so each node in an enabled category is queried on
			// every slot change until a block returns, even when the held item is unrelated.
			if(!player.hasPermission("simpleitem.sword.wood")){
				if(itemtype == 268){
					// firstEmpty returns -1 when no slot is free. With nowhere to move the stack,
					// it is only cleared, and it leaves the inventory entirely.
					if(pli.firstEmpty() == -1){
						// Emptying the selected slot leaves the player holding nothing, and this
						// is what blocks use of the item.
						pli.clear(event.getNewSlot());
						// The config string is used when present; otherwise the hard-coded red
						// default is sent. Every item has its own message key, so messages can
						// differ per item, while the defaults share one text per category.
						player.sendMessage(plugin.getConfig().getString("Message Woodensword", ChatColor.DARK_RED + "You cant use this weapon."));
						// Returning skips the remaining categories. Because the ids are distinct,
						// this changes no outcome and only saves work.
						return;
					}
					else{
						// The copy is made first and the clear second. In the reverse order,
						// firstEmpty would see the now-empty selected slot, and if that slot came
						// before every other free slot, the stack would be put straight back into
						// the player's hand. firstEmpty is evaluated again here instead of reusing
						// the test's result, but nothing changes in between, so it returns the
						// same index.
						pli.setItem(pli.firstEmpty(), item);
						// After the move the stack survives in another slot, so in this branch a
						// denial keeps the item instead of deleting it.
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Woodensword", ChatColor.DARK_RED + "You cant use this weapon."));
						return;
					}
				}
			}
			// Same pattern as the wooden-sword check, using node simpleitem.sword.stone and id
			// 272. The remaining sword checks differ only in node, id and message key.
			if(!player.hasPermission("simpleitem.sword.stone")){
				if(itemtype == 272){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Stonesword", ChatColor.DARK_RED + "You cant use this weapon."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Stonesword", ChatColor.DARK_RED + "You cant use this weapon."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.sword.iron")){
				if(itemtype == 267){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Ironsword", ChatColor.DARK_RED + "You cant use this weapon."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Ironsword", ChatColor.DARK_RED + "You cant use this weapon."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.sword.gold")){
				if(itemtype == 283){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Goldsword", ChatColor.DARK_RED + "You cant use this weapon."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Goldsword", ChatColor.DARK_RED + "You cant use this weapon."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.sword.diamond")){
				if(itemtype == 276){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Diamondsword", ChatColor.DARK_RED + "You cant use this weapon."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Diamondsword", ChatColor.DARK_RED + "You cant use this weapon."));
						return;
					}
				}
			}
		}
		// Reached only when no sword check returned. It uses the same fallback-to-true toggle and
		// the same move-or-clear handling, with a default message that names an axe.
		if(plugin.getConfig().getBoolean("Control Axe Permissions", true)){
			if(!player.hasPermission("simpleitem.axe.wood")){
				if(itemtype == 271){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Woodenaxe", ChatColor.DARK_RED + "You cant use this axe."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Woodenaxe", ChatColor.DARK_RED + "You cant use this axe."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.axe.stone")){
				if(itemtype == 275){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Stoneaxe", ChatColor.DARK_RED + "You cant use this axe."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Stoneaxe", ChatColor.DARK_RED + "You cant use this axe."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.axe.iron")){
				if(itemtype == 258){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Ironaxe", ChatColor.DARK_RED + "You cant use this axe."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Ironaxe", ChatColor.DARK_RED + "You cant use this axe."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.axe.gold")){
				if(itemtype == 286){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Goldaxe", ChatColor.DARK_RED + "You cant use this axe."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Goldaxe", ChatColor.DARK_RED + "You cant use this axe."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.axe.diamond")){
				if(itemtype == 279){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Diamondaxe", ChatColor.DARK_RED + "You cant use this axe."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Diamondaxe", ChatColor.DARK_RED + "You cant use this axe."));
						return;
					}
				}
			}
		}
		
		// Unlike the other categories, the bow category has a single node with no material tiers
		// and guards one id.
		if(plugin.getConfig().getBoolean("Control Bow Permissions", true)){
			if(!player.hasPermission("simpleitem.bow")){
				if(itemtype == 261){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Bow", ChatColor.DARK_RED + "You cant use this weapon."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Bow", ChatColor.DARK_RED + "You cant use this weapon."));
						return;
					}
				}
			}
		}

		// Five tiered nodes, laid out like the sword and axe checks, with tool wording in the
		// default message.
		if(plugin.getConfig().getBoolean("Control Pick Permissions", true)){
			if(!player.hasPermission("simpleitem.pick.wood")){
				if(itemtype == 270){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Woodpick", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Woodpick", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.pick.stone")){
				if(itemtype == 274){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Stonepick", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Stonepick", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.pick.iron")){
				if(itemtype == 257){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Ironpick", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Ironpick", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.pick.gold")){
				if(itemtype == 285){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Goldpick", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Goldpick", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.pick.diamond")){
				if(itemtype == 278){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Diamondpick", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Diamondpick", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
		}
		// Same five-tier layout and move-or-clear handling as the pick category.
		if(plugin.getConfig().getBoolean("Control Spade Permissions", true)){
			if(!player.hasPermission("simpleitem.spade.wood")){
				if(itemtype == 269){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Woodspade", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Woodspade", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.spade.stone")){
				if(itemtype == 273){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Stonespade", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Stonespade", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.spade.iron")){
				if(itemtype == 256){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Ironspade", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Ironspade", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.spade.gold")){
				if(itemtype == 284){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Goldspade", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Goldspade", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.spade.diamond")){
				if(itemtype == 277){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Diamondspade", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Diamondspade", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
		}
		// Last category in the chain. If it is disabled or none of its ids match, the method ends
		// with the inventory untouched and no message sent.
		if(plugin.getConfig().getBoolean("Control Hoe Permissions", true)){
			if(!player.hasPermission("simpleitem.hoe.wood")){
				if(itemtype == 290){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Woodhoe", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Woodhoe", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.hoe.stone")){
				if(itemtype == 291){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Stonehoe", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Stonehoe", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.hoe.iron")){
				if(itemtype == 292){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Ironhoe", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Ironhoe", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.hoe.gold")){
				if(itemtype == 294){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Goldhoe", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Goldhoe", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
			if(!player.hasPermission("simpleitem.hoe.diamond")){
				if(itemtype == 293){
					if(pli.firstEmpty() == -1){
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Diamondhoe", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
					else{
						pli.setItem(pli.firstEmpty(), item);
						pli.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfig().getString("Message Diamondhoe", ChatColor.DARK_RED + "You cant use this tool."));
						return;
					}
				}
			}
		}
	}  
}
