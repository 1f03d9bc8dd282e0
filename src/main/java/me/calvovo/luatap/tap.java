/*
 * Lua library that, once loaded into Globals, installs a global table named tap. The table holds
 * two functions: one writes a message to the server log, and the other runs a server command.
 */
package me.calvovo.luatap;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;

public class tap extends TwoArgFunction {
  /**
   * globals.load calls this with the environment as env, so the table becomes a global.
   */
  public LuaValue call(LuaValue modname, LuaValue env){
    LuaValue library = tableOf();
    library.set("consoleLog", new consoleLog());
    library.set("runCommand", new runCommand());
    env.set("tap", library);
    return library;
  }

  static class consoleLog extends OneArgFunction{
  	public LuaValue call(LuaValue x){
  		// Any Lua value is turned to text and logged at info level.
  		Logger.getLogger("Minecraft").info(x.toString());
  		return NIL;
  	}
  }

  static class runCommand extends OneArgFunction{
    public LuaValue call(LuaValue x){
      CommandSender sender = Bukkit.getConsoleSender();
      // Runs with the console's authority; the success flag returned is dropped, and Lua gets nil.
      Bukkit.dispatchCommand(sender, x.toString());
      return NIL;
    }
  }
}
