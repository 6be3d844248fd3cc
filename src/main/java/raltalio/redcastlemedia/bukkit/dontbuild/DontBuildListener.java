/*
 * Blocks non-op players from breaking, placing, damaging and igniting blocks and from editing
 * signs, whenever the shared DontBuild.permission provider grants them a restricting node such as
 * dontbuild.all, dontbuild.break, dontbuild.build or dontbuild.fire. Holding a node takes the
 * right away rather than giving it. Every handler runs in the same order: it skips events that are
 * already cancelled, events with no player and the case where no provider is set, lets operators
 * through, then checks nodes and cancels the event with a red chat message.
 */
package raltalio.redcastlemedia.bukkit.dontbuild;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;

public class DontBuildListener implements Listener {
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		// With no provider in DontBuild.permission, nothing is checked and every action is
		// allowed.
		if (event.isCancelled() || event.getPlayer() == null
			|| DontBuild.permission == null) {
			return;
		}
        if (event.getPlayer().isOp()) {
            return;
        }
        // The per-type node ends in the block's numeric type id, for example dontbuild.break.1 for
        // a block of type 1.
        boolean specificPerms = event.getPlayer().isOp() ? false : DontBuild.permission.has(event.getPlayer(), "dontbuild.break."+event.getBlock().getTypeId());
        boolean generalPerms = DontBuild.permission.has(event.getPlayer(), "dontbuild.break");
        boolean globalPerms = DontBuild.permission.has(event.getPlayer(), "dontbuild.all");
        // A per-type node flips the general rule. Together with dontbuild.break or dontbuild.all
        // it exempts its type, so dontbuild.break plus dontbuild.break.1 lets type 1 be broken and
        // cancels every other type. On its own, dontbuild.break.1 forbids breaking type 1 only.
        if ((globalPerms && !specificPerms) || (generalPerms && !specificPerms) || (!generalPerms && !globalPerms && specificPerms)) {
            event.getPlayer().sendMessage(ChatColor.RED + "[DontBuild] You dont have permission to break.");
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		if (event.isCancelled() || event.getPlayer() == null
			|| DontBuild.permission == null) {
			return;
		}
        if (event.getPlayer().isOp()) {
            return;
        }
        boolean specificPerms = event.getPlayer().isOp() ? false : DontBuild.permission.has(event.getPlayer(), "dontbuild.build."+event.getBlock().getTypeId());
        boolean generalPerms = DontBuild.permission.has(event.getPlayer(), "dontbuild.build");
        boolean globalPerms = DontBuild.permission.has(event.getPlayer(), "dontbuild.all");
        // The rule is the same as for breaking but uses dontbuild.build nodes, so
        // dontbuild.build.4 alone forbids placing type 4 only.
        if ((globalPerms && !specificPerms) || (generalPerms && !specificPerms) || (!generalPerms && !globalPerms && specificPerms)) {
		  	event.setCancelled(true);
            event.getPlayer().sendMessage(ChatColor.RED + "[DontBuild] You dont have permission to build.");
        }

	}
    
	@EventHandler
	public void onBlockDamage(BlockDamageEvent event) {
		if (event.isCancelled() || DontBuild.permission == null
            || event.getPlayer() == null) {
			return;
		}
		if (event.getPlayer().isOp()) {
			return;
		}
        // Unlike breaking, a per-type node on its own does not cancel damage. A player holding
        // only dontbuild.break.1 can still hit that block, and the break handler stops the actual
        // break.
        boolean globalPerms = DontBuild.permission.has(event.getPlayer(), "dontbuild.all");
        boolean generalPerms = DontBuild.permission.has(event.getPlayer(), "dontbuild.break");
        boolean specificPerms = DontBuild.permission.has(event.getPlayer(), "dontbuild.break."+event.getBlock().getTypeId());
		// A per-type node exempts its block type here too, so that type can be mined.
		if ((globalPerms || generalPerms) && !specificPerms) {
			event.setCancelled(true);
            event.getPlayer().sendMessage(ChatColor.RED + "[DontBuild] You dont have permission to break.");
		}
	}
	
	@EventHandler
    public void onBlockIgnite(BlockIgniteEvent event) {
        // getPlayer is null when fire starts without a player, for example from lava or lightning,
        // so those ignitions are never cancelled here.
        if (event.isCancelled() || event.getPlayer() == null ||
            DontBuild.permission == null) {
			return;
		}
		if (event.getPlayer().isOp()) {
			return;
		}
		if (DontBuild.permission.has(event.getPlayer(), "dontbuild.all") ||
		    DontBuild.permission.has(event.getPlayer(), "dontbuild.fire")) {
			event.setCancelled(true);
            event.getPlayer().sendMessage(ChatColor.RED + "[DontBuild] You dont have permission to set stuff on fire.");
		}
    }
    
    @EventHandler
    public void onSignChange(SignChangeEvent event) {
        if (event.isCancelled() || DontBuild.permission == null
            || event.getPlayer() == null) {
            return;
        }
        if (event.getPlayer().isOp()) {
            return;
        }
        // Sign text edits are checked against the break nodes, not the build nodes.
        if (DontBuild.permission.has(event.getPlayer(), "dontbuild.all") ||
            DontBuild.permission.has(event.getPlayer(), "dontbuild.break")) {
            event.setCancelled(true);
            event.getPlayer().sendMessage(ChatColor.RED + "[DontBuild] You dont have permission to break.");
        }
    }
}
