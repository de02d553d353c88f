// Stand-in for Minecraft's client player.
package net.minecraft;

public class ClientPlayer {
    public float health = 20;
    public class_1799 offhand = new class_1799(0);
    public class_1306 mainArm = class_1306.field_6183;
    public final Inventory inventory = new Inventory(36);

    public float method_6032() {
        return health;
    }

    public class_1799 method_6079() {
        return offhand;
    }

    public Inventory method_31548() {
        return inventory;
    }

    public class_1306 method_6068() {
        return mainArm;
    }

    /** Plays a sound, printed here since there is no sound system. */
    public void method_5783(SoundEvent sound, float volume, float pitch) {
        System.out.println("sound " + sound.id() + " " + volume + " " + pitch);
    }
}
