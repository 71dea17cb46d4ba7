// Stand-in for the Bukkit server: a player online, who can chat, which fires the chat event.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Player extends CommandSender {

    public Player(String name, Set<String> permissions) {
        super(name, permissions);
    }

    public void chat(String message) {
        AsyncPlayerChatEvent ev = new AsyncPlayerChatEvent(false, this, message, null);
        Bukkit.getPluginManager().callEvent(ev);
        System.out.println("<" + getName() + "> " + ev.getMessage());
    }
}
