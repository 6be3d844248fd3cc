/*
 * Drives the plug-in end to end on the stub server: before each test the stub Permission service
 * is registered and the plug-in loaded, then each test grants nodes to new players, fires events
 * through the plugin manager and compares the outcome string that fire builds. The stops helper
 * checks one action three ways: no nodes, its own node, and dontbuild.all alone.
 */
package raltalio.redcastlemedia.bukkit.dontbuild;

import static org.junit.Assert.assertEquals;

import java.util.function.Function;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.painting.*;
import org.bukkit.event.player.*;
import org.junit.Before;
import org.junit.Test;

public class DontBuildTest {
    /**
     * An uncancelled event that sent no message, since an empty message list prints as [].
     */
    private static final String ALLOWED = "allowed[]";
    /**
     * Not final: enablingWithoutPermissionSystemStopsNothing swaps in a server where no Permission
     * service is registered.
     */
    private Server server = new Server();
    private final Permission permission = new Permission();

    @Before
    public void load() throws Exception {
        // The service must be registered before loadPlugin, because DontBuild.onEnable looks it up
        // once while enabling; in the other order DontBuild.permission would be null.
        server.getServicesManager().register(Permission.class, permission);
        server.loadPlugin();
    }

    /**
     * With no nodes the player is unknown to the stub permission, so has answers false for every
     * node.
     */
    private Player player(String... nodes) {
        Player player = new Player();
        for (String node : nodes) {
            permission.playerAdd(player, node);
        }
        return player;
    }

    /** Fires the event: "allowed" or "cancelled", then what the player was told. */
    private String fire(Event event, Player player) {
        server.getPluginManager().callEvent(event);
        // Messages are not cleared, so a player fired at more than once must have been told
        // nothing earlier for the later comparisons to hold.
        return (event.isCancelled() ? "cancelled" : "allowed") + player.getMessages();
    }

    private static String denied(String what) {
        return "cancelled[" + ChatColor.RED + "[DontBuild] You dont have permission to " + what + "]";
    }

    /**
     * The action is applied once per player so each check gets a fresh event, since a cancel flag
     * set by one fire stays on its event.
     */
    private void stops(String what, Function<Player, Event> action, String node) {
        Player free = player();
        assertEquals(ALLOWED, fire(action.apply(free), free));
        for (String held : new String[] {node, "dontbuild.all"}) {
            Player player = player(held);
            assertEquals(denied(what), fire(action.apply(player), player));
        }
    }

    private static Event hit(Entity damager, Entity target) {
        return new EntityDamageByEntityEvent(damager, target, DamageCause.ENTITY_ATTACK);
    }

    @Test
    public void enablingWithoutPermissionSystemStopsNothing() throws Exception {
        Player player = player("dontbuild.all");
        // The player was granted on the shared permission, but the new server never registers it,
        // so the reloaded plug-in gets a null permission and even dontbuild.all stops nothing.
        server = new Server();
        server.loadPlugin();
        assertEquals(ALLOWED, fire(new PlayerInteractEvent(player), player));
    }

    @Test
    public void breakingBlocks() {
        stops("break.", p -> new BlockBreakEvent(p, new Block(4)), "dontbuild.break");
    }

    @Test
    public void placingBlocks() {
        stops("build.", p -> new BlockPlaceEvent(p, new Block(4)), "dontbuild.build");
    }

    @Test
    public void hittingBlocks() {
        // Hitting a block counts as breaking, with the same node and message as BlockBreakEvent.
        stops("break.", p -> new BlockDamageEvent(p, new Block(4)), "dontbuild.break");
    }

    @Test
    public void settingFire() {
        stops("set stuff on fire.", BlockIgniteEvent::new, "dontbuild.fire");
    }

    @Test
    public void editingSigns() {
        // Editing a sign is checked with the break node and message.
        stops("break.", SignChangeEvent::new, "dontbuild.break");
    }

    @Test
    public void hangingPaintings() {
        stops("build.", PaintingPlaceEvent::new, "dontbuild.build");
    }

    @Test
    public void breakingPaintings() {
        stops("break.", PaintingBreakByEntityEvent::new, "dontbuild.break");
    }

    @Test
    public void hurtingOthers() {
        stops("damage others.", p -> hit(p, new Entity()), "dontbuild.pve");
        // The projectile's shooter is checked as if it had hit directly.
        stops("damage others.", p -> new EntityDamageByEntityEvent(new Projectile(p), new Entity(),
            DamageCause.PROJECTILE), "dontbuild.pve");
    }

    @Test
    public void interacting() {
        stops("touch that.", PlayerInteractEvent::new, "dontbuild.interact");
    }

    @Test
    public void enteringBeds() {
        stops("touch that.", PlayerBedEnterEvent::new, "dontbuild.bed");
    }

    @Test
    public void fillingAndEmptyingBuckets() {
        stops("use that.", PlayerBucketFillEvent::new, "dontbuild.bucket");
        stops("use that.", PlayerBucketEmptyEvent::new, "dontbuild.bucket");
    }

    @Test
    public void perTypeNodeExemptsWithGeneralNodeAndStopsAlone() {
        // Trace: with break and break.4, type 4 is exempt for breaking and hitting while type 5
        // still falls under dontbuild.break; all with build.4 exempts type 4 as well; build.4
        // alone stops only type 4.
        Player exempt = player("dontbuild.break", "dontbuild.break.4");
        assertEquals(ALLOWED, fire(new BlockBreakEvent(exempt, new Block(4)), exempt));
        assertEquals(ALLOWED, fire(new BlockDamageEvent(exempt, new Block(4)), exempt));
        assertEquals(denied("break."), fire(new BlockBreakEvent(exempt, new Block(5)), exempt));
        Player global = player("dontbuild.all", "dontbuild.build.4");
        assertEquals(ALLOWED, fire(new BlockPlaceEvent(global, new Block(4)), global));
        Player only = player("dontbuild.build.4");
        assertEquals(ALLOWED, fire(new BlockPlaceEvent(only, new Block(5)), only));
        assertEquals(denied("build."), fire(new BlockPlaceEvent(only, new Block(4)), only));
    }

    @Test
    public void opsAndCancelledEventsAreLeftAlone() {
        Player op = player("dontbuild.all");
        op.setOp(true);
        assertEquals(ALLOWED, fire(new PlayerInteractEvent(op), op));
        Player held = player("dontbuild.all");
        Event cancelled = new PlayerInteractEvent(held);
        // An event cancelled before firing stays cancelled and the player gets no message.
        cancelled.setCancelled(true);
        assertEquals("cancelled[]", fire(cancelled, held));
    }

    @Test
    public void onlyPlayersAreStoppedAndToldOnce() {
        Player pvp = player("dontbuild.pvp");
        assertEquals(ALLOWED, fire(hit(pvp, new Entity()), pvp));
        // dontbuild.pvp covers players only: a mob may be hit, a player not.
        assertEquals(denied("hurt people."), fire(hit(pvp, player()), pvp));
        Player both = player("dontbuild.pve", "dontbuild.pvp");
        // Holding both nodes gives one message, the pve one, not two.
        assertEquals(denied("damage others."), fire(hit(both, player()), both));
        Player target = player();
        // None of the next three has a player as actor: a mob's projectile, fire with a null
        // player and a painting broken by a mob.
        assertEquals(ALLOWED, fire(new EntityDamageByEntityEvent(new Projectile(new Entity()), target,
            DamageCause.PROJECTILE), target));
        assertEquals(ALLOWED, fire(new BlockIgniteEvent(null), target));
        assertEquals(ALLOWED, fire(new PaintingBreakByEntityEvent(new Entity()), target));
    }
}
