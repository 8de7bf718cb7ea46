// Stand-in for the Minecraft server (Bukkit): loads plugins, hands them events and runs console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Set<String> played = new HashSet<>();

    public Server(String... paths) throws Exception {
        Bukkit.server = this;
        for (String path : paths) {
            URLClassLoader loader = new URLClassLoader(new URL[] {new File(path).toURI().toURL()}, getClass().getClassLoader());
            PluginDescriptionFile description = new PluginDescriptionFile();
            description.load(loader.findResource("plugin.yml").openStream());
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getProperty("main")).getConstructor().newInstance();
            plugin.init(this, description);
            plugins.add(plugin);
        }
        List.copyOf(plugins).forEach(JavaPlugin::onEnable);
    }

    public Server getPluginManager() {
        return this;
    }

    public Server getServicesManager() {
        return this;
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.stream().filter(plugin -> plugin.getDescription().getName().equals(name)).findFirst().orElse(null);
    }

    /**
     * Removes the plugin from the list, so getPlugin then gives null, unlike Bukkit, which keeps a
     * disabled plugin findable by name.
     */
    public void disablePlugin(JavaPlugin plugin) {
        plugins.remove(plugin);
        plugin.onDisable();
    }

    /**
     * Ignores the plugin argument, so handlers stay registered after it is disabled, unlike
     * Bukkit, which unregisters them on disable.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Returns the first loaded plugin that is an instance of the class, unlike Bukkit, which
     * returns only providers registered as services.
     */
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return plugins.stream().filter(service::isInstance).map(plugin -> new RegisteredServiceProvider<>(service.cast(plugin))).findFirst().orElse(null);
    }

    private void call(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void run(String line) throws Exception {
        String[] word = (line + "    ").split(" ", -1);
        Player player = new Player(word[0], played.contains(word[0]));
        String command = word[1].substring(1);
        switch (word[1]) {
            case "join" -> call(new PlayerJoinEvent(new Player(word[0], !played.add(word[0]))));
            case "money" -> getRegistration(Economy.class).getProvider().depositPlayer(word[0], Double.parseDouble(word[2]));
            case "sign" -> call(new PlayerInteractEvent(player, () -> (Sign) index -> word[2 + index], Action.RIGHT_CLICK_BLOCK));
            case "die" -> call(new PlayerDeathEvent(player));
            default -> plugins.stream().filter(plugin -> word[1].startsWith("/") && plugin.getDescription().containsKey(command))
                    .forEach(plugin -> plugin.onCommand(word[0].equals("console") ? System.out::println : player, new Command(command), command, new String[0]));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(args);
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            try {
                server.run(line);
            } catch (Exception e) {
                System.out.println("Could not run " + line + ": " + e);
            }
        }
        List.copyOf(server.plugins).forEach(server::disablePlugin);
    }
}
