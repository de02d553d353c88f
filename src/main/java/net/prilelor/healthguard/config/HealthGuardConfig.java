/*
 * Holds the mod's settings as public fields with defaults and NebsConfigLib annotations, and
 * exposes one static ConfigHandler with the id "healthguard" through which the instance is read,
 * loaded and saved. The HUD mixin reads the fields through getInstance on every frame. The
 * settings screen writes the fields directly and then calls save.
 */
package net.prilelor.healthguard.config;

import net.prilelor.nebsconfiglib.NebsConfigLib;
import net.prilelor.nebsconfiglib.api.ConfigEntry;
import net.prilelor.nebsconfiglib.api.ConfigRange;
import net.prilelor.nebsconfiglib.core.ConfigHandler;

public class HealthGuardConfig {
    // Низкое здоровье - основные параметры
    @ConfigEntry(name = "Enabled", category = "General")
    public boolean enabled = true;

    /**
     * The HUD mixin compares the value of method_6032 against this with strict less-than, so the
     * default 6 triggers the overlay at 5.5 but not at 6.
     */
    @ConfigEntry(name = "Health Threshold", category = "General")
    @ConfigRange(min = 1, max = 20, step = 1.0)
    public int healthThreshold = 6;

    // Настройки затухания для низкого здоровья
    @ConfigEntry(name = "Flash Speed", category = "Flash Settings")
    @ConfigRange(min = 0.5, max = 10.0, step = 0.5)
    public float flashSpeed = 2.0f;

    /**
     * Bounds of the flash alpha. The mixin clamps the computed alpha to 0..255 but does not
     * require min ≤ max; with min above max the pulse simply runs in the opposite phase.
     */
    @ConfigEntry(name = "Min Alpha", category = "Flash Settings")
    @ConfigRange(min = 0, max = 255, step = 5.0)
    public int minAlpha = 50;

    @ConfigEntry(name = "Max Alpha", category = "Flash Settings")
    @ConfigRange(min = 0, max = 255, step = 5.0)
    public int maxAlpha = 200;

    // Настройки тотема
    @ConfigEntry(name = "Enabled", category = "Totem Settings")
    public boolean totemEnabled = true;

    @ConfigEntry(name = "Flash Speed", category = "Totem Settings")
    @ConfigRange(min = 0.5, max = 10.0, step = 0.5)
    public float totemFlashSpeed = 2.0f;

    @ConfigEntry(name = "Min Alpha", category = "Totem Settings")
    @ConfigRange(min = 0, max = 255, step = 5.0)
    public int totemMinAlpha = 50;

    @ConfigEntry(name = "Max Alpha", category = "Totem Settings")
    @ConfigRange(min = 0, max = 255, step = 5.0)
    public int totemMaxAlpha = 200;

    /**
     * Bob cycles per second; 1.5 gives one full sine period about every 0.67 seconds (1 / 1.5).
     */
    @ConfigEntry(name = "Icon Bob Speed", category = "Totem Settings")
    @ConfigRange(min = 0.5, max = 5.0, step = 0.5)
    public float totemIconBobSpeed = 1.5f;

    /**
     * Peak offset, either way, added to the warning icon's y coordinate.
     */
    @ConfigEntry(name = "Icon Bob Height", category = "Totem Settings")
    @ConfigRange(min = 1, max = 10, step = 1.0)
    public int totemIconBobHeight = 3;

    @ConfigEntry(name = "Sound Enabled", category = "Totem Settings")
    public boolean totemSoundEnabled = true;

    /**
     * Seconds between repeats of the warning sound; the mixin multiplies this by 1000, so 2.0
     * becomes a 2000 ms gap.
     */
    @ConfigEntry(name = "Sound Delay", category = "Totem Settings")
    @ConfigRange(min = 0.5, max = 10.0, step = 0.5)
    public float totemSoundDelay = 2.0f;

    /**
     * Created once when the class initializes, from the class object and the id "healthguard"; all
     * three static methods delegate to it.
     */
    public static final ConfigHandler<HealthGuardConfig> CONFIG =
            NebsConfigLib.createConfig(HealthGuardConfig.class, "healthguard");

    /**
     * Callers read and write fields on the returned object directly instead of copying it.
     */
    public static HealthGuardConfig getInstance() {
        return CONFIG.get();
    }

    /**
     * Called from HealthguardClient.onInitializeClient.
     */
    public static void load() {
        CONFIG.load();
    }

    /**
     * Passed as the settings screen's save handler in ModMenuIntegration.
     */
    public static void save() {
        CONFIG.save();
    }
}
