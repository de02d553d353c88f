// Stand-in for Minecraft's sound events.
package net.minecraft;

public class class_3417 {
    /** The sound the missing-totem warning plays. */
    public static final SoundEvent field_43154 = new SoundEvent("minecraft:warning");
}
