// Stand-in for Bukkit's PluginDescriptionFile: the flat "key: value" lines of a plugin.yml.
package org.bukkit.plugin;

import java.util.Properties;

public class PluginDescriptionFile extends Properties {
    public String getName() {
        return getProperty("name");
    }

    public String getVersion() {
        return getProperty("version");
    }
}
