/*
 * Tests the LuaTap plugin by driving it through the Bukkit stub. Each test writes Lua files into a
 * LuaTap folder under a temporary plugins root, enables the plugin and dispatches tap commands. It
 * then checks the lines collected from the Minecraft logger in log and the messages sent to the
 * sender in sent.
 */
package me.calvovo.luatap;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class mainTest {
  static final Logger minecraft = Logger.getLogger("Minecraft");
  @Rule public TemporaryFolder plugins = new TemporaryFolder();
  List<String> log = new ArrayList<>(), sent = new ArrayList<>();

  /**
   * The shared static logger gets a new filter before each test, so records land in this test's
   * own list.
   */
  @Before public void watch() { minecraft.setFilter(r -> log.add(r.getLevel() + " " + r.getMessage())); }

  void lua(String name, String code) throws Exception {
    Files.writeString(Files.createDirectories(plugins.getRoot().toPath().resolve("LuaTap")).resolve(name), code);
  }

  @Test public void enableMakesTheFolderAndRunsEveryFile() throws Exception {
    Bukkit.enable(plugins.getRoot());
    lua("a.lua", "tap.consoleLog('a')");
    lua("b.lua", "tap.consoleLog(2)");
    lua("c.lua", "x(");
    Bukkit.enable(plugins.getRoot());
    // Sorting removes any dependence on file order: "INFO 2" sorts before "INFO a" because '2' <
    // 'a', and "WARNING" sorts last because 'I' < 'W'.
    log.sort(null);
    assertEquals(List.of("INFO 2", "INFO a"), log.subList(0, 2));
    // The unfinished call in c.lua is expected to produce a warning rather than stop the other
    // files.
    assertTrue(log.get(2).startsWith("WARNING"));
  }

  @Test public void tapRunsTheNamedFileAlone() throws Exception {
    Bukkit.enable(plugins.getRoot());
    lua("a.lua", "tap.consoleLog('a')");
    lua("b.lua", "tap.consoleLog('b')");
    Bukkit.dispatchCommand(sent::add, "tap a.lua");
    Bukkit.dispatchCommand(sent::add, "tap missing.lua");
    // Only a.lua runs, and the missing file adds no log line.
    assertEquals(List.of("INFO a"), log);
  }

  @Test public void tapAloneSendsTheHelpLines() throws Exception {
    Bukkit.enable(plugins.getRoot());
    Bukkit.dispatchCommand(sent::add, "tap");
    assertEquals(List.of("Lua\u00a7bTap\u00a76 -------------------------",
        "/tap\u00a7b <filename>\u00a76 - executes the lua file "), sent);
  }

  @Test public void runCommandRunsAConsoleCommand() throws Exception {
    Bukkit.enable(plugins.getRoot());
    lua("other.lua", "tap.consoleLog('other')");
    lua("run.lua", "tap.runCommand('tap other.lua')");
    Bukkit.dispatchCommand(sent::add, "tap run.lua");
    assertEquals(List.of("INFO other"), log);
  }

  @Test public void standardGlobalsHoldTheLibrariesAndTap() {
    // The plugin is not enabled here; "X" .. 2 concatenates to "X2".
    main.standardGlobals().load("tap.consoleLog(string.upper('x') .. math.max(1, 2))").call();
    assertEquals(List.of("INFO X2"), log);
  }
}
