// Stand-in for Bukkit's Server, as the plugin calls it.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();
}
