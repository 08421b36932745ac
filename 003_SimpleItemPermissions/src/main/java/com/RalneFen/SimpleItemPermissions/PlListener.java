/*
 * Runs each time a player changes the selected hotbar slot. If the player lacks the permission
 * node for the type ID of the newly selected stack, the stack is taken out of that slot and the
 * player gets a configurable message. The stack goes to the first empty inventory slot, or is
 * deleted when there is none. Six groups run in order (swords, axes, bow, pickaxes, spades, hoes),
 * each behind a configuration flag that defaults to true, and each node inside a group is paired
 * with one type ID. The first match returns, and the event is never cancelled, so the switch still
 * lands on the emptied slot.
 */
package com.RalneFen.SimpleItemPermissions;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class PlListener extends PlayerListener {
	
	private final SimpleItemPermissions plugin;
	
    public PlListener(SimpleItemPermissions instance) {
        plugin = instance;
    }
	
	/**
	 * Overrides the PlayerListener hook for hotbar slot changes and keeps no state between calls
	 * other than the plugin reference.
	 */
	@Override
	  public void onItemHeldChange(PlayerItemHeldEvent event) {
		  	  
		  Player player = event.getPlayer();
		  // The stack is read from the slot being switched to, because that is the one the player
		  // is about to hold.
		  ItemStack item = player.getInventory().getItem(event.getNewSlot());
		  // The type ID is read once and compared against one fixed ID per permission node below.
		  int itemtype = item.getTypeId();
		  // This is the same inventory as above, kept in a variable because the removal steps call
		  // it several times.
		  PlayerInventory inventory = player.getInventory();
		  
      // Forbidden items are moved to a free slot, or removed when the inventory is full.

      // Sword check.
          if (plugin.getConfiguration().getBoolean("Control Sword Permissions", true)) {
        	  
          // The sword group runs only while the Control Sword Permissions flag is true. The flag
          // is looked up on each switch rather than cached.
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.sword.wood")) {
	        	// The permission is tested before the ID. Each tier has its own node, so a player
	        	// can be allowed some tiers and refused others.
	        	if (itemtype == 268) {
	        		// firstEmpty() returns -1 when no slot is free. The stack then has nowhere to
	        		// go and is cleared, so the player loses it.
	        		if(inventory.firstEmpty() == -1) {
	        			  // The cleared slot stays selected, so the player ends up holding
	        			  // nothing.
	        			  inventory.clear(event.getNewSlot());
						  // The text comes from this config key, and the quoted text is used when
						  // the key is missing.
						  player.sendMessage(plugin.getConfiguration().getString("Message Woodensword", "You cant use this weapon."));
					  } else {
					// The copy comes before the clear. The empty slot found here cannot be the new
					// slot, because that slot holds the matched stack, so clearing it afterwards
					// never removes the copy. In the reverse order, firstEmpty() could find the
					// just-cleared slot and put the stack straight back in hand.
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.getConfiguration().getString("Message Woodensword", "You cant use this weapon."));
	        	}
	        		// Returning after a match skips all later checks. A stack has only one type
	        		// ID, so those checks could not match anyway.
	        		return;
	        }
          }
          // Example: a player without simpleitem.sword.stone switches to slot 2, which holds ID
          // 272, and slot 5 is the first empty one. The stack is copied to slot 5, slot 2 is
          // cleared, Message Stonesword is sent and the handler returns.
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.sword.stone")) {
				if (itemtype == 272) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Stonesword", "You cant use this weapon."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Stonesword", "You cant use this weapon."));
		        	}
					  return;
		        }
          }
          // The same pattern repeats for every node: permission test, ID test, move or delete,
          // message, return.
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.sword.iron")) {
				if (itemtype == 267) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Ironsword", "You cant use this weapon."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Ironsword", "You cant use this weapon."));
		        	}
					  return;
		        }
          }
          // The node and message key both name the tier, and the two must stay paired with the
          // same ID if either is changed.
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.sword.gold")) {
				if (itemtype == 283) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Goldsword", "You cant use this weapon."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Goldsword", "You cant use this weapon."));
		        	}
					  return;
		        }
          }
          // If none of the five sword IDs matches, control falls through to the axe group.
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.sword.diamond")) {
				if (itemtype == 276) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Diamondsword", "You cant use this weapon."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Diamondsword", "You cant use this weapon."));
		        	}
					  return;
		        }
          }
          }
          // End
          
      // Axe permissions check.
          if (plugin.getConfiguration().getBoolean("Control Axe Permissions", true)) {
          // The axe group shares the Control Axe Permissions flag with the damage rule in the
          // entity listener, so turning the flag off lifts both the hold check and the axe damage
          // check.
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.axe.wood")) {
	        	if (itemtype == 271) {
	        		  if(inventory.firstEmpty() == -1) {
	        			  inventory.clear(event.getNewSlot());
						  player.sendMessage(plugin.getConfiguration().getString("Message Woodenaxe", "You cant use this axe."));
					  } else {
						// firstEmpty() may return another hotbar slot. A moved stack can then be
						// selected again later, and it is moved again on that switch.
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Woodenaxe", "You cant use this axe."));
	        	}
	        		  return;
	        }
          }
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.axe.stone")) {
				if (itemtype == 275) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Stoneaxe", "You cant use this axe."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Stoneaxe", "You cant use this axe."));
		        	}
					  return;
		        }
          }
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.axe.iron")) {
				// The message key for this tier is Message Ironaxe. An absent key gives the axe
				// default text rather than the weapon text used for swords.
				if (itemtype == 258) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Ironaxe", "You cant use this axe."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Ironaxe", "You cant use this axe."));
		        	}
					  return;
		        }
          }
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.axe.gold")) {
				if (itemtype == 286) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Goldaxe", "You cant use this axe."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Goldaxe", "You cant use this axe."));
		        	}
					  return;
		        }
          }
          // This is the last axe tier. A player holding all five axe nodes passes the whole group
          // without any change to the inventory.
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.axe.diamond")) {
				if (itemtype == 279) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Diamondaxe", "You cant use this axe."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Diamondaxe", "You cant use this axe."));
		        	}
					  return;
		        }
          }
          }
          // End
          
      // Bow permission check.
          if (plugin.getConfiguration().getBoolean("Control Bow Permissions", true)) {
          // The bow group pairs a single node with a single type ID and has no tiers.
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.bow")) {
	        	if (itemtype == 261) {
	        		  if(inventory.firstEmpty() == -1) {
	        			  inventory.clear(event.getNewSlot());
						  player.sendMessage(plugin.getConfiguration().getString("Message Bow", "You cant use this weapon."));
					  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
	        			  player.sendMessage(plugin.getConfiguration().getString("Message Bow", "You cant use this weapon."));
	        	}
	        		  // Both branches end here, so even a deleted stack stops the remaining groups
	        		  // from running.
	        		  return;
	        }
          }
          }
          // End
          
      // Pickaxe permission check.
          if (plugin.getConfiguration().getBoolean("Control Pick Permissions", true)) {
          // The flag key for this group is Control Pick Permissions, and the config file must use
          // that exact name.
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.pick.wood")) {
	        	if (itemtype == 270) {
	        		  if(inventory.firstEmpty() == -1) {
	        			  inventory.clear(event.getNewSlot());
						  player.sendMessage(plugin.getConfiguration().getString("Message Woodpick", "You cant use this tool."));
					  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Woodpick", "You cant use this tool."));
	        	}
	        		  return;
	        }
          }
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.pick.stone")) {
				if (itemtype == 274) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Stonepick", "You cant use this tool."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Stonepick", "You cant use this tool."));
		        	}
					  return;
		        }
          }
          // Example with a full inventory: a player without simpleitem.pick.iron switches to slot
          // 0, which holds ID 257, and firstEmpty() gives -1. Slot 0 is cleared, the stack is
          // gone, and Message Ironpick is sent.
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.pick.iron")) {
				if (itemtype == 257) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Ironpick", "You cant use this tool."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Ironpick", "You cant use this tool."));
		        	}
					  return;
		        }
          }
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.pick.gold")) {
				if (itemtype == 285) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Goldpick", "You cant use this tool."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Goldpick", "You cant use this tool."));
		        	}
					  return;
		        }
          }
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.pick.diamond")) {
				if (itemtype == 278) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Diamondpick", "You cant use this tool."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Diamondpick", "You cant use this tool."));
		        	}
					  return;
		        }
          }
          }
          // End
         
      // Spade permission check.
          if (plugin.getConfiguration().getBoolean("Control Spade Permissions", true)) {
          // The spade group is gated by Control Spade Permissions and repeats the per-tier pattern
          // with its own nodes and message keys.
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.spade.wood")) {
	        	if (itemtype == 269) {
	        		  if(inventory.firstEmpty() == -1) {
	        			  inventory.clear(event.getNewSlot());
						  player.sendMessage(plugin.getConfiguration().getString("Message Woodspade", "You cant use this tool."));
					  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Woodspade", "You cant use this tool."));
	        	}
	        		  return;
	        }
          }
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.spade.stone")) {
				if (itemtype == 273) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Stonespade", "You cant use this tool."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Stonespade", "You cant use this tool."));
		        	}
					  return;
		        }
          }
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.spade.iron")) {
				// A permission lookup is made for each tier, in order, even when the held ID
				// belongs to a later group, until one matches or the groups run out.
				if (itemtype == 256) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Ironspade", "You cant use this tool."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Ironspade", "You cant use this tool."));
		        	}
					  return;
		        }
          }
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.spade.gold")) {
				if (itemtype == 284) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Goldspade", "You cant use this tool."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Goldspade", "You cant use this tool."));
		        	}
					  return;
		        }
          }
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.spade.diamond")) {
				if (itemtype == 277) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Diamondspade", "You cant use this tool."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Diamondspade", "You cant use this tool."));
		        	}
					  return;
		        }
          }
          }
          // End
          
      // Hoe permission check.
          if (plugin.getConfiguration().getBoolean("Control Hoe Permissions", true)) {
          // The hoe group is the last group, under the Control Hoe Permissions flag.
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.hoe.wood")) {
	        	if (itemtype == 290) {
	        		  if(inventory.firstEmpty() == -1) {
	        			  inventory.clear(event.getNewSlot());
						  player.sendMessage(plugin.getConfiguration().getString("Message Woodhoe", "You cant use this tool."));
					  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Woodhoe", "You cant use this tool."));
	        	}
	        		  return;
	        }
          }
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.hoe.stone")) {
				if (itemtype == 291) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Stonehoe", "You cant use this tool."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Stonehoe", "You cant use this tool."));
		        	}
					  return;
		        }
          }
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.hoe.iron")) {
				if (itemtype == 292) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Ironhoe", "You cant use this tool."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Ironhoe", "You cant use this tool."));
		        	}
					  return;
		        }
          }
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.hoe.gold")) {
				if (itemtype == 294) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Goldhoe", "You cant use this tool."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Goldhoe", "You cant use this tool."));
		        	}
					  return;
		        }
          }
          // When this final check does not match, the method reaches its end and the switch goes
          // through with the stack untouched.
          if (!SimpleItemPermissions.permissionHandler.has(player, "simpleitem.hoe.diamond")) {
				if (itemtype == 293) {
					  if(inventory.firstEmpty() == -1) {
		        			  inventory.clear(event.getNewSlot());
							  player.sendMessage(plugin.getConfiguration().getString("Message Diamondhoe", "You cant use this tool."));
						  } else {
						inventory.setItem(inventory.firstEmpty(), item);
						inventory.clear(event.getNewSlot());
						player.sendMessage(plugin.getConfiguration().getString("Message Diamondhoe", "You cant use this tool."));
		        	}
					  // Every return in this method is reached only after a stack has been moved
					  // or deleted and the player has been told.
					  return;
		        }
          }
          }
          // End
	  
	  
	  }

}
