// Stand-in for Bukkit's YamlConfiguration: loads a YAML file or stream into a configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.InputStream;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        config.load(file);
        return config;
    }

    public static YamlConfiguration loadConfiguration(InputStream in) {
        YamlConfiguration config = new YamlConfiguration();
        config.load(in);
        return config;
    }
}
