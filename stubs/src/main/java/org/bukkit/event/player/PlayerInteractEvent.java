// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/**
 * Cannot be cancelled in this stub, unlike Bukkit's cancellable event.
 */
public record PlayerInteractEvent(Player getPlayer, Block getClickedBlock, Action getAction) {
}
