// Stand-in of Vault's permission API: answers from the nodes granted here, by exact node.
package net.milkbowl.vault.permission;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.bukkit.entity.Player;

public class Permission {
    private final Map<Player, Set<String>> nodes = new HashMap<>();

    /**
     * Only exact nodes granted here count, unlike Vault, where the player's own permissions
     * decide.
     */
    public boolean has(Player player, String node) {
        return nodes.getOrDefault(player, Collections.emptySet()).contains(node);
    }

    public boolean playerAdd(Player player, String node) {
        return nodes.computeIfAbsent(player, key -> new HashSet<>()).add(node);
    }
}
