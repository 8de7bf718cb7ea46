/*
 * Links a Bukkit plugin to Vault's economy service and keeps a separate per-player bank balance in
 * the plugin config, stored under RealBank.Players.<name>.Balance. On enable it looks up the
 * Economy provider, disabling itself if none is found, and only then registers its own event
 * handlers. Right-clicking a "[RealBank]" sign moves the amount written on it between the Vault
 * wallet and the config balance. Dying empties the wallet but leaves the bank balance alone, and a
 * first join seeds the bank balance at zero. Each change to the bank balance is written to disk at
 * once with saveConfig.
 */
package me.welbera.realeconomy;

import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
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

public class Main extends JavaPlugin implements Listener
{
    public final Logger logger = Logger.getLogger("Minecraft");
    public static Main plugin;
    /**
     * Set once by setupEconomy; the handlers below call it without a null check, which holds
     * because onEnable registers them only after a provider was found.
     */
    public static Economy economy = null;


    public void loadConfiguration()
    {
        // Writes the in-memory config to disk, which creates the file on first start.
        saveConfig();
    }

    private boolean setupEconomy()
    {
        // Returns false when Vault is absent or no plugin has registered an Economy service, and
        // onEnable then disables this plugin.
        if (getServer().getPluginManager().getPlugin("Vault") == null)
            return false;
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null)
            return false;
        economy = rsp.getProvider();
        return economy != null;
    }

    public void onDisable()
    {
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Has Been Disabled!");
    }

    public void onEnable(){
        if (!setupEconomy() )
        {
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has Been Enabled!");
        // Registration comes after the economy check, so no handler can fire while economy is
        // still null.
        Bukkit.getPluginManager().registerEvents(this, this);
        loadConfiguration();
        try {
            Class.forName("me.welbera.realeconomy.Main");
        } catch (ClassNotFoundException e) {
        }
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    PluginDescriptionFile pdfFile = this.getDescription();
    if (cmd.getName().equalsIgnoreCase("realeconomy")) {
        sender.sendMessage(ChatColor.GREEN + "RealEconomy Version " + pdfFile.getVersion() + " by examplecoder.");
    }
    // Returns true for every command, so Bukkit never prints the usage text.
    return true;
}

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent p) {
        Player player = p.getEntity().getPlayer();
            if (economy.hasAccount(player.getName())) {
                // Withdraws the whole current wallet balance, so a wallet of 150 drops to 0; the
                // bank balance in the config is not touched.
                economy.withdrawPlayer(player.getName(), economy.getBalance(player.getName()));
                player.sendMessage(ChatColor.GREEN + "Ouch. You just lost all your cash. Use the bank more often. If there's no bank, contact your admin.");
            }
        if (!economy.hasAccount(player.getName())){
            player.sendMessage(ChatColor.GREEN + "Oh you don't even have an account. If you did, you would have lost all the money in it.");
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent p) {
        Player player = p.getPlayer();
        Block b = p.getClickedBlock();

        // getClickedBlock is null for clicks in the air, so that check must come first; only a
        // right-click on a sign goes further.
        if (b == null || !(b.getState() instanceof Sign) || !(p.getAction().equals(Action.RIGHT_CLICK_BLOCK))){
            return;
        } else {
            Sign sign = (Sign) b.getState();
            // Players without a Vault account get no message at all.
            if (economy.hasAccount(player.getName())) {
        if (sign.getLine(0).equalsIgnoreCase("[RealBank]")) {
            if (sign.getLine(1).equalsIgnoreCase("Deposit")) {
                // Line three of the sign must hold a whole number, read as the amount to move.
                int amountdepositing = Integer.parseInt(sign.getLine(2));
                // Zero passes this check; with a positive wallet it reaches the less-than branch
                // and reports success without moving money.
                if (amountdepositing < 0) {
                    player.sendMessage(ChatColor.RED + "Invalid amount.");
                    return;
                }
                // This only warns and does not return, but neither branch below matches, so
                // nothing moves; with a wallet of 50 and an amount of 80, only the message
                // appears.
                if (amountdepositing > economy.getBalance(player.getName())) {
                    player.sendMessage(ChatColor.RED + "You don't have enough money to do that.");
                }
                // With a wallet of 100 and an amount of 40, the wallet drops to 60 and the bank
                // balance rises by 40; getInt reads 0 for a player with no stored balance.
                if (amountdepositing < economy.getBalance(player.getName())) {
                    economy.withdrawPlayer(player.getName(), amountdepositing);
                    getConfig().set("RealBank.Players." + player.getName() + ".Balance", getConfig().getInt("RealBank.Players." + player.getName() + ".Balance") + amountdepositing);
                    saveConfig();
                    player.sendMessage(ChatColor.GREEN + "Transaction successful.");
                }
                else if (amountdepositing == economy.getBalance(player.getName())) {
                    economy.withdrawPlayer(player.getName(), amountdepositing);
                    getConfig().set("RealBank.Players." + player.getName() + ".Balance", getConfig().getInt("RealBank.Players." + player.getName() + ".Balance") + amountdepositing);
                    saveConfig();
                    player.sendMessage(ChatColor.GREEN + "Transaction successful.");
                }
            }
            // Withdrawals are checked against the bank balance in the config, not against the
            // Vault wallet.
            if (sign.getLine(1).equalsIgnoreCase("Withdraw")) {
                int amountwithdrawing = Integer.parseInt(sign.getLine(2));
                if (amountwithdrawing < 0) {
                    player.sendMessage(ChatColor.RED + "Invalid amount.");
                    return;
                }
                if (amountwithdrawing > getConfig().getInt("RealBank.Players." + player.getName() + ".Balance")) {
                    player.sendMessage(ChatColor.RED + "You don't have enough money in your bank account!");
                }
                // With a bank balance of 100 and an amount of 30, the wallet gains 30 and the bank
                // balance drops to 70.
                if (amountwithdrawing < getConfig().getInt("RealBank.Players." + player.getName() + ".Balance")) {
                    economy.depositPlayer(player.getName(), amountwithdrawing);
                    getConfig().set("RealBank.Players." + player.getName() + ".Balance", getConfig().getInt("RealBank.Players." + player.getName() + ".Balance") - amountwithdrawing);
                    saveConfig();
                    player.sendMessage(ChatColor.GREEN + "Transaction successful.");
                }
                else if (amountwithdrawing == getConfig().getInt("RealBank.Players." + player.getName() + ".Balance")) {
                    economy.depositPlayer(player.getName(), amountwithdrawing);
                    getConfig().set("RealBank.Players." + player.getName() + ".Balance", getConfig().getInt("RealBank.Players." + player.getName() + ".Balance") - amountwithdrawing);
                    saveConfig();
                    player.sendMessage(ChatColor.GREEN + "Transaction successful.");
                }
            }
        }
        }
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent p){
        Player player = p.getPlayer();
        // hasPlayedBefore is false only on a first join, so an existing bank balance is never
        // reset here.
        if (!player.hasPlayedBefore()) {
            getConfig().set("RealBank.Players." + player.getName() + ".Balance", "0");
            saveConfig();
        }
    }
}
