/*
 * Runs the plug-in through the stub console: run feeds input lines and players to Bukkit.main and
 * returns all it printed. Players reset on each run, but aliases and the event count persist
 * across tests.
 */
package io.github.dalrelix.runlater;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.Test;

public class RunLaterTest {

    // Feeds the input to the server's console with the players online, and returns what it printed.
    private static String run(String players, String input) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        // Each player is a name plus optional colon-separated permissions; after the input, the
        // scheduler ticks until empty, so delayed commands print by delay.
        Bukkit.main(players.split(" "));
        System.setOut(out);
        return buf.toString("UTF-8");
    }

    @Test
    public void runsCommandsLaterInTheOrderOfTheirDelays() throws Exception {
        // The event count is static and shared by all tests, so only its increase is checked.
        int events = Bukkit.getPluginManager().events;
        // Delays 5, 20, 30 and 40 set the order; #ALL runs once per online player with @p as that
        // name, skipping Bob, who holds runlater.bypass-all.
        assertEquals("""
            <Alice> hello
            Alice issued server command: /say hi Alice
            Carol issued server command: /say hi Carol
            Bob issued server command: /me waves
            CONSOLE issued server command: /say @p
            """, run("Alice Bob:runlater.bypass-all Carol", """
            runlater #CONSOLE 40 say @p
            runlater #ALL 20 say hi @p
            runlater bob 30 me waves
            runlater alice 5 c:hello
            """));
        assertEquals(events + 1, Bukkit.getPluginManager().events);
    }

    @Test
    public void replacesEveryRandomTagWithAPlayerOnline() throws Exception {
        assertEquals("CONSOLE issued server command: /say Alice Alice\n", run("Alice", "runlater #CONSOLE 1 say @r @r"));
    }

    @Test
    public void refusesOthersTooFewArgumentsAndUnknownPlayers() throws Exception {
        // Expected in turn: usage for a missing command, not-found for an offline name, and a
        // refusal sent to Alice when a delayed runlater runs as her.
        assertEquals("""
            [CONSOLE] §6Usage: §b/runlater <#CONSOLE/#ALL/{username}> <delay in ticks> <command with args...>
            [CONSOLE] §cPlayer not found!\s
            [Alice] §cFuck you, don't try to hack this server!\s
            """, run("Alice", """
            runlater #ALL 20
            runlater bob 5 say hi
            runlater alice 1 runlater #ALL 1 say hi
            """));
    }

    @Test
    public void completesTargetsDelaysAndAliases() throws Exception {
        Bukkit.getCommandAliases().put("hi", new String[] {"say hi"});
        // Each trailing tab prints completions for the next argument.
        assertEquals("""
            [Alice, Bob, #CONSOLE, #ALL]
            [20, 100, 1200]
            [hi]
            """, run("Alice Bob", "runlater \t\nrunlater #ALL \t\nrunlater #ALL 20 \t"));
    }
}
