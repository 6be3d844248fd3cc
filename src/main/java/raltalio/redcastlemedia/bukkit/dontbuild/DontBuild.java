/*
 * Enables the plug-in: looks up the Permission service, keeps it in a static field and registers
 * three listeners with the server.
 */
package raltalio.redcastlemedia.bukkit.dontbuild;

import net.milkbowl.vault.permission.Permission;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/** The main class: takes the server's permission system, if any, and registers the listeners. */
public class DontBuild extends JavaPlugin {
    public static Permission permission;

    @Override
    public void onEnable() {
        RegisteredServiceProvider<Permission> provider =
            getServer().getServicesManager().getRegistration(Permission.class);
        // getRegistration gives null when no Permission service is registered, so permission is
        // null then; as it is static, each enable resets it.
        permission = provider == null ? null : provider.getProvider();
        getServer().getPluginManager().registerEvents(new DontBuildListener(), this);
        getServer().getPluginManager().registerEvents(new DontDoEntityStuffListener(), this);
        getServer().getPluginManager().registerEvents(new DontDoPlayerStuffListener(), this);
    }
}
