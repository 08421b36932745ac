// Stand-in for Bukkit's Plugin: what getPlugin answers and registerEvent takes.
package org.bukkit.plugin;

public interface Plugin {
}
