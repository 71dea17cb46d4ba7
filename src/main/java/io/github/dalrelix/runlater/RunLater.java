/*
 * Enabling the plugin creates one RunLaterCommand and sets it as both executor and tab completer
 * of the runlater command; disabling does nothing.
 */
package io.github.dalrelix.runlater;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public final class RunLater extends JavaPlugin {

    @Override
    public void onEnable() {
        PluginCommand pc = getCommand("runlater");
        RunLaterCommand cmd = new RunLaterCommand(this);

        pc.setExecutor(cmd);
        pc.setTabCompleter(cmd);
    }

    @Override
    public void onDisable() {
    }
}
