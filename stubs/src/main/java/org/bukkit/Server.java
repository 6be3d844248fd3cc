// Stand-in of the server: loads the plug-in and holds its plugin and services managers.
package org.bukkit;

import java.util.Properties;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    /** Creates the class that plugin.yml on the class path names as main, and enables it. */
    public void loadPlugin() throws Exception {
        Properties yml = new Properties(); // reads plugin.yml's flat "key: value" lines
        yml.load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        ((JavaPlugin) Class.forName(yml.getProperty("main")).newInstance()).enable(this);
    }
}
