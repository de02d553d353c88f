// Stand-in for Minecraft's item component types.
package net.minecraft;

public class class_9334 {
    /** Death protection, which a totem carries. */
    public static final ComponentType field_54274 = new ComponentType();
}
