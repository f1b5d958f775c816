// Stand-in for Forge 47's ModList (see README): the ids of the loaded mods.
package net.minecraftforge.fml;

import java.util.Set;

public final class ModList {

    private static ModList instance;
    private final Set<String> ids;

    ModList(Set<String> ids) {
        this.ids = ids;
        instance = this;
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }
}
