// Stand-in for NebsConfigLib's settings screen and its builder.
package net.prilelor.nebsconfiglib;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.Screen;

public class ConfigScreen extends Screen {
    /** A widget shows its getter's value and writes through its setter at once. */
    private record Widget(String label, Supplier<?> getter, Consumer<String> setter) {
        void print() {
            System.out.println("  " + label + ": " + getter.get());
        }
    }

    private final String title;
    private Screen parent;
    private Runnable saveHandler;
    private final Map<String, Map<String, Widget>> categories = new LinkedHashMap<>();

    private ConfigScreen(String title) {
        this.title = title;
    }

    @Override
    public void render() {
        System.out.println(title);
        categories.forEach((category, widgets) -> {
            System.out.println(category);
            widgets.values().forEach(Widget::print);
        });
    }

    /** Takes the widget as "category/label". */
    @Override
    public void set(String widget, String value) {
        String[] path = widget.split("/", 2);
        Widget found = categories.get(path[0]).get(path[1]);
        found.setter.accept(value);
        found.print();
    }

    @Override
    public Screen close() {
        saveHandler.run();
        return parent;
    }

    public static class Builder {
        private final ConfigScreen screen;
        private Map<String, Widget> category;

        Builder(String title) {
            screen = new ConfigScreen(title);
        }

        public Builder setParent(Screen parent) {
            screen.parent = parent;
            return this;
        }

        public Builder setSaveHandler(Runnable saveHandler) {
            screen.saveHandler = saveHandler;
            return this;
        }

        public Builder category(String name) {
            category = screen.categories.computeIfAbsent(name, key -> new LinkedHashMap<>());
            return this;
        }

        public Builder addToggle(String label, Supplier<Boolean> getter, Consumer<Boolean> setter) {
            return add(label, getter, value -> {
                if (!value.matches("true|false")) throw new IllegalArgumentException("not true or false: " + value);
                setter.accept(Boolean.parseBoolean(value));
            });
        }

        /** Keeps the value on whole numbers within min..max. */
        public Builder addIntSlider(String label, int min, int max, Supplier<Integer> getter, Consumer<Integer> setter) {
            return add(label, getter, value -> setter.accept(
                    (int) Math.max(min, Math.min(max, Math.round(Double.parseDouble(value))))));
        }

        /** Keeps the value within min..max, on steps from min. */
        public Builder addFloatSlider(String label, float min, float max, float step,
                Supplier<Float> getter, Consumer<Float> setter) {
            return add(label, getter, value -> {
                float clamped = Math.max(min, Math.min(max, Float.parseFloat(value)));
                setter.accept(Math.min(max, min + Math.round((clamped - min) / step) * step));
            });
        }

        private Builder add(String label, Supplier<?> getter, Consumer<String> setter) {
            category.put(label, new Widget(label, getter, setter));
            return this;
        }

        public ConfigScreen build() {
            return screen;
        }
    }
}
