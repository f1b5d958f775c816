// Stand-in for Minecraft 1.20.1's Options (see README): the key bindings in <game dir>/options.txt.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {

    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final Path file;

    public Options(Path gameDirectory) {
        this.file = gameDirectory.resolve("options.txt");
    }

    /** Writes a line key_<name>:<GLFW key code> for each registered mapping. */
    public void m_92169_() {
        StringBuilder out = new StringBuilder();
        for (KeyMapping mapping : keyMappings) {
            out.append("key_").append(mapping.getName()).append(':').append(mapping.getKey().value()).append('\n');
        }
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, out);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /** Binds each registered mapping to its saved key, or to its default when none is saved. */
    public void load() {
        Map<String, String> saved = new HashMap<>();
        try {
            if (Files.exists(file)) {
                for (String line : Files.readAllLines(file)) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        saved.put(line.substring(0, colon), line.substring(colon + 1));
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        for (KeyMapping mapping : keyMappings) {
            String code = saved.get("key_" + mapping.getName());
            mapping.m_90848_(code == null ? mapping.m_90861_() : InputConstants.m_84827_(Integer.parseInt(code), 0));
        }
        KeyMapping.m_90854_();
    }
}
