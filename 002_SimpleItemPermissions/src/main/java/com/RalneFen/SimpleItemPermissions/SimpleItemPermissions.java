/*
 * Plugin entry point: it builds one instance of each listener with itself as owner, then registers
 * them with the server's plugin manager when enabled. It also makes sure the config holds the
 * default values the listeners fall back to.
 */
package com.RalneFen.SimpleItemPermissions;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleItemPermissions extends JavaPlugin {
	/**
	 * The listeners are created during field initialisation, before onEnable runs; each one
	 * receives this plugin so it can read the config later, at event time.
	 */
	private final EntListener entl = new EntListener(this);
	private final PlListener pll = new PlListener(this);
	private final InvListener Invl = new InvListener(this);
	public static final Logger log = Logger.getLogger("Minecraft");
	FileConfiguration config;
	
	
	public void onEnable() {
		log.info("[SimpleItemPermissions] Enabled");
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvent(Event.Type.ENTITY_DAMAGE, entl, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_INTERACT, pll, Event.Priority.Highest, this);
		pm.registerEvent(Event.Type.PLAYER_ITEM_HELD, pll, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.CUSTOM_EVENT, Invl, Event.Priority.High, this);
		// The config is prepared after registration. This order works because the listeners call
		// getConfig when an event fires, not when they are registered.
		loadConfiguration();
		log.log(Level.INFO, "[SimpleItemPermissions] (version 1.0) has been Enabled!",getDescription().getVersion());
	}

	public void onDisable(){	
		log.log(Level.INFO, "[SimpleItemPermissions] (version 1.0) has been Disabled!", getDescription().getVersion());
	}

	public boolean isPlayer(final CommandSender sender){
		return sender instanceof Player;
	}
    private void loadConfiguration() {
        config = getConfig();
        // copyDefaults(true) merges the bundled defaults into the live config, and the save writes
        // them to disk, so any missing keys appear in the file.
        config.options().copyDefaults(true);
        saveConfig();
    }
}
