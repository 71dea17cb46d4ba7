// Stand-in for the Bukkit server: runs tasks on ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
    private long now;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(now + delay, (t) -> new ArrayList<>()).add(task);
    }

    // Runs the next tick's tasks; tells whether any are left.
    public boolean tick() {
        now++;
        while(!tasks.isEmpty() && tasks.firstKey() <= now)
            tasks.pollFirstEntry().getValue().forEach(Runnable::run);
        return !tasks.isEmpty();
    }
}
