// Stand-in for the Bukkit server: a player online, who can chat.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    public Player(String name, Set<String> permissions) {
        super(name, permissions);
    }

    public void chat(String message) {
        System.out.println("<" + getName() + "> " + message);
    }
}
