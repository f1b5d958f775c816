/*
 * Declares the two key mappings that the tick handler polls and that the HUD and rebinding screen
 * display, both grouped under one controls category and active only in game.
 */
package org.example.narrativecraftoverlay.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public final class KeyMappings {

    public static final String CATEGORY = "key.category.narrativecraft_overlay";

    /**
     * Defaults to O, while TOGGLE_TUTORIAL below defaults to H; the in-game conflict context lets
     * either share a key with mappings that act only inside GUIs.
     */
    public static final KeyMapping OPEN_HUB = new KeyMapping(
            "key.narrativecraft_overlay.open_hub",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_O,
            CATEGORY
    );

    public static final KeyMapping TOGGLE_TUTORIAL = new KeyMapping(
            "key.narrativecraft_overlay.toggle_tutorial",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            CATEGORY
    );

    private KeyMappings() {
    }
}
