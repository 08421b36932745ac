// Stand-in for Bukkit's Listener: what registerEvent takes.
package org.bukkit.event;

public interface Listener {
}
