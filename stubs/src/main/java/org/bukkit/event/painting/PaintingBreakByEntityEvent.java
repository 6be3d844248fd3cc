// Stand-in of the server API.
package org.bukkit.event.painting;

import org.bukkit.entity.Entity;

/**
 * Carries only the remover and no painting, unlike Bukkit's event.
 */
public class PaintingBreakByEntityEvent extends PaintingBreakEvent {
    private final Entity remover;

    public PaintingBreakByEntityEvent(Entity remover) {
        this.remover = remover;
    }

    public Entity getRemover() {
        return remover;
    }
}
