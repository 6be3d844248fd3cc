// Stand-in of the server API.
package org.bukkit.plugin.java;

import org.bukkit.Server;

public abstract class JavaPlugin {
    private Server server;

    public Server getServer() {
        return server;
    }

    public void onEnable() {
    }

    /** Called by the server that loads the plug-in. */
    public final void enable(Server server) {
        this.server = server;
        onEnable();
    }
}
