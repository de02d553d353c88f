package net.prilelor.healthguard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the mod through the stand-in loader in a fresh JVM, in its own game directory. */
class HealthGuardTest {
    private static final String LOW_HP = "draw healthguard:textures/low_hp.png 0 0 480x270 #7dff0000";

    @TempDir
    Path game;

    /** Runs the commands and returns the printed lines that contain the word. */
    private List<String> start(String word, String... commands) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.Loader")
                .directory(game.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", commands) + "\n").getBytes());
        }
        List<String> lines = new String(process.getInputStream().readAllBytes()).lines()
                .filter(line -> line.contains(word)).toList();
        assertEquals(0, process.waitFor());
        return lines;
    }

    private void saveConfig(String json) throws Exception {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/healthguard.json"), json);
    }

    @Test
    void clientStartLoadsSavedSettings() throws Exception {
        assertEquals(List.of(), start("low_hp", "health 8", "frame"));
        saveConfig("{\"healthThreshold\": 10}");
        assertEquals(List.of(LOW_HP), start("low_hp", "health 8", "frame"));
    }

    @Test
    void lowHealthOverlayFlashesBelowThresholdAndRestartsAfterRecovery() throws Exception {
        List<String> draws = start("low_hp", "health 4", "frame", "wait 100", "health 6", "frame", "health 4", "frame");
        assertEquals(List.of(LOW_HP, LOW_HP), draws);
    }

    @Test
    void missingTotemOverlayShowsOnlyWhileTheTotemIsNotInTheOffhand() throws Exception {
        assertEquals(List.of("draw healthguard:textures/no_totem.png 0 0 480x270 #7dffffff"),
                start("no_totem", "inventory 5 totem", "frame", "offhand totem", "frame"));
    }

    @Test
    void warningSoundWaitsForItsDelayAndPlaysAtOnceWhenTheWarningReturns() throws Exception {
        List<String> sounds = start("sound", "inventory 0 totem", "frame", "frame", "wait 2000", "frame",
                "offhand totem", "frame", "offhand empty", "frame");
        assertEquals(List.of("sound minecraft:warning 1.0 0.5"), sounds.stream().distinct().toList());
        assertEquals(3, sounds.size());
    }

    @Test
    void emptyOffhandSlotIsDrawnOnlyWhileTheTotemWarningIsEnabled() throws Exception {
        assertEquals(List.of("offhand slot left"), start("offhand", "frame"));
        saveConfig("{\"totemEnabled\": false}");
        assertEquals(List.of(), start("offhand", "inventory 0 totem", "frame"));
    }

    @Test
    void warningIconSitsAtTheOffhandSlotCorner() throws Exception {
        assertEquals(List.of("draw healthguard:textures/totem_warn.png 117 243 12x12 #ffffffff",
                        "draw healthguard:textures/totem_warn.png 330 243 12x12 #ffffffff"),
                start("totem_warn", "inventory 0 totem", "frame", "arm left", "frame"));
    }

    @Test
    void settingsScreenChangesSettingsLiveAndSavesThemOnClose() throws Exception {
        List<String> lines = start("", "modmenu", "set Low Health Settings/Health Threshold 10", "health 8",
                "frame", "done");
        List<String> screen = lines.subList(lines.indexOf("HealthGuard Settings"), lines.size());
        assertEquals(List.of("Low Health Settings", "Totem Settings"),
                screen.subList(1, 16).stream().filter(line -> !line.startsWith("  ")).toList());
        assertEquals(List.of("  Health Threshold: 6", "  Sound Delay: 2.0", "  Health Threshold: 10", LOW_HP),
                List.of(screen.get(3), screen.get(15), screen.get(16), screen.get(17)));
        assertTrue(Files.readString(game.resolve("config/healthguard.json")).contains("\"healthThreshold\": 10"));
        assertEquals(List.of(LOW_HP), start("low_hp", "health 8", "frame"));
    }
}
