// Stand-in for Bukkit's Sign: its lines.
package org.bukkit.block;

public interface Sign {
    String getLine(int index);
}
