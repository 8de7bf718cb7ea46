// Stand-in for Bukkit's Block: what stands there.
package org.bukkit.block;

public interface Block {
    Object getState();
}
