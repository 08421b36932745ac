// Stand-in for Bukkit's PluginManager, as the plugin calls it.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin);

    /** The loaded plugin of this name, or null. */
    Plugin getPlugin(String name);
}
