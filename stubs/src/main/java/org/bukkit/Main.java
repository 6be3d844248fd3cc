// Stand-in of the server's start: loads the plug-in, then turns typed player actions into events.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.painting.*;
import org.bukkit.event.player.*;

/**
 * Unlike a real server console, which takes commands, each line but op and grant names a player
 * and an action, plus a block type for break, place and damage or a target, mob or a player name,
 * for hit and shoot; it fires one event, prints the outcome and clears the messages.
 */
public class Main {
    private static final Map<String, Player> players = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Permission permission = new Permission();
        server.getServicesManager().register(Permission.class, permission);
        server.loadPlugin();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] words = in.nextLine().trim().split("\\s+");
            try {
                if (words[0].equals("op")) {
                    player(words[1]).setOp(true);
                } else if (words[0].equals("grant")) {
                    permission.playerAdd(player(words[1]), words[2]);
                } else {
                    Player player = player(words[0]);
                    Event event = event(player, words);
                    server.getPluginManager().callEvent(event);
                    System.out.println((event.isCancelled() ? "cancelled" : "allowed")
                        + (player.getMessages().isEmpty() ? "" : " " + String.join(" ", player.getMessages())));
                    player.getMessages().clear();
                }
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                // an unknown action, a word missing or a block type that is no number
                System.out.println("unknown line, skipped: " + String.join(" ", words));
            }
        }
    }

    private static Player player(String name) {
        return players.computeIfAbsent(name, key -> new Player());
    }

    private static Event event(Player player, String[] words) {
        switch (words[1]) {
            case "break": return new BlockBreakEvent(player, new Block(Integer.parseInt(words[2])));
            case "place": return new BlockPlaceEvent(player, new Block(Integer.parseInt(words[2])));
            case "damage": return new BlockDamageEvent(player, new Block(Integer.parseInt(words[2])));
            case "ignite": return new BlockIgniteEvent(player);
            case "sign": return new SignChangeEvent(player);
            case "hang": return new PaintingPlaceEvent(player);
            case "unhang": return new PaintingBreakByEntityEvent(player);
            case "hit": return new EntityDamageByEntityEvent(player, target(words[2]), DamageCause.ENTITY_ATTACK);
            case "shoot": return new EntityDamageByEntityEvent(new Projectile(player), target(words[2]), DamageCause.PROJECTILE);
            case "interact": return new PlayerInteractEvent(player);
            case "bed": return new PlayerBedEnterEvent(player);
            case "fill": return new PlayerBucketFillEvent(player);
            case "empty": return new PlayerBucketEmptyEvent(player);
            default: throw new IllegalArgumentException(words[1]);
        }
    }

    private static Entity target(String name) {
        return name.equals("mob") ? new Entity() : player(name);
    }
}
