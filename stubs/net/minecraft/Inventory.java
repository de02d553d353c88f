// Stand-in for Minecraft's player inventory.
package net.minecraft;

import java.util.Arrays;

public class Inventory {
    public final class_1799[] slots;

    public Inventory(int size) {
        slots = new class_1799[size];
        Arrays.fill(slots, new class_1799(0));
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }
}
