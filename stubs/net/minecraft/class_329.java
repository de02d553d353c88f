// Stand-in for Minecraft's in-game HUD, the class that InGameHudMixin is woven into.
package net.minecraft;

public class class_329 {
    private final class_310 field_2035;

    public class_329(class_310 client) {
        this.field_2035 = client;
    }

    /** Renders the HUD; the mod draws its overlays at the end. */
    public void method_55805(class_332 context, class_9779 tickCounter) {
    }

    /** Renders the hotbar; of it only the offhand slot is stood in for. */
    public void method_1759(class_332 context, class_9779 tickCounter) {
        class_1799 stack = field_2035.field_1724.method_6079();
        if (!stack.method_7960()) {
            boolean left = field_2035.field_1724.method_6068() == class_1306.field_6183;
            System.out.println("offhand slot " + (left ? "left" : "right"));
        }
    }
}
