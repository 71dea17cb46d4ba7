/*
 * Schedules a command line to run after a delay in ticks, as the console, as each online player or
 * as one named player. onCommand checks permission and arguments, then joins every word from the
 * third argument on into one string and hands the Bukkit scheduler a task. That task resolves the
 * @r and @p tags through filterTags only when it runs. For a player target, a resolved string
 * starting with c: is spoken as chat instead of dispatched as a command.
 */
package io.github.dalrelix.runlater;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class RunLaterCommand implements TabExecutor {

    private final RunLater plugin;

    public RunLaterCommand(RunLater plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!sender.hasPermission("runlater.admin")) {
            sender.sendMessage("§cFuck you, don't try to hack this server! ");
            return true;
        }

        // The delay must be an optional minus sign followed by digits, so 100 passes while 1.5 or
        // 5s shows the usage line.
        if(args.length < 3 || !args[1].matches("-?\\d+")) {
            sender.sendMessage(String.format("§6Usage: §b/%s <#CONSOLE/#ALL/{username}> <delay in ticks> <command with args...>", label));
            return true;
        }

        // Example: /runlater #ALL 20 say hi @p gives args [#ALL, 20, say, hi, @p], so cmdString is
        // "say hi @p".
        StringBuilder cmd = new StringBuilder();
        for (int i = 2; i < args.length; i++) {
            cmd.append(args[i]);
            if (i != args.length - 1)
                cmd.append(" ");
        }
        String cmdString = cmd.toString();
        long delay = Long.parseLong(args[1]);

        // Both target keywords match in any letter case; anything else is treated as a player
        // name.
        if(args[0].equalsIgnoreCase("#console"))
            Bukkit.getScheduler().runTaskLater(plugin, () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), filterTags(null, cmdString)), delay);
        else if(args[0].equalsIgnoreCase("#all"))
            Bukkit.getScheduler().runTaskLater(plugin, () -> Bukkit.getOnlinePlayers().forEach((p) -> {
                // Players with runlater.bypass-all are skipped, and tags are resolved once per
                // player, so @p becomes each player's own name.
                if(p.hasPermission("runlater.bypass-all")) return;
                String c = filterTags(p, cmdString);
                if(c.startsWith("c:")) sendChat(p, c.substring(2));
                else Bukkit.dispatchCommand(p, c);
            }), delay);
        else {
            // The player is looked up when the command is issued, not when the delayed task runs.
            Player target = Bukkit.getPlayer(args[0]);

            if(target == null)
                sender.sendMessage("§cPlayer not found! ");
            else
                Bukkit.getScheduler().runTaskLater(plugin, () -> {
                    String c = filterTags(target, cmdString);
                    if(c.startsWith("c:")) sendChat(target, c.substring(2));
                    else Bukkit.dispatchCommand(target, filterTags(target, cmdString));
                }, delay);
        }

        return true;
    }

    private void sendChat(Player who, String message) {
        // Player.chat fires the chat event itself, so listeners see the message once.
        who.chat(message);
    }

    /**
     * Filters all known available tags
     *
     * @param target The target of argument @p
     * @param c The string to be filtered
     * @return The filtered command strings
     */
    private String filterTags(Player target, String c) {
        // One random player is drawn per call, so every @r in a string gets the same name. This
        // tag stays as it is while no player is online.
        if(c.contains("@r") && !Bukkit.getOnlinePlayers().isEmpty())
            c = c.replace("@r", getRandomPlayer().getName());
        // For #CONSOLE the target is null, so @p is left in the text unchanged.
        if(target != null && c.contains("@p"))
            c = c.replace("@p", target.getName());

        return c;
    }

    /**
     * Get a random player.
     */
    private static Player getRandomPlayer() {
        // nextInt throws on a bound of zero, so a caller must first make sure some player is
        // online, as filterTags does.
        Random r = new Random();
        ArrayList<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
        return players.get(r.nextInt(players.size()));
    }

    /**
     * At the standard 20 ticks per second, these delays are one second, five seconds and one
     * minute.
     */
    private static final List<String> DEFAULT_DELAYS = Arrays.asList("20", "100", "1200");

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if(args.length == 1) {
            List<String> targets = new ArrayList<>();

            // The list is not narrowed by what the sender has typed so far.
            Bukkit.getOnlinePlayers().forEach((p) -> targets.add(p.getName()));
            targets.add("#CONSOLE");
            targets.add("#ALL");

            return targets;
        } else if(args.length == 2)
            return DEFAULT_DELAYS;
        else if(args.length == 3)
            return new LinkedList<>(Bukkit.getCommandAliases().keySet());

        // Returning null leaves completion of later arguments to Bukkit's default.
        return null;
    }
}
