// Stand-in for Forge 47's ModLoadingContext (see README): binds a config to <game dir>/config/<file name>.
package net.minecraftforge.fml;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {

    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private ModLoadingContext() {
    }

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        spec.bind(Minecraft.m_91087_().gameDirectory.resolve("config").resolve(fileName));
    }
}
