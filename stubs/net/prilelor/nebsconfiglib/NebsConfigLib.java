// Stand-in for NebsConfigLib, a config library that can't be had here: a small working replacement.
package net.prilelor.nebsconfiglib;

import java.nio.file.Path;

import net.prilelor.nebsconfiglib.core.ConfigHandler;

public class NebsConfigLib {
    /** Settings kept in config/<name>.json in the game directory. */
    public static <T> ConfigHandler<T> createConfig(Class<T> type, String name) {
        return new ConfigHandler<>(type, Path.of("config", name + ".json"));
    }

    public static ConfigScreen.Builder screenBuilder(String title) {
        return new ConfigScreen.Builder(title);
    }
}
