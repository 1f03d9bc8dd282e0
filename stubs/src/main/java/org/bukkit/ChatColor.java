// Stand-in for the Bukkit server API: the chat colours that main.java uses.
package org.bukkit;

public enum ChatColor {
  AQUA, GOLD;

  public String toString() { return this == AQUA ? "\u00a7b" : "\u00a76"; }
}
