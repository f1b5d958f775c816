// Stand-in for Minecraft 1.20.1's ResourceManager (see README): CLASSPATH reads assets/<namespace>/<path>.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {

    /**
     * Searches the classpath only, not the game's resource packs.
     */
    ResourceManager CLASSPATH = location -> {
        URL url = ResourceManager.class.getClassLoader()
                .getResource("assets/" + location.namespace() + "/" + location.path());
        return Optional.ofNullable(url).map(found -> new Resource(found::openStream));
    };

    Optional<Resource> m_213713_(ResourceLocation location);
}
