// Stand-in of the server API: chat colours, whose text is the colour code.
package org.bukkit;

public enum ChatColor {
    RED;

    @Override
    public String toString() {
        return "\u00a7c";
    }
}
