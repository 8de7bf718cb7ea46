// Stand-in for Bukkit's FileConfiguration: values by path.
package org.bukkit.configuration.file;

import java.util.Properties;

public class FileConfiguration extends Properties {
    public void set(String path, Object value) {
        setProperty(path, String.valueOf(value));
    }

    public int getInt(String path) {
        // Throws on a non-numeric value, where Bukkit returns 0.
        return Integer.parseInt(getProperty(path, "0"));
    }
}
