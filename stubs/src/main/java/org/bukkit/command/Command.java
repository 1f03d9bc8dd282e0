// Stand-in for the Bukkit server API: the command that onCommand receives.
package org.bukkit.command;

public class Command {
}
