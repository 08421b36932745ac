// Stand-in for Bukkit's older Configuration: a YAML file read once, when it is created.
package org.bukkit.util.config;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class Configuration extends YamlConfiguration {
    public Configuration(File file) {
        load(file);
    }
}
