/*
 * Mod entry point that Forge constructs during loading; it registers the client config spec under
 * a fixed file name, so the settings the client classes read are loaded from and saved to that
 * file.
 */
package org.example.narrativecraftoverlay;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.example.narrativecraftoverlay.config.ClientConfig;
import org.slf4j.Logger;

@Mod(NarrativeCraftOverlayMod.MODID)
public final class NarrativeCraftOverlayMod {

    public static final String MODID = "narrativecraft_overlay";
    public static final Logger LOGGER = LogUtils.getLogger();

    public NarrativeCraftOverlayMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC,
                "narrativecraft_overlay-client.toml");
    }
}
