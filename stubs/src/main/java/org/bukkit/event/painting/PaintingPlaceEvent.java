// Stand-in of the server API.
package org.bukkit.event.painting;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PaintingPlaceEvent extends PlayerEvent {
    public PaintingPlaceEvent(Player player) {
        super(player);
    }
}
