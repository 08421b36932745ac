// The stand-in server: it plays the host's part for one plugin jar and no more. It loads the jar
// by its plugin.yml, enables the plugin, drives it with events typed at a console, and disables it
// on "stop" or at the end of input. The Permissions stand-in is always loaded.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.CustomEventListener;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.event.inventory.InventoryClickEvent;
import org.getspout.spoutapi.event.inventory.InventorySlotType;

import com.nijikokun.bukkit.Permissions.Permissions;

/**
 * Acts as both the Server and the PluginManager for one loaded plugin. Listeners the plugin
 * registers are kept in a list. Each console command builds an event around one shared Player, and
 * callEvent hands that event to the listeners by type and priority.
 */
public class StandInServer implements Server, PluginManager {
    static final String USAGE =
            "commands: perm NODE | give SLOT ID | hold SLOT | hit | click SLOTTYPE [ID] | inv | stop";

    private record Registration(Event.Type type, Event.Priority priority, Listener listener) {
    }

    private final List<Registration> registrations = new ArrayList<>();
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final File pluginsFolder;
    private final PrintStream console;
    private final Player player;

    public StandInServer(File pluginsFolder, PrintStream console) {
        this.pluginsFolder = pluginsFolder;
        this.console = console;
        player = new Player(console);
        plugins.put("Permissions", new Permissions());
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar standin-server.jar PLUGIN.jar");
            System.exit(2);
        }
        new StandInServer(new File("plugins"), System.out)
                .run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Loads and enables the plugin, runs the console's commands, then disables the plugin. */
    public void run(File pluginJar, BufferedReader commands) throws Exception {
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
        Handler log = new Handler() {
            @Override
            public void publish(LogRecord record) {
                console.println("[" + record.getLevel() + "] " + new SimpleFormatter().formatMessage(record));
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(console);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        root.addHandler(log);
        try {
            JavaPlugin plugin = load(pluginJar);
            plugin.onEnable();
            for (String line = commands.readLine(); line != null && !line.trim().equals("stop");
                    line = commands.readLine()) {
                if (!command(line.trim().split("\\s+"))) {
                    console.println(USAGE);
                }
            }
            plugin.onDisable();
        } finally {
            root.removeHandler(log);
        }
    }

    private JavaPlugin load(File pluginJar) throws Exception {
        URLClassLoader jar = new URLClassLoader(new URL[] {pluginJar.toURI().toURL()}, getClass().getClassLoader());
        URL pluginYml = jar.findResource("plugin.yml");
        if (pluginYml == null) {
            throw new IllegalArgumentException(pluginJar + " holds no plugin.yml");
        }
        PluginDescriptionFile description;
        try (InputStream in = pluginYml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = jar.loadClass(description.getMain()).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        plugin.initialize(this, description, new File(pluginsFolder, description.getName()), jar);
        plugins.put(description.getName(), plugin);
        return plugin;
    }

    /** Runs one console command; false when the line is not one. */
    private boolean command(String[] words) {
        int args = words.length - 1;
        switch (words[0]) {
            case "perm":
                if (args != 1) {
                    return false;
                }
                player.addPermission(words[1]);
                return true;
            case "give": {
                int slot = args == 2 ? number(words[1]) : -1;
                Material item = args == 2 ? Material.getMaterial(number(words[2])) : null;
                if (slot < 0 || slot >= PlayerInventory.SIZE || item == null) {
                    return false;
                }
                player.getInventory().setItem(slot, new ItemStack(item));
                return true;
            }
            case "hold": {
                int slot = args == 1 ? number(words[1]) : -1;
                if (slot < 0 || slot > 8) {
                    return false;
                }
                callEvent(new PlayerItemHeldEvent(player, slot));
                player.setHeldSlot(slot);
                return true;
            }
            case "hit": {
                if (args != 0) {
                    return false;
                }
                EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player);
                callEvent(event);
                console.println("cancelled: " + event.isCancelled());
                return true;
            }
            case "click": {
                InventorySlotType slotType = args == 1 || args == 2 ? slotType(words[1]) : null;
                Material item = args == 2 ? Material.getMaterial(number(words[2])) : null;
                if (slotType == null || args == 2 && item == null) {
                    return false;
                }
                InventoryClickEvent event =
                        new InventoryClickEvent(player, slotType, item == null ? null : new ItemStack(item));
                callEvent(event);
                console.println("cancelled: " + event.isCancelled());
                return true;
            }
            case "inv":
                if (args != 0) {
                    return false;
                }
                for (int slot = 0; slot < PlayerInventory.SIZE; slot++) {
                    ItemStack item = player.getInventory().getItem(slot);
                    if (item.getType() != Material.AIR) {
                        console.println(slot + ": " + item.getTypeId());
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private static int number(String word) {
        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static InventorySlotType slotType(String word) {
        for (InventorySlotType slotType : InventorySlotType.values()) {
            if (slotType.name().equalsIgnoreCase(word)) {
                return slotType;
            }
        }
        return null;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
        registrations.add(new Registration(type, priority, listener));
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** Hands the event to the listeners of its type, lowest priority first. */
    public void callEvent(Event event) {
        // Listeners run on the caller's thread, and anything they throw propagates out of this
        // call, ending run before onDisable. Bukkit's manager instead catches and logs what a
        // listener throws, then goes on to the next listener.
        registrations.stream().filter(registration -> registration.type() == event.getType())
                .sorted(Comparator.comparing(Registration::priority))
                .forEach(registration -> deliver(registration.listener(), event));
    }

    private static void deliver(Listener listener, Event event) {
        switch (event.getType()) {
            case ENTITY_DAMAGE -> ((EntityListener) listener).onEntityDamage((EntityDamageEvent) event);
            case PLAYER_ITEM_HELD -> ((PlayerListener) listener).onItemHeldChange((PlayerItemHeldEvent) event);
            case CUSTOM_EVENT -> ((CustomEventListener) listener).onCustomEvent(event);
            default -> {
            }
        }
    }
}
