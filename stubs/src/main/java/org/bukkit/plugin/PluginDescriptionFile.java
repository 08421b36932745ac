// Stand-in for Bukkit's PluginDescriptionFile: what a plugin jar's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;

    public PluginDescriptionFile(InputStream pluginYml) {
        Map<String, Object> values = new Yaml().load(pluginYml);
        // A missing key becomes the text "null" here, whereas Bukkit rejects the file with
        // InvalidDescriptionException.
        name = String.valueOf(values.get("name"));
        main = String.valueOf(values.get("main"));
        version = String.valueOf(values.get("version"));
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }
}
