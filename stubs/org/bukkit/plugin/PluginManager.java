// Stand-in for the Bukkit server: counts the events, to which no other plug-in listens here.
package org.bukkit.plugin;

public class PluginManager {

    public int events;

    public void callEvent(Object event) {
        events++;
    }
}
