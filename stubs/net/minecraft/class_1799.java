// Stand-in for Minecraft's item stack: a count and the components it carries.
package net.minecraft;

import java.util.Set;

public class class_1799 {
    private final int count;
    private final Set<ComponentType> components;

    public class_1799(int count, ComponentType... components) {
        this.count = count;
        this.components = Set.of(components);
    }

    public boolean method_57826(ComponentType type) {
        return components.contains(type);
    }

    public boolean method_7960() {
        return count <= 0;
    }
}
