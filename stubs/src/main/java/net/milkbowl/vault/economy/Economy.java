// Stand-in for Vault's economy: a plugin that keeps players' wallets in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.plugin.java.JavaPlugin;

public class Economy extends JavaPlugin {
    private final Map<String, Double> wallets = new HashMap<>();

    public boolean hasAccount(String name) {
        return wallets.containsKey(name);
    }

    public double getBalance(String name) {
        return wallets.getOrDefault(name, 0.0);
    }

    public void withdrawPlayer(String name, double amount) {
        depositPlayer(name, -amount);
    }

    public void depositPlayer(String name, double amount) {
        // Prints the name and new balance to standard output, unlike Vault.
        System.out.println(name + " " + wallets.merge(name, amount, Double::sum));
    }
}
