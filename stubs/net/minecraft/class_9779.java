// Stand-in for Minecraft's frame tick counter.
package net.minecraft;

public class class_9779 {
}
