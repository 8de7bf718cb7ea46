// Stand-in for Bukkit's JavaPlugin: a plugin that the stand-in server loads.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private final FileConfiguration config = new FileConfiguration();

    public void init(Server server, PluginDescriptionFile description) {
        this.server = server;
        this.description = description;
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /**
     * Never reads config.yml from disk, unlike Bukkit, which loads it on first call.
     */
    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        StringBuilder text = new StringBuilder();
        // Writes flat "path: value" lines in hash order, not nested YAML as Bukkit does.
        config.forEach((path, value) -> text.append(path + ": " + value + "\n"));
        try {
            Files.writeString(Files.createDirectories(Path.of("plugins", description.getName())).resolve("config.yml"), text);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
