// Stand-in for Bukkit's PlayerListener: gets every event of type PLAYER_ITEM_HELD.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
    public void onItemHeldChange(PlayerItemHeldEvent event) {
    }
}
