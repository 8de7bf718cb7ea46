// Stand-in for Bukkit's chat colours.
package org.bukkit;

public enum ChatColor {
    GREEN, RED;

    public String toString() {
        return "\u00a7" + (this == GREEN ? 'a' : 'c');
    }
}
