// Stand-in for the Bukkit server: keeps a command's executor and completer.
package org.bukkit.command;

public class PluginCommand extends Command {

    public TabExecutor executor, completer;

    public void setExecutor(TabExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabExecutor completer) {
        this.completer = completer;
    }
}
