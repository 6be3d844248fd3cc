// Stand-in of the server API.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * This has no block or sign lines here, unlike Bukkit's BlockEvent-based class.
 */
public class SignChangeEvent extends PlayerEvent {
    public SignChangeEvent(Player player) {
        super(player);
    }
}
