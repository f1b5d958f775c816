// Stand-in for Minecraft 1.20.1's Language (see README): English texts from every
// assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModLoader;

public final class Language {

    private static Map<String, String> texts;

    private Language() {
    }

    /** The key's text, or the key itself when no language file has it, with each %s filled in turn. */
    public static String translate(String key, Object[] args) {
        String pattern = texts().getOrDefault(key, key);
        StringBuilder out = new StringBuilder();
        int from = 0;
        int next = 0;
        // Only bare %s is filled, in order; %1$s and %% stay as written, though the game's
        // translations format them.
        for (int at = pattern.indexOf("%s"); at >= 0 && next < args.length; at = pattern.indexOf("%s", from)) {
            Object arg = args[next++];
            out.append(pattern, from, at).append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
            from = at + 2;
        }
        return out.append(pattern.substring(from)).toString();
    }

    /**
     * Reads en_us alone, once, from the classpath, where the game loads the chosen language over
     * en_us from its resources.
     */
    private static synchronized Map<String, String> texts() {
        if (texts == null) {
            texts = new HashMap<>();
            try {
                for (URL assets : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                    try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(ModLoader.path(assets))) {
                        for (Path namespace : namespaces) {
                            Path file = namespace.resolve("lang/en_us.json");
                            if (Files.isRegularFile(file)) {
                                try (Reader reader = Files.newBufferedReader(file)) {
                                    texts.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                                }
                            }
                        }
                    }
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return texts;
    }
}
