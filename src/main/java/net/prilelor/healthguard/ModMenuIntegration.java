/*
 * Builds the settings screen that Mod Menu opens for this mod, using the NebsConfigLib screen
 * builder. Each control is bound to one public field of the HealthGuardConfig instance by a getter
 * lambda and a setter lambda. HealthGuardConfig.save is registered as the save handler, so edits
 * made on the screen are persisted through HealthGuardConfig's CONFIG handler.
 */
package net.prilelor.healthguard;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.prilelor.healthguard.config.HealthGuardConfig;
import net.prilelor.nebsconfiglib.NebsConfigLib;

/**
 * Holds no state of its own; every value shown or edited lives in HealthGuardConfig.
 */
public class ModMenuIntegration implements ModMenuApi {

    /**
     * Returns a factory rather than a screen: the lambda receives the parent screen and builds a
     * new screen each time it is called.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Every getter and setter calls getInstance again rather than capturing one instance, so
        // the screen always acts on the object that CONFIG.get() returns at that moment. Slider
        // bounds repeat the @ConfigRange bounds of the same fields, for example Health Threshold 1
        // to 20. Int sliders get only bounds, while float sliders also get a step of 0.5. The
        // screen's category names ("Low Health Settings", "Totem Settings") are given here
        // independently of the annotation categories.
        return parent -> NebsConfigLib.screenBuilder("HealthGuard Settings")
                .setParent(parent)
                .setSaveHandler(HealthGuardConfig::save)

                // Low Health Settings Category
                .category("Low Health Settings")
                .addToggle("Enabled",
                        () -> HealthGuardConfig.getInstance().enabled,
                        value -> HealthGuardConfig.getInstance().enabled = value)
                .addIntSlider("Health Threshold", 1, 20,
                        () -> HealthGuardConfig.getInstance().healthThreshold,
                        value -> HealthGuardConfig.getInstance().healthThreshold = value)
                .addFloatSlider("Flash Speed", 0.5f, 10.0f, 0.5f,
                        () -> HealthGuardConfig.getInstance().flashSpeed,
                        value -> HealthGuardConfig.getInstance().flashSpeed = value)
                .addIntSlider("Min Alpha", 0, 255,
                        () -> HealthGuardConfig.getInstance().minAlpha,
                        value -> HealthGuardConfig.getInstance().minAlpha = value)
                .addIntSlider("Max Alpha", 0, 255,
                        () -> HealthGuardConfig.getInstance().maxAlpha,
                        value -> HealthGuardConfig.getInstance().maxAlpha = value)

                // Totem Settings Category
                .category("Totem Settings")
                .addToggle("Enabled",
                        () -> HealthGuardConfig.getInstance().totemEnabled,
                        value -> HealthGuardConfig.getInstance().totemEnabled = value)
                .addFloatSlider("Flash Speed", 0.5f, 10.0f, 0.5f,
                        () -> HealthGuardConfig.getInstance().totemFlashSpeed,
                        value -> HealthGuardConfig.getInstance().totemFlashSpeed = value)
                .addIntSlider("Min Alpha", 0, 255,
                        () -> HealthGuardConfig.getInstance().totemMinAlpha,
                        value -> HealthGuardConfig.getInstance().totemMinAlpha = value)
                .addIntSlider("Max Alpha", 0, 255,
                        () -> HealthGuardConfig.getInstance().totemMaxAlpha,
                        value -> HealthGuardConfig.getInstance().totemMaxAlpha = value)
                .addFloatSlider("Icon Bob Speed", 0.5f, 5.0f, 0.5f,
                        () -> HealthGuardConfig.getInstance().totemIconBobSpeed,
                        value -> HealthGuardConfig.getInstance().totemIconBobSpeed = value)
                .addIntSlider("Icon Bob Height", 1, 10,
                        () -> HealthGuardConfig.getInstance().totemIconBobHeight,
                        value -> HealthGuardConfig.getInstance().totemIconBobHeight = value)
                .addToggle("Sound Enabled",
                        () -> HealthGuardConfig.getInstance().totemSoundEnabled,
                        value -> HealthGuardConfig.getInstance().totemSoundEnabled = value)
                .addFloatSlider("Sound Delay", 0.5f, 10.0f, 0.5f,
                        () -> HealthGuardConfig.getInstance().totemSoundDelay,
                        value -> HealthGuardConfig.getInstance().totemSoundDelay = value)

                .build();
    }
}
