// Stand-in for the Bukkit server API and the Minecraft server.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Properties;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
  static JavaPlugin plugin;

  public static void main(String[] args) throws Exception {
    enable(new File("plugins"));
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine())
      dispatchCommand(getConsoleSender(), in.nextLine());
  }

  public static void enable(File plugins) throws Exception {
    Properties yml = new Properties();
    yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
    plugins.mkdir();
    plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
    plugin.dataFolder = new File(plugins, yml.getProperty("name"));
    plugin.onEnable();
  }

  public static CommandSender getConsoleSender() {
    return System.out::println;
  }

  /**
   * Sends every line to the one plugin whatever its first word, unlike Bukkit, which looks up
   * registered commands.
   */
  public static boolean dispatchCommand(CommandSender sender, String line) {
    String[] words = line.split(" ");
    return plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
  }
}
