/*
 * Draws HealthGuard's warnings after method_55805 and method_1759 of class_329 run. While the
 * value of method_6032 is below the threshold, a red-tinted full-screen overlay pulses. While no
 * offhand stack but some inventory stack has class_9334.field_54274 (a "marked stack"), a
 * white-tinted full-screen overlay pulses, a sound repeats, and an icon bobs beside the offhand
 * slot. Each animation keeps its own clock in unique instance fields; the clock is advanced by
 * real elapsed time and reset when its condition ends. A redirect also makes method_1759 see the
 * offhand stack as non-empty while totem warnings are on.
 */
package net.prilelor.healthguard.mixin;

import net.minecraft.class_10799;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_9334;
import net.minecraft.class_9779;
import net.prilelor.healthguard.config.HealthGuardConfig;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {

    @Unique
    private static final class_2960 LOW_HP_TEXTURE = class_2960.method_60655("healthguard", "textures/low_hp.png");
    @Unique
    private static final class_2960 NO_TOTEM_TEXTURE = class_2960.method_60655("healthguard", "textures/no_totem.png");
    @Unique
    private static final class_2960 TOTEM_WARN_TEXTURE = class_2960.method_60655("healthguard", "textures/totem_warn.png");

    /**
     * Last System.nanoTime reading for the low-health pulse; 0 means there was no previous frame,
     * so the next delta is zero.
     */
    @Unique
    private long healthguard$lastTime = 0L;

    /**
     * Accumulated pulse phase, equal to elapsed seconds times flashSpeed, so each whole unit is
     * one full pulse.
     */
    @Unique
    private float healthguard$animationTime = 0.0f;

    @Unique
    private long healthguard$totemLastTime = 0L;

    @Unique
    private float healthguard$totemAnimationTime = 0.0f;

    @Unique
    private long healthguard$iconBobLastTime = 0L;

    @Unique
    private float healthguard$iconBobAnimationTime = 0.0f;

    /**
     * Wall-clock millis of the last sound. After a reset it is 0, so the next eligible frame plays
     * at once because the current time minus 0 exceeds any delay.
     */
    @Unique
    private long healthguard$lastSoundTime = 0L;

    /**
     * Every check reads field_1724 through this field; when field_1724 is null, both injections
     * draw nothing.
     */
    @Shadow @Final private class_310 field_2035;

    /**
     * Injected at the end of method_55805, so these overlays come after everything that method
     * draws.
     */
    @Inject(method = "method_55805", at = @At("TAIL"))
    private void healthguard$renderOverlays(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        if (field_2035.field_1724 == null) return;

        HealthGuardConfig config = HealthGuardConfig.getInstance();

        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();

        // Оверлей низкого здоровья
        if (config.enabled) {
            float health = field_2035.field_1724.method_6032();
            if (health < config.healthThreshold) {
                long currentTime = System.nanoTime();
                // The first frame after a reset sets lastTime to now, giving a zero delta. The
                // pulse therefore restarts at phase 0 instead of jumping by the idle time.
                if (healthguard$lastTime == 0) healthguard$lastTime = currentTime;

                float deltaSeconds = (currentTime - healthguard$lastTime) / 1_000_000_000.0f;
                healthguard$lastTime = currentTime;

                healthguard$animationTime += deltaSeconds * config.flashSpeed;

                // The sine maps the phase into 0..1: phase 0 gives 0.5 and phase 0.25 gives 1.
                // With the defaults 50 and 200, alpha is 50 + (int)(150 × 0.5) = 125 at the start
                // and 200 at the peak.
                float oscillation = 0.5f + 0.5f * (float) Math.sin(healthguard$animationTime * Math.PI * 2);
                int alphaInt = config.minAlpha + (int) ((config.maxAlpha - config.minAlpha) * oscillation);
                // The clamp keeps alpha within one byte, so the shift below cannot spill outside
                // the top byte when config values fall outside 0..255.
                alphaInt = Math.max(0, Math.min(255, alphaInt));

                // Alpha goes in the top byte over a red RGB: alpha 125 (0x7D) gives 0x7DFF0000.
                int color = (alphaInt << 24) | 0xFF0000;

                context.method_25291(class_10799.field_56883, LOW_HP_TEXTURE,
                        0, 0, 0.0f, 0.0f,
                        screenWidth, screenHeight, screenWidth, screenHeight,
                        color
                );
            } else {
                // Resetting both fields makes the pulse start fresh at phase 0 the next time
                // health drops below the threshold.
                healthguard$animationTime = 0.0f;
                healthguard$lastTime = 0L;
            }
        }

        // Оверлей отсутствия тотема
        if (config.totemEnabled) {
            // Uses the same test as the icon injection below, so both warnings appear and end
            // together, although each keeps its own clock.
            boolean hasTotemInOffhand = field_2035.field_1724.method_6079().method_57826(class_9334.field_54274);
            boolean hasTotemInInventory = healthguard$hasDeathProtectionInInventory();

            if (!hasTotemInOffhand && hasTotemInInventory) {
                long currentTime = System.nanoTime();
                if (healthguard$totemLastTime == 0) healthguard$totemLastTime = currentTime;

                float deltaSeconds = (currentTime - healthguard$totemLastTime) / 1_000_000_000.0f;
                healthguard$totemLastTime = currentTime;

                healthguard$totemAnimationTime += deltaSeconds * config.totemFlashSpeed;

                float oscillation = 0.5f + 0.5f * (float) Math.sin(healthguard$totemAnimationTime * Math.PI * 2);
                int alphaInt = config.totemMinAlpha + (int) ((config.totemMaxAlpha - config.totemMinAlpha) * oscillation);
                alphaInt = Math.max(0, Math.min(255, alphaInt));

                // Same pulse as above, but every color bit is set, so only the alpha varies.
                int color = (alphaInt << 24) | 0xFFFFFF;

                context.method_25291(class_10799.field_56883, NO_TOTEM_TEXTURE,
                        0, 0, 0.0f, 0.0f,
                        screenWidth, screenHeight, screenWidth, screenHeight,
                        color
                );

                // Воспроизведение звука
                if (config.totemSoundEnabled) {
                    long currentTimeMs = System.currentTimeMillis();
                    // For example, a delay of 2.0 gives 2000 ms: the sound plays on the first
                    // eligible frame and then at most once per 2000 ms while the warning lasts.
                    long delayMs = (long) (config.totemSoundDelay * 1000);
                    if (currentTimeMs - healthguard$lastSoundTime >= delayMs) {
                        healthguard$lastSoundTime = currentTimeMs;
                        // Called on field_1724 with class_3417.field_43154 and the arguments 1.0f
                        // and 0.5f.
                        field_2035.field_1724.method_5783(class_3417.field_43154, 1.0f, 0.5f);
                    }
                }
            } else {
                healthguard$totemAnimationTime = 0.0f;
                healthguard$totemLastTime = 0L;
                // With lastSoundTime back at 0, the sound plays immediately the next time the
                // warning starts.
                healthguard$lastSoundTime = 0L;
            }
        }
    }

    /**
     * Scans slots 0 to method_5439() − 1 of method_31548 and stops at the first marked stack.
     * Returns false if field_1724 is null or no slot matches. It runs in both injections, so the
     * inventory is scanned twice per frame.
     */
    @Unique
    private boolean healthguard$hasDeathProtectionInInventory() {
        if (field_2035.field_1724 == null) return false;

        for (int i = 0; i < field_2035.field_1724.method_31548().method_5439(); i++) {
            class_1799 stack = field_2035.field_1724.method_31548().method_5438(i);
            if (stack.method_57826(class_9334.field_54274)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces every method_7960 call inside method_1759. The check is by reference: only the
     * exact object returned by method_6079 is reported as non-empty, not an equal copy. Any other
     * stack, and every stack while totemEnabled is off, gets its own method_7960 result.
     */
    @Redirect(method = "method_1759",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7960()Z"))
    private boolean healthguard$forceOffhandRender(class_1799 stack) {
        if (HealthGuardConfig.getInstance().totemEnabled && field_2035.field_1724 != null) {
            class_1799 offhand = field_2035.field_1724.method_6079();
            if (stack == offhand) return false;
        }
        return stack.method_7960();
    }

    /**
     * Runs after method_1759 and draws the warning icon beside the offhand slot. Its bob clock is
     * separate from the overlay's clock, so the two animations advance independently.
     */
    @Inject(method = "method_1759", at = @At("TAIL"))
    private void healthguard$renderTotemWarningIcon(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        if (field_2035.field_1724 == null) return;

        HealthGuardConfig config = HealthGuardConfig.getInstance();
        if (!config.totemEnabled) return;

        boolean hasTotemInOffhand = field_2035.field_1724.method_6079().method_57826(class_9334.field_54274);
        boolean hasTotemInInventory = healthguard$hasDeathProtectionInInventory();

        if (!hasTotemInOffhand && hasTotemInInventory) {
            int screenWidth = context.method_51421();
            int screenHeight = context.method_51443();

            long currentTime = System.nanoTime();
            if (healthguard$iconBobLastTime == 0) healthguard$iconBobLastTime = currentTime;

            float deltaSeconds = (currentTime - healthguard$iconBobLastTime) / 1_000_000_000.0f;
            healthguard$iconBobLastTime = currentTime;

            healthguard$iconBobAnimationTime += deltaSeconds * config.totemIconBobSpeed;

            // bobOffset swings between −height and +height. The int cast below truncates toward
            // zero, so 2.9 becomes 2.
            float bobOffset = (float) Math.sin(healthguard$iconBobAnimationTime * Math.PI * 2) * config.totemIconBobHeight;

            class_1306 mainArm = field_2035.field_1724.method_6068();
            // When method_6068 returns field_6183 the slot goes left of the hotbar; any other
            // value puts it on the right.
            boolean offhandOnLeft = (mainArm == class_1306.field_6183);

            int hotbarWidth = 182;
            // On a 427-wide screen, hotbarX = (427 − 182) / 2 = 122. A left slot then starts at
            // 122 − 29 − 1 = 92, and a right one at 122 + 182 + 1 = 305.
            int hotbarX = (screenWidth - hotbarWidth) / 2;
            int slotY = screenHeight - 23;
            int slotWidth = 29;

            int slotX = offhandOnLeft ? (hotbarX - slotWidth - 1) : (hotbarX + hotbarWidth + 1);

            // Иконка 12x12 у угла слота
            int iconSize = 12;

            // Смещение иконки относительно угла слота
            int iconOffsetX = -2;
            // These offsets move the icon 2 left and 4 up from the slot corner before the bob is
            // added; for a 240-high screen, iconY = 217 − 4 + bob.
            int iconOffsetY = -4;

            int iconX = slotX + iconOffsetX;
            int iconY = slotY + iconOffsetY + (int) bobOffset;

            // 0xFFFFFFFF means full alpha with every color bit set, so unlike the overlays the
            // icon is never faded.
            context.method_25291(class_10799.field_56883, TOTEM_WARN_TEXTURE,
                    iconX, iconY, 0.0f, 0.0f,
                    iconSize, iconSize, iconSize, iconSize,
                    0xFFFFFFFF
            );
        } else {
            // Resetting the bob clock makes the icon start again at offset 0 when the warning next
            // appears.
            healthguard$iconBobAnimationTime = 0.0f;
            healthguard$iconBobLastTime = 0L;
        }
    }
}
