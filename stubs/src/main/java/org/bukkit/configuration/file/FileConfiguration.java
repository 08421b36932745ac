// Stand-in for Bukkit's FileConfiguration: YAML settings read by dotted paths, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private boolean copyDefaults;

    public class Options {
        /** With true, save writes each default that has no value of its own. */
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    public Options options() {
        return new Options();
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public void load(InputStream in) {
        Map<String, Object> read = new Yaml().load(in);
        values = read == null ? new LinkedHashMap<>() : read;
    }

    /** A missing file leaves no values. */
    public void load(File file) {
        // A missing file is skipped silently here, whereas Bukkit's load(File) throws
        // FileNotFoundException.
        if (file.exists()) {
            try (InputStream in = Files.newInputStream(file.toPath())) {
                load(in);
            } catch (IOException e) {
                Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot read " + file, e);
            }
        }
    }

    public void save(File file) throws IOException {
        Map<String, Object> written = new LinkedHashMap<>();
        if (copyDefaults && defaults != null) {
            written.putAll(defaults.values);
        }
        written.putAll(values);
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(written, out);
        }
    }

    /** Walks nested sections along a path such as "Armour.Leather"; unset paths read the defaults. */
    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public String getString(String path) {
        return getString(path, null);
    }
}
