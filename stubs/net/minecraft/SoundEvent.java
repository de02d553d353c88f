// Stand-in for Minecraft's sound event.
package net.minecraft;

public record SoundEvent(String id) {
}
