// Stand-in for the Bukkit server: a command, only passed along.
package org.bukkit.command;

public class Command {
}
