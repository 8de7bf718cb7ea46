/*
 * Drives the plugin through the stub server by feeding it console-style lines, then checks the
 * captured standard output joined with the saved plugins/RealEconomy/config.yml text. Each test
 * builds a new server, so players, wallets and the in-memory config start empty.
 */
package me.welbera.realeconomy;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Captures what players are sent and the balances that the economy stub prints.
        System.setOut(new PrintStream(out, true));
        Server server = new Server("stubs/target/classes", "target/classes");
        for (String line : lines)
            server.run(line);
        // Reading the config throws if the plugin never saved it.
        return out + new String(Files.readAllBytes(Paths.get("plugins/RealEconomy/config.yml")));
    }

    @Test
    public void disablesItselfWithoutVault() throws Exception {
        // Without the stub build no Economy is registered, and the stub's disablePlugin drops the
        // plugin, so null shows it disabled itself.
        assertNull(new Server("target/classes").getPlugin("RealEconomy"));
    }

    @Test
    public void commandTellsVersion() throws Exception {
        assertTrue(run("console /realeconomy").contains("\u00a7aRealEconomy Version 1.0 by examplecoder."));
    }

    @Test
    public void deathEmptiesWallet() throws Exception {
        String log = run("alice money 100", "alice die", "bob die");
        assertTrue(log.contains("alice 0.0\n[alice] \u00a7aOuch.") && log.contains("[bob] \u00a7aOh you don't"));
    }

    @Test
    public void depositMovesWalletToBank() throws Exception {
        // The wallet holds 100, so -1 and 101 must fail before 50 moves, leaving 50 in the bank.
        String log = run("alice money 100", "alice sign [RealBank] Deposit -1", "alice sign [RealBank] Deposit 101", "alice sign [RealBank] Deposit 50");
        assertTrue(log.contains("Invalid amount.") && log.contains("enough money to do that.") && log.contains("alice.Balance: 50\n"));
    }

    @Test
    public void withdrawMovesBankToWallet() throws Exception {
        // After depositing all 100 the wallet is 0, so 101 fails and 50 brings the wallet to 50.0
        // and the bank to 50.
        String log = run("alice money 100", "alice sign [RealBank] Deposit 100", "alice sign [RealBank] Withdraw 101", "alice sign [RealBank] Withdraw 50");
        assertTrue(log.contains("bank account!\nalice 50.0") && log.contains("alice.Balance: 50\n"));
    }

    @Test
    public void firstJoinOpensBank() throws Exception {
        String log = run("bob join", "alice join", "alice money 100", "alice sign [RealBank] Deposit 30", "alice join");
        assertTrue(log.contains("bob.Balance: 0\n") && log.contains("alice.Balance: 30\n"));
    }
}
