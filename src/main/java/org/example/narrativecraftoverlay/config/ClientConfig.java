package org.example.narrativecraftoverlay.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The client config, registered by NarrativeCraftOverlayMod; set values are written to its file
 * by save().
 */
public final class ClientConfig {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue SHOW_HUD = BUILDER.define("showHud", true);
    public static final ForgeConfigSpec.BooleanValue TUTORIAL_MODE = BUILDER.define("tutorialMode", false);

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private ClientConfig() {
    }
}
