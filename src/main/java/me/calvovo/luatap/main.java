/*
 * Runs Lua scripts as a Bukkit plugin, sharing one Lua environment (the globals field) that also
 * carries the tap library. When the plugin is enabled, every file in the plugin's data folder is
 * compiled and run in turn. Afterwards, /tap <filename> runs a named file again in those same
 * globals, so scripts see globals left by earlier runs.
 */
package me.calvovo.luatap;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LoadState;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.compiler.LuaC;
import org.luaj.vm2.lib.Bit32Lib;
import org.luaj.vm2.lib.CoroutineLib;
import org.luaj.vm2.lib.PackageLib;
import org.luaj.vm2.lib.StringLib;
import org.luaj.vm2.lib.TableLib;
import org.luaj.vm2.lib.jse.JseBaseLib;
import org.luaj.vm2.lib.jse.JseIoLib;
import org.luaj.vm2.lib.jse.JseMathLib;
import org.luaj.vm2.lib.jse.JseOsLib;
import org.luaj.vm2.lib.jse.JsePlatform;
import org.luaj.vm2.lib.jse.LuajavaLib;

public class main extends JavaPlugin{
	Logger logger = Logger.getLogger("Minecraft");

	/**
	 * Builds its own Globals with an explicit library set plus tap, separate from the shared
	 * field.
	 */
	public static Globals standardGlobals()
	{
		Globals globals = new Globals();
		globals.load(new JseBaseLib());
		globals.load(new PackageLib());
		globals.load(new Bit32Lib());
		globals.load(new TableLib());
		globals.load(new StringLib());
		globals.load(new CoroutineLib());
		globals.load(new JseMathLib());
		globals.load(new JseIoLib());
		globals.load(new JseOsLib());
		globals.load(new LuajavaLib());
		globals.load(new tap());
		// Installing LoadState and LuaC lets load and loadfile compile Lua source text.
		LoadState.install(globals);
		LuaC.install(globals);
		return globals;
	}

  /**
   * Already holds the standard libraries; onEnable only adds tap and the loaders.
   */
  Globals globals = JsePlatform.standardGlobals();
	public void onEnable(){
		globals.load(new tap());
		LoadState.install(globals);
		LuaC.install(globals);
    if(!getDataFolder().exists())
      getDataFolder().mkdir();
    // Runs every entry whatever its extension; a LuaError from compiling or running one file is
    // logged, and the loop moves on to the next file.
    for (File file: getDataFolder().listFiles()){
      try{
        LuaValue chunk = globals.loadfile(file.toString());
      	chunk.call();
      }catch(LuaError e){
        logger.warning(e.getMessage());
      }
    }
  }
  /**
   * Names must match exactly, including the extension; here a LuaError is not caught.
   */
  public void runLuaFile(String fileName){
    for (File file: getDataFolder().listFiles()){
      if(file.getName().equals(fileName)){
        LuaValue chunk = globals.loadfile(file.toString());
      	chunk.call();
      }
    }
  }
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
    if(label.equalsIgnoreCase("tap")){
      // Only the first argument is used; any others are ignored.
      if(args.length > 0)runLuaFile(args[0]);
      else{
        sender.sendMessage("Lua" + ChatColor.AQUA + "Tap" + ChatColor.GOLD + " -------------------------");
        sender.sendMessage("/tap" + ChatColor.AQUA + " <filename>" + ChatColor.GOLD + " - executes the lua file ");
      }
    }
    // Returning true keeps Bukkit from printing the command's usage text.
    return true;
  }

}
