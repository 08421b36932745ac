// Stand-in for the Permissions plugin, which the stand-in server always loads under the name
// "Permissions".
package com.nijikokun.bukkit.Permissions;

import org.bukkit.plugin.java.JavaPlugin;

import com.nijiko.permissions.PermissionHandler;

public class Permissions extends JavaPlugin {
    private final PermissionHandler handler = new PermissionHandler();

    public PermissionHandler getHandler() {
        return handler;
    }
}
