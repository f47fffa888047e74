/*
 * Runs the stub game in a child JVM inside a fresh temporary folder, feeds it one action a line on
 * standard input, and compares every line it prints to standard output. Closing the input ends the
 * game's read loop, so each run must exit with status 0 after its last action.
 */
package net.prilelor.visible_suspicious_stew;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VisibleSuspiciousStewTest {
  private static final String SPEED = "[#7cafc6]minecraft:speed[#aaaaaa] for 8s";

  @TempDir
  Path dir;

  // Starts the game as the README does, in a fresh folder, and gives it one action a line.
  private List<String> play(String... actions) throws Exception {
    Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.api.FabricLoader")
        .directory(dir.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
    try (var input = game.getOutputStream()) {
      input.write((String.join("\n", actions) + "\n").getBytes());
    }
    List<String> lines = new String(game.getInputStream().readAllBytes()).lines().toList();
    assertEquals(0, game.waitFor());
    return lines;
  }

  @Test
  void tooltipShowsEffectAfterNameAndLoreOnce() throws Exception {
    // Durations are ticks over 20, so 150 gives 7.5s. Slot 2's lore already reads as its effect,
    // so the effect is not added again. Slot 4 was never given, so it shows Air.
    assertEquals(List.of("Suspicious Stew", "Old recipe", "[#ff00ff]mymod:glow[#aaaaaa] for 7.5s", "Suspicious Stew", "minecraft:speed for 8s", "Suspicious Stew", "Air"),
        play("give 1 mymod:glow ff00ff 150 Old recipe", "hover 1", "give 2 minecraft:speed 7cafc6 160 minecraft:speed for 8s", "hover 2", "give 3", "hover 3", "hover 4"));
  }

  @Test
  void actionBarShowsEffectOnceWhenItsSlotIsSelected() throws Exception {
    assertEquals(List.of("action bar: " + SPEED), play("give 2 minecraft:speed 7cafc6 160", "give 3", "select 2", "select 2", "select 3"));
  }

  @Test
  void keyBTurnsTooltipAndActionBarOffAndOn() throws Exception {
    // While display is off, neither the selection nor the hover shows the effect. After the second
    // press the hover shows it, and the action bar line for the still-selected slot 1 comes after
    // that hover.
    assertEquals(List.of("Suspicious Stew", "Suspicious Stew", SPEED, "action bar: " + SPEED),
        play("give 1 minecraft:speed 7cafc6 160", "key 66", "select 1", "hover 1", "key 66", "hover 1"));
  }

  @Test
  void settingsFileIsReadAtStart() throws Exception {
    Files.createDirectories(dir.resolve("config"));
    Files.writeString(dir.resolve("config/visible_sus_stews.json"), "{\"includeNamespace\": false, \"useColor\": false}");
    // With both settings off, only the effect's path is shown, in the same grey as the rest of the
    // line.
    assertEquals(List.of("Suspicious Stew", "[#aaaaaa]speed[#aaaaaa] for 8s"), play("give 1 minecraft:speed 7cafc6 160", "hover 1"));
  }
}
