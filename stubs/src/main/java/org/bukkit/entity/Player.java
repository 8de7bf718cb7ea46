// Stand-in for Bukkit's Player: prints what the player is sent.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public record Player(String getName, boolean hasPlayedBefore) implements CommandSender {
    public Player getPlayer() {
        return this;
    }

    public void sendMessage(String message) {
        System.out.println("[" + getName + "] " + message);
    }
}
