// Stand-in for the Bukkit server: the base of the plug-in class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    public PluginCommand getCommand(String name) {
        return Bukkit.getPluginCommand(name);
    }

    public abstract void onEnable();

    public abstract void onDisable();
}
