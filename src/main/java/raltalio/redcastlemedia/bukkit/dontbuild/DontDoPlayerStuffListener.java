/*
 * Stops non-op players from interacting, entering beds and filling or emptying buckets when the
 * shared DontBuild.permission provider grants dontbuild.all or the node for that action (interact,
 * bed or bucket). Each handler skips events that are already cancelled, events without a player
 * and a missing provider, and lets operators through. It then cancels the event and sends a red
 * chat message. The single dontbuild.bucket node covers both filling and emptying.
 */
package raltalio.redcastlemedia.bukkit.dontbuild;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class DontDoPlayerStuffListener implements Listener {
    @EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.isCancelled() || event.getPlayer() == null
			|| DontBuild.permission == null) {
			return;
		}
        if (event.getPlayer().isOp()) {
            return;
        }
        // dontbuild.interact cancels every interaction this event reports, whatever the block or
        // item involved.
        if (DontBuild.permission.has(event.getPlayer(), "dontbuild.all") ||
            DontBuild.permission.has(event.getPlayer(), "dontbuild.interact")) {
			event.getPlayer().sendMessage(ChatColor.RED + "[DontBuild] You dont have permission to touch that.");
			event.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onPlayerBedEnter(PlayerBedEnterEvent event) {
        if (event.isCancelled() || event.getPlayer() == null ||
            DontBuild.permission == null) {
            return;
        }
        if (event.getPlayer().isOp()) {
            return;
        }
        if (DontBuild.permission.has(event.getPlayer(), "dontbuild.all") ||
            DontBuild.permission.has(event.getPlayer(), "dontbuild.bed")) {
            event.getPlayer().sendMessage(ChatColor.RED +
                "[DontBuild] You dont have permission to touch that.");
			event.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onPlayerBucketFill(PlayerBucketFillEvent event) {
        if (event.isCancelled() || event.getPlayer() == null ||
            DontBuild.permission == null) {
            return;
        }
        if (event.getPlayer().isOp()) {
            return;
        }
        // Filling uses the same dontbuild.bucket node as emptying, so one node cannot allow one
        // direction while denying the other.
        if (DontBuild.permission.has(event.getPlayer(), "dontbuild.all") ||
            DontBuild.permission.has(event.getPlayer(), "dontbuild.bucket")) {
            event.getPlayer().sendMessage(ChatColor.RED + "[DontBuild] You dont have permission to use that.");
			event.setCancelled(true);
        }
    }
    
    @EventHandler
	public void onPlayerBucketEmpty(PlayerBucketEmptyEvent event) {
		if (event.isCancelled() || event.getPlayer() == null ||
			DontBuild.permission == null) {
			return;
		}
        if (event.getPlayer().isOp()) {
            return;
        }
        if (DontBuild.permission.has(event.getPlayer(), "dontbuild.all") ||
            DontBuild.permission.has(event.getPlayer(), "dontbuild.bucket")) {
            event.getPlayer().sendMessage(ChatColor.RED + "[DontBuild] You dont have permission to use that.");
            event.setCancelled(true);
        }
    }
}
