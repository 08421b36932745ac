/*
 * Plugin entry point. onEnable registers the listeners with the server and writes a default
 * config.yml when none can be read. It then looks up the Permissions plugin to fill the static
 * permissionHandler that PlListener queries on each held-item change. The written config supplies
 * the category flags and message keys PlListener reads, and PlListener's own fallbacks cover any
 * key missing from it.
 */
package com.RalneFen.SimpleItemPermissions;

import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

	/**
	 * Listener instances are built when the plugin object is constructed, each receiving this
	 * plugin, so they already exist when onEnable registers them.
	 */
	public class SimpleItemPermissions extends JavaPlugin {
		private final EntListener entl = new EntListener(this);
		private final PlListener pll = new PlListener(this);
		private final InvListener Invl = new InvListener(this);
		/**
		 * Static and package-private so PlListener can reach it without a plugin reference; it
		 * stays null until setupPermissions finds the Permissions plugin.
		 */
		static PermissionHandler permissionHandler;
		public static final Logger log = Logger.getLogger("Minecraft");
		
		public void onEnable(){
			log.info("[SimpleItemPermissions] Enabled");
			PluginManager pm = getServer().getPluginManager();
			pm.registerEvent(Event.Type.ENTITY_DAMAGE, entl, Event.Priority.Normal, this);
			pm.registerEvent(Event.Type.PLAYER_INTERACT, pll, Event.Priority.Highest, this);
			// PlListener receives held-item events here; its onItemHeldChange is where every
			// permission check happens.
			pm.registerEvent(Event.Type.PLAYER_ITEM_HELD, pll, Event.Priority.Normal, this);
			pm.registerEvent(Event.Type.CUSTOM_EVENT, Invl, Event.Priority.Normal, this);				
			// loadConfigFile only writes the file; the values are read later by the listeners
			// through getConfiguration().
			loadConfigFile();
			setupPermissions();
			log.log(Level.INFO, "[SimpleItemPermissions] (version 1.0) has been Enabled!", 
                    this.getDescription().getVersion()); 
		}
		
		public void onDisable(){
			log.log(Level.INFO, "[SimpleItemPermissions] (version 1.0) has been Disabled!", 
                    this.getDescription().getVersion()); 
		}
		
		public void loadConfigFile() {
			File configFile = new File(getDataFolder(), "config.yml");
			// canRead is false when the file is missing, so an existing readable config is left
			// alone; an existing but unreadable file would be overwritten with defaults.
			if(!configFile.canRead()){
				try{
					// Creates the plugin's data folder on first start; its result is not checked,
					// so a failure shows up as an exception from FileOutputStream below.
					configFile.getParentFile().mkdirs();
					FileOutputStream myFile =new FileOutputStream(configFile);
					log.info("[SimpleItemPermissions] Creating default config...");
					PrintStream myStream = new PrintStream(myFile);
					// Each line is a flat "key: value" entry; keys must match the strings
					// PlListener passes to getBoolean and getString exactly, spaces and case
					// included.
					myStream.println("Control Sword Permissions: true");
					myStream.println("Message Woodensword: You cant use this weapon.");
					myStream.println("Message Stonesword: You cant use this weapon.");
					myStream.println("Message Ironsword: You cant use this weapon.");
					myStream.println("Message Goldsword: You cant use this weapon.");
					myStream.println("Message Diamondsword: You cant use this weapon.");
					myStream.println();
					myStream.println("Control Axe Permissions: true");
					myStream.println("Message Axedamage: You cant attack using a axe.");
					myStream.println("Message Woodenaxe: You cant use this axe.");
					myStream.println("Message Stoneaxe: You cant use this axe.");
					myStream.println("Message Ironaxe: You cant use this axe.");
					myStream.println("Message Goldaxe: You cant use this axe.");
					myStream.println("Message Diamondaxe: You cant use this axe.");
					myStream.println();
					myStream.println("Control Bow Permissions: true");
					myStream.println("Message Bow: You cant use a bow.");
					myStream.println();
					myStream.println("Control Pick Permissions: true");
					myStream.println("Message Woodpick: You cant use this tool");
					myStream.println("Message Stonepick: You cant use this tool");
					myStream.println("Message Ironpick: You cant use this tool");
					myStream.println("Message Goldpick: You cant use this tool");
					myStream.println("Message Diamondpick: You cant use this tool");
					myStream.println();
					myStream.println("Control Spade Permissions: true");
					myStream.println("Message Woodspade: You cant use this tool");
					myStream.println("Message Stonespade: You cant use this tool");
					myStream.println("Message Ironspade: You cant use this tool");
					myStream.println("Message Goldspade: You cant use this tool");
					myStream.println("Message Diamondspade: You cant use this tool");
					myStream.println();
					myStream.println("Control Hoe Permissions: true");
					myStream.println("Message Woodhoe: You cant use this tool");
					myStream.println("Message Stonehoe: You cant use this tool");
					myStream.println("Message Ironhoe: You cant use this tool");
					myStream.println("Message Goldhoe: You cant use this tool");
					myStream.println("Message Diamondhoe: You cant use this tool");
					myStream.close();
				}
				catch(Exception e){
					log.warning("[SimpleItemPermissions] could not create config file...");
				}
			}
		}
	    public void setupPermissions() {

	          // Repeated calls keep the first handler instead of looking the plugin up again.
	          if (permissionHandler != null) {
	              return;
	          }
	          
	          // The lookup is by the exact name "Permissions", and the cast below assumes the
	          // plugin registered under that name is of the Permissions class.
	          Plugin permissionsPlugin = this.getServer().getPluginManager().getPlugin("Permissions");
	          
	          // When the plugin is absent, permissionHandler remains null.
	          if (permissionsPlugin == null) {
	              log.info("Permission system not detected!!");
	              return;
	          }
	             
	          permissionHandler = ((Permissions) permissionsPlugin).getHandler();
	          log.info("[SimpleItemPermissions] hooked into Permissions!");
	          
	      }   

		/**
		 * Distinguishes players from other command senders such as the console.
		 */
		public boolean isPlayer(CommandSender sender) {
			return sender instanceof Player;
		}
}
