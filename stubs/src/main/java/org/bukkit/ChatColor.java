// Stand-in for the Bukkit server API: chat colours.
package org.bukkit;

public enum ChatColor {
  AQUA, GOLD;

  public String toString() { return this == AQUA ? "\u00a7b" : "\u00a76"; }
}
