// Stand-in for NebsConfigLib's config handler: holds one settings object and keeps it in a JSON file.
package net.prilelor.nebsconfiglib.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigHandler<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Class<T> type;
    private final Path file;
    private T value;

    public ConfigHandler(Class<T> type, Path file) {
        this.type = type;
        this.file = file;
        this.value = GSON.fromJson("{}", type);
    }

    public T get() {
        return value;
    }

    /** Replaces the held object with a new one read from the file; with no file the defaults stand. */
    public void load() {
        try {
            if (Files.exists(file)) value = GSON.fromJson(Files.readString(file), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(value));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
