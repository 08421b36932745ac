/*
 * Bukkit plugin entry point that, when enabled, registers three event listeners, writes a default
 * config.yml if none can be read, and then hooks into the Permissions plugin. Each listener is
 * built with a reference to this plugin when the plugin object is created, so it exists before
 * onEnable registers it. The permission handler lives in a static field, set at most once and left
 * null when Permissions is not installed.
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

public class SimpleItemPermissions extends JavaPlugin {

    /**
     * Each listener gets this plugin instance at construction; the player listener is later
     * registered for two event types.
     */
    private final EntListener entl = new EntListener(this);
    private final PlListener pll = new PlListener (this);
    private final InvListener Invl = new InvListener (this);
    /**
     * Static and package-visible, so it survives a disable and re-enable; setupPermissions fills
     * it only while it is still null.
     */
    static PermissionHandler permissionHandler;
    public static final Logger log = Logger.getLogger("Minecraft");



    public SimpleItemPermissions() {
       
    }
    public void onEnable() {
         log.info("[SimpleItemPermissions] Enabled");
        // Register our events

        PluginManager pm = getServer().getPluginManager();
        // Each registration ties one event type to one listener; an event type not registered here
        // never reaches that listener, even if it has a handler for it.
        pm.registerEvent(Event.Type.ENTITY_DAMAGE, entl, Event.Priority.Normal, this);
        // Bukkit runs Highest-priority listeners after Normal and High ones, so this interact
        // handler sees, and can override, what earlier listeners decided.
        pm.registerEvent(Event.Type.PLAYER_INTERACT, pll, Event.Priority.Highest, this);
        pm.registerEvent(Event.Type.PLAYER_ITEM_HELD, pll, Event.Priority.Normal, this);
        // The inventory listener is wired only to custom events; any inventory handling depends on
        // events delivered through that type.
        pm.registerEvent(Event.Type.CUSTOM_EVENT, Invl, Event.Priority.Normal, this);
       

        
        // The config file is written before the Permissions hook is attempted.
        this.loadConfigFile();
        this.setupPermissions();
        log.log(Level.INFO, "[SimpleItemPermissions] (version 1.0) has been Enabled!", getDescription().getVersion());
    }
    public void onDisable() {
        log.log(Level.INFO, "[SimpleItemPermissions] (version 1.0) has been Disabled!", getDescription().getVersion());
    }

    public void loadConfigFile() {
        File configFile = new File(this.getDataFolder(), "config.yml");
        // canRead is false both when the file is missing and when it exists but cannot be read; in
        // the second case the file is rewritten from scratch. The if has no braces, so it governs
        // the whole try/catch below.
        if (!configFile.canRead())
          try
          {
            // Creates the plugin's data folder on first run; without it the FileOutputStream
            // constructor would throw because the parent directory is missing.
            configFile.getParentFile().mkdirs();
            FileOutputStream myFile = new FileOutputStream(configFile);
            log.info("[SimpleItemPermissions] Creating default config...");
            PrintStream myStream = new PrintStream(myFile);

            // Each entry is written as "key: value", so the file parses as a flat YAML mapping
            // whose keys contain spaces.
            myStream.println("Control Sword Permissions: true");
            myStream.println("Message Woodensword: You cant use this weapon.");
            myStream.println("Message Stonesword: You cant use this weapon.");
            myStream.println("Message Ironsword: You cant use this weapon.");
            myStream.println("Message Goldsword: You cant use this weapon.");
            myStream.println("Message Diamondsword: You cant use this weapon.");
            myStream.println();
            myStream.println("Message Leather: You cant wear that armor.");
            myStream.println("Message Iron: You cant wear that armor.");
            myStream.println("Message Gold: You cant wear that armor.");
            myStream.println("Message Chainmail: You cant wear that armor.");
            myStream.println("Message Diamond: You cant wear that armor.");
            myStream.println();
            myStream.println("Control Axe Permissions: true");
            myStream.println("Message Axedamage: You cant attack this axe.");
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
            myStream.println("Control Spade Permissions: true");
            myStream.println("Message Woodspade: You cant use this tool");
            myStream.println("Message Stonespade: You cant use this tool");
            myStream.println("Message Ironspade: You cant use this tool");
            myStream.println("Message Goldspade: You cant use this tool");
            myStream.println("Message Diamondspade: You cant use this tool");
            myStream.println("Control Hoe Permissions: true");
            myStream.println("Message Woodhoe: You cant use this tool");
            myStream.println("Message Stonehoe: You cant use this tool");
            myStream.println("Message Ironhoe: You cant use this tool");
            myStream.println("Message Goldhoe: You cant use this tool");
            myStream.println("Message Diamondhoe: You cant use this tool");
            myStream.close();
          } 
          catch (Exception e)
          {
            // Any failure while creating or writing the file only logs this warning; enabling
            // continues without a config file.
            log.warning("[SimpleItemPermissions] could not create config file...");
          }
    }

     public void setupPermissions()
  {
    // Returns early once a handler is set, so repeated calls keep the first handler found.
    if (permissionHandler != null) {
      return;
    }

    // Looks the plugin up by its registered name; the cast below assumes that whatever is
    // registered under that name is a Permissions instance.
    Plugin permissionsPlugin = getServer().getPluginManager().getPlugin("Permissions");

    if (permissionsPlugin != null) {
      permissionHandler = ((Permissions)permissionsPlugin).getHandler();
      this.log.info("[SimpleItemPermissions] hooked into Permissions!");
    }
    else {
      // permissionHandler stays null here, so any code reading it must handle the missing case.
      log.info("Permission system not detected!!");
    }
  }


    /**
     * True only for in-game players; console and other command senders give false.
     */
    public boolean isPlayer(CommandSender sender)
  {
    return sender instanceof Player;
  }
}
