/*
 * Enforces per-item permissions each time a player switches the selected hotbar slot. The handler
 * reads the newly selected stack's numeric type id once, then runs seven independent category
 * blocks: swords, axes, bow, picks, spades, hoes and misc. Each block runs only when its config
 * flag is on, and each branch tests that the player lacks a permission node and the id matches. On
 * a hit, the stack leaves the selected slot for the first empty slot, or is deleted when none is
 * free, and a message keyed for that item is sent. Every setting and message lookup goes through
 * the plugin instance handed in at construction.
 */
package com.RalneFen.SimpleItemPermissions;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Subclasses the callback-style PlayerListener base class; all behaviour lives in the overridden
 * onItemHeldChange.
 */
public class PlListener extends PlayerListener {
	/**
	 * Used only to reach its config and messages fields; the listener keeps no other state, so
	 * each event is judged on its own.
	 */
	private final SimpleItemPermissions plugin;

	/**
	 * Because plugin.config and plugin.messages are dereferenced on every event rather than cached
	 * here, replacing either field on the plugin takes effect without building a new listener.
	 */
	public PlListener(SimpleItemPermissions instance) {
		plugin = instance;
	}

	// A held item the player has no permission for is moved to the first
	// free slot, or removed when the inventory is full.
	public void onItemHeldChange(PlayerItemHeldEvent event) {
		Player player = event.getPlayer();
		// Reads the slot being switched to (getNewSlot), not the previously held one, so the check
		// fires as the item comes into hand.
		ItemStack item = player.getInventory().getItem(event.getNewSlot());
		// The id is captured once, before any block can move the stack. The ids tested across all
		// blocks are pairwise different, so at most one branch in the whole method can act on a
		// given event even though the blocks are separate ifs.
		int itemtype = item.getTypeId();
		// The same inventory returned by the call above, reused below for firstEmpty, setItem and
		// clear.
		PlayerInventory inventory = player.getInventory();
		// The second argument of getBoolean is the default, so a missing key leaves the sword
		// checks enabled; only an explicit false skips this block.
		if (plugin.config.getBoolean("Control Sword Permissions", true)) {
			// The else-if chain stops at the first branch whose node is missing and whose id
			// matches. A player who holds the wood node fails this test and falls through to the
			// later branches, none of which can match the same id.
			if (!player.hasPermission("simpleitem.sword.wood")
					&& itemtype == 268) {
				// firstEmpty returns -1 when no slot is free. There is then nowhere to move the
				// stack, so the selected slot is just emptied and the item is lost.
				if (inventory.firstEmpty() == -1) {
					// Clearing by the event's slot index empties the slot the player just
					// selected, whatever was held before.
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SwordMessages.Woodsword"));
				} else {
					// The copy must come before the clear. firstEmpty is evaluated while the
					// selected slot is still occupied, so it can never return that slot. In the
					// reverse order, the just-cleared slot could be the first empty one and the
					// stack would land back in hand. The two firstEmpty calls see the same
					// inventory, so they agree.
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					// Both outcomes send the same key, so the player gets one notice whether the
					// item was moved or deleted.
					player.sendMessage(plugin.messages
							.getString("SwordMessages.Woodsword"));
				}
			} else if (!player.hasPermission("simpleitem.sword.stone")
					&& itemtype == 272) {
				// Same full-inventory path as the wood branch: clear the slot and keep nothing.
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SwordMessages.Stonesword"));
				} else {
					// Same move-then-clear order as above, for the stone node.
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SwordMessages.Stonesword"));
				}
			} else if (!player.hasPermission("simpleitem.sword.iron")
					&& itemtype == 267) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SwordMessages.Ironsword"));
				} else {
					// Move-then-clear for the iron node; the order matters for the same reason as
					// in the wood branch.
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SwordMessages.Ironsword"));
				}
			} else if (!player.hasPermission("simpleitem.sword.gold")
					&& itemtype == 283) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SwordMessages.Goldsword"));
				} else {
					// Move-then-clear for the gold node.
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SwordMessages.Goldsword"));
				}
			} else if (!player.hasPermission("simpleitem.sword.diamond")
					&& itemtype == 276) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SwordMessages.Diamondsword"));
				} else {
					// Move-then-clear for the diamond node, the last sword tier checked.
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SwordMessages.Diamondsword"));
				}

			}
		}
		// This is a separate if, not an else of the sword block, so it is evaluated even after a
		// sword branch acted; the differing ids mean it then finds no match.
		if (plugin.config.getBoolean("Control Axe Permissions", true)) {
			if (!player.hasPermission("simpleitem.axe.wood")
					&& itemtype == 271) {
				// Full inventory: the axe in hand is removed outright.
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("AxeMessages.Woodaxe"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("AxeMessages.Woodaxe"));
				}
			} else if (!player.hasPermission("simpleitem.axe.stone")
					&& itemtype == 275) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("AxeMessages.Stoneaxe"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("AxeMessages.Stoneaxe"));
				}
			} else if (!player.hasPermission("simpleitem.axe.iron")
					&& itemtype == 258) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("AxeMessages.Ironaxe"));
				} else {
					// Worked case: slot 3 is selected, it holds id 258, and the player lacks
					// simpleitem.axe.iron; firstEmpty gives 10. The stack is written to slot 10,
					// slot 3 is cleared and AxeMessages.Ironaxe is sent. With no free slot, only
					// the clear and the message happen.
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("AxeMessages.Ironaxe"));
				}
			} else if (!player.hasPermission("simpleitem.axe.gold")
					&& itemtype == 286) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("AxeMessages.Goldaxe"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("AxeMessages.Goldaxe"));
				}
			} else if (!player.hasPermission("simpleitem.axe.diamond")
					&& itemtype == 279) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("AxeMessages.Diamondaxe"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("AxeMessages.Diamondaxe"));
				}

			}
		}
		// The bow has a single node, simpleitem.bow, and one id, so there is no tier chain.
		if (plugin.config.getBoolean("Control Bow Permissions", true)) {
			// When the node is held or the id differs, nothing in this block runs and control
			// moves on to the pick checks.
			if (!player.hasPermission("simpleitem.bow") && itemtype == 261) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("BowMessages.Bow"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("BowMessages.Bow"));
				}
			}
		}
		// Pick tiers follow the sword layout: node simpleitem.pick.<tier>, message key
		// PickMessages.<Tier>pick, first matching branch wins.
		if (plugin.config.getBoolean("Control Pick Permissions", true)) {
			if (!player.hasPermission("simpleitem.pick.wood")
					&& itemtype == 270) {
				// Full inventory: the pick is discarded from the selected slot.
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("PickMessages.Woodpick"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("PickMessages.Woodpick"));
				}
			} else if (!player.hasPermission("simpleitem.pick.stone")
					&& itemtype == 274) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("PickMessages.Stonepick"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("PickMessages.Stonepick"));
				}
			} else if (!player.hasPermission("simpleitem.pick.iron")
					&& itemtype == 257) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("PickMessages.Ironpick"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("PickMessages.Ironpick"));
				}
			} else if (!player.hasPermission("simpleitem.pick.gold")
					&& itemtype == 285) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("PickMessages.Goldpick"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("PickMessages.Goldpick"));
				}
			} else if (!player.hasPermission("simpleitem.pick.diamond")
					&& itemtype == 278) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("PickMessages.Diamondpick"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("PickMessages.Diamondpick"));
				}
			}
		}
		// Spade tiers use the same layout with the simpleitem.spade.* nodes and SpadeMessages.*
		// keys.
		if (plugin.config.getBoolean("Control Spade Permissions", true)) {
			if (!player.hasPermission("simpleitem.spade.wood")
					&& itemtype == 269) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SpadeMessages.Woodspade"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SpadeMessages.Woodspade"));
				}
			} else if (!player.hasPermission("simpleitem.spade.stone")
					&& itemtype == 273) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SpadeMessages.Stonespade"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SpadeMessages.Stonespade"));
				}
			} else if (!player.hasPermission("simpleitem.spade.iron")
					&& itemtype == 256) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SpadeMessages.Ironspade"));
				} else {
					// Move-then-clear for the iron spade node; the move target is computed before
					// the slot is emptied.
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SpadeMessages.Ironspade"));
				}
			} else if (!player.hasPermission("simpleitem.spade.gold")
					&& itemtype == 284) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SpadeMessages.Goldspade"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SpadeMessages.Goldspade"));
				}
			} else if (!player.hasPermission("simpleitem.spade.diamond")
					&& itemtype == 277) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SpadeMessages.Diamondspade"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("SpadeMessages.Diamondspade"));
				}
			}
		}
		// Hoe tiers repeat the pattern. The ids are not in the same order as the tier names (gold
		// is tested with 294 and diamond with 293), but each node is still paired with exactly one
		// id.
		if (plugin.config.getBoolean("Control Hoe Permissions", true)) {
			if (!player.hasPermission("simpleitem.hoe.wood")
					&& itemtype == 290) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("HoeMessages.Woodhoe"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("HoeMessages.Woodhoe"));
				}
			} else if (!player.hasPermission("simpleitem.hoe.stone")
					&& itemtype == 291) {
				// Full inventory for the stone hoe node: slot cleared, message sent.
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("HoeMessages.Stonehoe"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("HoeMessages.Stonehoe"));
				}
			} else if (!player.hasPermission("simpleitem.hoe.iron")
					&& itemtype == 292) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("HoeMessages.Ironhoe"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("HoeMessages.Ironhoe"));
				}
			} else if (!player.hasPermission("simpleitem.hoe.gold")
					&& itemtype == 294) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("HoeMessages.Goldhoe"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("HoeMessages.Goldhoe"));
				}
			} else if (!player.hasPermission("simpleitem.hoe.diamond")
					&& itemtype == 293) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("HoeMessages.Diamondhoe"));
				} else {
					// Move-then-clear for the diamond hoe node.
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("HoeMessages.Diamondhoe"));
				}
			}
		}
		// Misc groups three unrelated items under one flag. Each has its own top-level node
		// (simpleitem.shears, simpleitem.fishingrod, simpleitem.wheat) and a Misc.* message key.
		if (plugin.config.getBoolean("Control Misc Permissions", true)) {
			// Shears are tested first, but because the three ids differ, the order of these
			// branches does not change which one fires.
			if (!player.hasPermission("simpleitem.shears") && itemtype == 359) {
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("Misc.Shears"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("Misc.Shears"));
				}
			} else if (!player.hasPermission("simpleitem.fishingrod")
					&& itemtype == 346) {
				// Full inventory: the fishing rod is removed from the selected slot.
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("Misc.FishingRod"));
				} else {
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("Misc.FishingRod"));
				}
			} else if (!player.hasPermission("simpleitem.wheat")
					&& itemtype == 296) {
				// Full inventory: the wheat stack is deleted from the slot. This code does not
				// drop it anywhere, so the whole stack is gone.
				if (inventory.firstEmpty() == -1) {
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("Misc.Wheat"));
				} else {
					// Otherwise the whole stack, whatever its amount, moves to the first free slot
					// before the selected one is cleared; this is the last check the handler
					// makes.
					inventory.setItem(inventory.firstEmpty(), item);
					inventory.clear(event.getNewSlot());
					player.sendMessage(plugin.messages
							.getString("Misc.Wheat"));
				}
			}

		}
	}
}
