// Stand-in for the Bukkit server API: a plugin's base class.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
  public File dataFolder;

  public File getDataFolder() { return dataFolder; }

  public void onEnable() {}

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
