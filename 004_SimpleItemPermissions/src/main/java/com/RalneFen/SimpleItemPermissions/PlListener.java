/*
 * Enforces per-item permission nodes whenever a player switches the selected hotbar slot.
 * onItemHeldChange reads the item in the newly selected slot and walks six categories: swords,
 * axes, bows, picks, spades and hoes. Each category is gated by its own "Control ... Permissions"
 * flag, and within it the item's type id is compared against fixed ids, each paired with a
 * simpleitem.* node. A denied item is moved to the first empty inventory slot, or deleted when
 * none is free, and the configured message is sent to the player. It relies on the plugin's
 * configuration and on the static permissionHandler that SimpleItemPermissions fills in during
 * onEnable.
 */
package com.RalneFen.SimpleItemPermissions;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Listener object built by SimpleItemPermissions, which also registers it for held-item changes.
 */
public class PlListener extends PlayerListener {
	/**
	 * Owning plugin, used on every event only to read config flags and message texts; the
	 * permission handler is reached statically instead.
	 */
	private final SimpleItemPermissions plugin;
	
	public PlListener(SimpleItemPermissions plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Runs once per slot change. The item is taken from the new slot, so the check applies to what
	 * the player is about to hold. The first denied match returns, and the event itself is never
	 * cancelled, so the slot switch still completes and the player ends up holding an empty slot.
	 */
	public void onItemHeldChange(PlayerItemHeldEvent event){
		Player player = event.getPlayer();
		ItemStack item = player.getInventory().getItem(event.getNewSlot());
		
		// Every branch below compares this numeric type id; no material names are used anywhere.
		int itemtype = item.getTypeId();
		PlayerInventory inventory = player.getInventory();
		//Sword detection
		if(plugin.getConfiguration().getBoolean("Control Sword Permissions", true)){
			// The permission handler is asked first and the type id compared second, so the node
			// lookup runs for every branch of an enabled category even when the held item is of
			// another type. A player who holds the node passes through untouched.
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.sword.wood") && ( itemtype == 268)){
				// firstEmpty returns -1 when no slot is free; the item then cannot be relocated
				// and is removed outright by clearing the held slot.
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Woodensword", "You cant use this weapon."));
				}else{
					// The copy is placed before the held slot is cleared. If the two steps were
					// swapped, the freshly cleared held slot could itself be the lowest empty slot
					// and the item would land straight back in the player's hand. Example: a
					// player moves to slot 2 holding id 268 without the node, and slot 9 is the
					// first free one; the stack goes to 9 and slot 2 empties.
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					// The message key is specific to the item, and the literal second argument is
					// shown only when that key is absent from config.yml.
					player.sendMessage(plugin.getConfiguration().getString("Message Woodensword", "You cant use this weapon."));
			}
		    // Returning here stops all later category checks for this event.
		    return;
		}
			// Same move-or-delete pattern as the first branch; between sword branches only the
			// node, the type id and the message key change.
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.sword.stone") && ( itemtype == 272)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Stonesword", "You cant use this weapon."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Stonesword", "You cant use this weapon."));
			}
		    return;
		}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.sword.iron") && ( itemtype == 267)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Ironsword", "You cant use this weapon."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Ironsword", "You cant use this weapon."));
			}
		    return;
		}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.sword.gold") && ( itemtype == 283)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Goldsword", "You cant use this weapon."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Goldsword", "You cant use this weapon."));
			}
		    return;
		}
			// Last sword branch; if none matched, control leaves the sword block and continues
			// into the axe checks.
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.sword.diamond") && ( itemtype == 276)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Diamondsword", "You cant use this weapon."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Diamondsword", "You cant use this weapon."));
			}
		    return;
			}
		}
		//End of swords, start of axes
		if(plugin.getConfiguration().getBoolean("Control Axe Permissions", true)){
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.axe.wood") && ( itemtype == 271)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Woodenaxe", "You cant use this axe."));
					}else{
					    inventory.setItem(inventory.firstEmpty(), item);
					    inventory.clear(event.getNewSlot());
					    player.sendMessage(plugin.getConfiguration().getString("Message Woodenaxe", "You cant use this axe."));
					}
				// A matched axe ends handling here, so bows, picks, spades and hoes are not
				// consulted.
				return;
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.axe.stone") && ( itemtype == 275)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Stoneaxe", "You cant use this axe."));
					}else{
					    inventory.setItem(inventory.firstEmpty(), item);
					    inventory.clear(event.getNewSlot());
					    player.sendMessage(plugin.getConfiguration().getString("Message Stoneaxe", "You cant use this axe."));
					}
				return;
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.axe.iron") && ( itemtype == 258)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Ironaxe", "You cant use this axe."));
					}else{
					    inventory.setItem(inventory.firstEmpty(), item);
					    inventory.clear(event.getNewSlot());
					    player.sendMessage(plugin.getConfiguration().getString("Message Ironaxe", "You cant use this axe."));
					}
				return;
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.axe.gold") && ( itemtype == 286)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Goldaxe", "You cant use this axe."));
					}else{
					    inventory.setItem(inventory.firstEmpty(), item);
					    inventory.clear(event.getNewSlot());
					    player.sendMessage(plugin.getConfiguration().getString("Message Goldaxe", "You cant use this axe."));
					}
				return;
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.axe.diamond") && ( itemtype == 279)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Diamondaxe", "You cant use this axe."));
					}else{
					    inventory.setItem(inventory.firstEmpty(), item);
					    inventory.clear(event.getNewSlot());
					    player.sendMessage(plugin.getConfiguration().getString("Message Diamondaxe", "You cant use this axe."));
					}
				return;
			}
		}
		//Start of bows
		if(plugin.getConfiguration().getBoolean("Control Bow Permissions", true)){
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.bow") && ( itemtype == 261)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Bow", "You cant use this weapon."));
				}else{
					// This fallback text differs from the "You cant use a bow." line written into
					// the default config; it appears only if that key is removed.
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Bow", "You cant use this weapon."));
				}
				return;
			}	
		}
		//Pick permissions
		if(plugin.getConfiguration().getBoolean("Control Pick Permissions", true)){
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.pick.wood") && ( itemtype == 270)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Woodpick", "You cant use this tool."));
				}else{
					// Placement still precedes clearing, for the same reason as in the sword
					// branches.
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Woodpick", "You cant use this tool."));
				}
				return;
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.pick.stone") && ( itemtype == 274)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Stonepick", "You cant use this tool."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Stonepick", "You cant use this tool."));
				}
				return;
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.pick.iron") && ( itemtype == 257)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Ironpick", "You cant use this tool."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Ironpick", "You cant use this tool."));
				}
				return;
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.pick.gold") && ( itemtype == 285)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Goldpick", "You cant use this tool."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Goldpick", "You cant use this tool."));
				}
				return;
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.pick.diamond") && ( itemtype == 278)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Diamondpick", "You cant use this tool."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Diamondpick", "You cant use this tool."));
				}
				return;
			}
		}
		//Spades permissions
		if(plugin.getConfiguration().getBoolean("Control Spade Permissions", true)){	
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.spade.wood") && ( itemtype == 269)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Woodspade", "You cant use this tool."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Woodspade", "You cant use this tool."));
				}
				return;
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.spade.stone") && ( itemtype == 273)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Stonespade", "You cant use this tool."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Stonespade", "You cant use this tool."));
				}
				return;
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.spade.iron") && ( itemtype == 256)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Ironspade", "You cant use this tool."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Ironspade", "You cant use this tool."));
				}
				return;
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.spade.gold") && ( itemtype == 284)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Goldspade", "You cant use this tool."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Goldspade", "You cant use this tool."));
				}
				// Returns only when the gold spade was actually denied; a permitted player falls
				// through to the diamond check and then to the hoes.
				return;		
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.spade.diamond") && ( itemtype == 277)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Diamondspade", "You cant use this tool."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Diamondspade", "You cant use this tool."));
				}
			return;
			}
		}
		// Hoes are the final category; when nothing matched by the end of this block, the method
		// returns without touching the inventory.
		if(plugin.getConfiguration().getBoolean("Control Hoe Permissions", true)){
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.hoe.wood") && ( itemtype == 290)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Woodhoe", "You cant use this tool."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Woodhoe", "You cant use this tool."));
				}
			return;
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.hoe.stone") && ( itemtype == 291)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Stonehoe", "You cant use this tool."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Stonehoe", "You cant use this tool."));
				}
			return;
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.hoe.iron") && ( itemtype == 292)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Ironhoe", "You cant use this tool."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Ironhoe", "You cant use this tool."));
				}
			return;	
			}
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.hoe.gold") && ( itemtype == 294)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Goldhoe", "You cant use this tool."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Goldhoe", "You cant use this tool."));
				}
			return;
			}
			// Last check of the method; whether it denies or not, handling ends after this block.
			if(!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.hoe.diamond") && ( itemtype == 293)){
				if(inventory.firstEmpty() == -1){
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Diamondhoe", "You cant use this tool."));
				}else{
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Diamondhoe", "You cant use this tool."));
				}
			return;
			}
		}
	}
}
