// Stand-in for the Bukkit server API: a command's sender.
package org.bukkit.command;

public interface CommandSender {
  void sendMessage(String message);
}
