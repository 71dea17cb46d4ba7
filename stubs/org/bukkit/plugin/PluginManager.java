// Stand-in for the Bukkit server: hands on events, to which no other plug-in listens here.
package org.bukkit.plugin;

public class PluginManager {

    public void callEvent(Object event) {
    }
}
