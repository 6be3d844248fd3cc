// Stand-in of the server API: its player is null for fire that no player set.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * This has no block here, unlike Bukkit, where it is a BlockEvent.
 */
public class BlockIgniteEvent extends PlayerEvent {
    public BlockIgniteEvent(Player player) {
        super(player);
    }
}
