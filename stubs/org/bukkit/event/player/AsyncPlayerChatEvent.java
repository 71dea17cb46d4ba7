// Stand-in for the Bukkit server: a chat message before it is sent.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent {

    private final String message;

    public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
