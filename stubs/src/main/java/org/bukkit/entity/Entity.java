// Stand-in for Bukkit's Entity: the plugin only tells players from other entities.
package org.bukkit.entity;

public interface Entity {
}
