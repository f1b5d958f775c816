// Stand-in for Forge 47's ForgeConfigSpec (see README): boolean values in a night-config toml file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {

    private final List<BooleanValue> values;
    private FileConfig config;

    private ForgeConfigSpec(List<BooleanValue> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    /** Loads the file, writes the default of each value it lacks or holds wrongly, and saves it. */
    public void bind(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        if (config != null) {
            config.close();
        }
        config = FileConfig.builder(file, TomlFormat.instance()).sync().build();
        config.load();
        for (BooleanValue value : values) {
            if (!(config.get(value.path) instanceof Boolean)) {
                config.set(value.path, value.defaultValue);
            }
        }
        config.save();
    }

    public static class Builder {

        private final List<BooleanValue> values = new ArrayList<>();

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, defaultValue);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class BooleanValue {

        private final String path;
        private final boolean defaultValue;
        private ForgeConfigSpec spec;

        BooleanValue(String path, boolean defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        /**
         * Before bind has run, this throws a NullPointerException, unlike Forge, which throws an
         * IllegalStateException when a value is read before its config is loaded.
         */
        public Boolean get() {
            return spec.config.get(path);
        }

        public void set(Boolean value) {
            spec.config.set(path, value);
        }

        public void save() {
            spec.config.save();
        }
    }
}
