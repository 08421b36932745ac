package com.RalneFen.SimpleItemPermissions;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It wires the listeners to server events and loads config.yml and
 * messages.yml, which the listeners read on every event.
 */
public class SimpleItemPermissions extends JavaPlugin {
	private final EntListener entl = new EntListener(this);
	private final PlListener pll = new PlListener(this);
	private final InvListener Invl = new InvListener(this);
	public static final Logger log = Logger.getLogger("Minecraft");
	FileConfiguration config;
	FileConfiguration messages;

	public void onEnable() {
		log.info("[SimpleItemPermissions] Enabled");
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvent(Event.Type.ENTITY_DAMAGE, entl, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_ITEM_HELD, pll, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.CUSTOM_EVENT, Invl, Event.Priority.High, this);
		loadConfiguration();
		log.log(Level.INFO, "[SimpleItemPermissions] (version {0}) has been Enabled!", getDescription().getVersion());
	}

	public void onDisable() {
		log.log(Level.INFO, "[SimpleItemPermissions] (version {0}) has been Disabled!", getDescription().getVersion());
	}

	private void loadConfiguration() {
		config = getConfig();
		// Writes the default keys into the file on disk, so they show up for editing.
		config.options().copyDefaults(true);
		saveConfig();
		// messages.yml is copied from the jar on the first start only, so an admin's edits stay.
		saveResource("messages.yml", false);
		messages = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "messages.yml"));
	}
}
