// Stand-in for Forge 47's mod loading (see README): for each META-INF/mods.toml on the classpath,
// constructs the @Mod classes of its mod ids and registers their @Mod.EventBusSubscriber classes,
// then posts the client's registration events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.common.Mod;

public final class ModLoader {

    /** The story mod's id, loaded only when asked for (the README's start argument). */
    public static final String STORY_MOD_ID = "narrativecraft";

    private ModLoader() {
    }

    public static void load(Minecraft minecraft, boolean storyMod) {
        Set<String> ids = new HashSet<>();
        List<Class<?>> classes = new ArrayList<>();
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path toml = path(url);
                try (Reader reader = Files.newBufferedReader(toml)) {
                    List<Config> mods = new TomlParser().parse(reader).get("mods");
                    mods.forEach(mod -> ids.add(mod.get("modId")));
                }
                Path root = toml.getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                        String name = root.relativize(file).toString().replace('/', '.');
                        classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                    }
                }
            }
            Set<String> loaded = new HashSet<>(ids);
            // With storyMod set, ModList reports the story mod as loaded even when no mods.toml
            // names it and none of its classes is constructed, unlike Forge, whose ModList holds
            // only the mods it actually loaded.
            if (storyMod) {
                loaded.add(STORY_MOD_ID);
            }
            new ModList(loaded);
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && ids.contains(mod.value())) {
                    type.getDeclaredConstructor().newInstance();
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && ids.contains(subscriber.modid()) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? minecraft.modBus : minecraft.forgeBus).register(type);
            }
        }
        minecraft.modBus.post(new RegisterKeyMappingsEvent(minecraft.f_91066_));
        minecraft.modBus.post(new RegisterGuiOverlaysEvent(minecraft.overlayIds, minecraft.overlays));
        minecraft.f_91066_.load();
    }

    /** A classpath resource as a path, in a folder or inside a jar. */
    public static Path path(URL url) throws IOException {
        try {
            try {
                return Path.of(url.toURI());
            } catch (FileSystemNotFoundException exception) {
                return FileSystems.newFileSystem(url.toURI(), Map.of()).provider().getPath(url.toURI());
            }
        } catch (URISyntaxException exception) {
            throw new IOException(exception);
        }
    }
}
