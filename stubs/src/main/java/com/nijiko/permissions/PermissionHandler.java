// Stand-in for the Permissions plugin's handler: a player has a node when the player holds it.
package com.nijiko.permissions;

import org.bukkit.entity.Player;

public class PermissionHandler {
    public boolean has(Player player, String node) {
        return player.hasPermission(node);
    }
}
