/*
 * Applies the same restricting-node scheme to paintings and to damage dealt by players, using the
 * DontBuild.permission provider. Painting placement is checked against dontbuild.build and removal
 * of a painting by a player against dontbuild.break. Damage is checked against dontbuild.pve for
 * any target and dontbuild.pvp for player targets, and dontbuild.all covers every case. Operators,
 * already-cancelled events and a missing provider are always let through.
 */
package raltalio.redcastlemedia.bukkit.dontbuild;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.painting.PaintingBreakByEntityEvent;
import org.bukkit.event.painting.PaintingBreakEvent;
import org.bukkit.event.painting.PaintingPlaceEvent;

public class DontDoEntityStuffListener implements Listener {
    
    @EventHandler
    public void onPaintingPlace(PaintingPlaceEvent event) {
        if (event.isCancelled() || event.getPlayer() == null
            || DontBuild.permission == null) {
            return;
        }
        if (event.getPlayer().isOp()) {
            return;
        }
        if (DontBuild.permission.has(event.getPlayer(), "dontbuild.all") ||
            DontBuild.permission.has(event.getPlayer(), "dontbuild.build")) {
            event.getPlayer().sendMessage(ChatColor.RED + "[DontBuild] You dont have permission to build.");
            event.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onPaintingBreak(PaintingBreakEvent event) {
        if (event.isCancelled() || DontBuild.permission == null) {
            return;
        }
        // Only removals caused by an entity are checked. Paintings broken by other causes, or
        // removed by an entity that is not a player, go ahead unchecked.
        if (event instanceof PaintingBreakByEntityEvent) {
            PaintingBreakByEntityEvent byEntity = (PaintingBreakByEntityEvent)event;
            if (!(byEntity.getRemover() instanceof Player)) {
                return;
            }
            Player player = (Player)byEntity.getRemover();
            if (player.isOp()) {
                return;
            }
            if (DontBuild.permission.has(player, "dontbuild.all") ||
                DontBuild.permission.has(player, "dontbuild.break")) {
                event.setCancelled(true);
                player.sendMessage(ChatColor.RED + "[DontBuild] You dont have permission to break.");
            }
        }
    }
    
    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        if (event.isCancelled() || DontBuild.permission == null) {
            return;
        }
        if (!(event instanceof EntityDamageByEntityEvent)) {
            return;
        }
        EntityDamageByEntityEvent byEntity = (EntityDamageByEntityEvent)event;
        Object damager = byEntity.getDamager();
        // For projectile damage the damager is the projectile itself, so the shooter is used
        // instead. An arrow fired by a player counts as that player's hit, while an arrow from a
        // skeleton fails the Player test below and is allowed.
        if (event.getCause() == EntityDamageEvent.DamageCause.PROJECTILE) {
            damager = ((Projectile)damager).getShooter();
        }
        if (!(damager instanceof Player)) {
            return;
        }
        Player player = (Player)damager;
        if (player.isOp()) {
            return;
        }
        // pve is checked first and cancels damage to any entity, players included. The pvp check
        // below therefore only matters for players who hold neither pve nor all.
        if (DontBuild.permission.has(player, "dontbuild.all") ||
            DontBuild.permission.has(player, "dontbuild.pve")) {
            
            event.setCancelled(true);
            player.sendMessage(ChatColor.RED + "[DontBuild] You dont have permission to damage others.");
            return;
        }
        // From here damage to non-player targets is allowed, because pvp applies only when the
        // victim is a player.
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        if (DontBuild.permission.has(player, "dontbuild.pvp")) {
            event.setCancelled(true);
            player.sendMessage(ChatColor.RED + "[DontBuild] You dont have permission to hurt people.");
        }
    }
}
