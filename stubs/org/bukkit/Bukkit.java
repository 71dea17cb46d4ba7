// Stand-in for the Bukkit server: its static calls, and the console that loads the plug-in.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final PluginManager pluginManager = new PluginManager();
    private static final CommandSender console = new CommandSender("CONSOLE", null);
    private static final Map<String, Player> players = new LinkedHashMap<>();
    private static final Map<String, String[]> aliases = new HashMap<>();
    private static final Map<String, PluginCommand> commands = new HashMap<>();

    public static void main(String[] args) throws Exception {
        players.clear();
        for(String arg : args) {
            String[] p = arg.split(":");
            players.put(p[0].toLowerCase(), new Player(p[0], new HashSet<>(Arrays.asList(p).subList(1, p.length))));
        }
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        for(Object name : ((Map<?, ?>) yml.get("commands")).keySet())
            commands.put((String) name, new PluginCommand());
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.onEnable();

        Scanner in = new Scanner(System.in);
        while(in.hasNextLine())
            dispatchCommand(console, in.nextLine());
        while(scheduler.tick());
        plugin.onDisable();
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public static Player getPlayer(String name) {
        // Only an exact name matches here, in any case; real Bukkit also accepts a unique name
        // prefix.
        return players.get(name.toLowerCase());
    }

    public static Map<String, String[]> getCommandAliases() {
        return aliases;
    }

    public static PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    // A line that ends in a tab, as at the console, prints its completions instead.
    public static void dispatchCommand(CommandSender sender, String line) {
        String[] w = line.replace("\t", "").split(" ", -1);
        String[] args = Arrays.copyOfRange(w, 1, w.length);
        PluginCommand pc = commands.get(w[0]);
        // A command outside plugin.yml is only printed here, where real Bukkit would run it.
        if(pc == null)
            System.out.println(sender.getName() + " issued server command: /" + line);
        else if(line.endsWith("\t"))
            System.out.println(pc.completer.onTabComplete(sender, pc, w[0], args));
        else
            pc.executor.onCommand(sender, pc, w[0], args);
    }
}
