// Stand-in for Minecraft's client.
package net.minecraft;

public class class_310 {
    /** The player, null while there is none. */
    public ClientPlayer field_1724;
}
