/*
 * Checks what a fresh boot sets up: the default config file, both key mappings in the overlay's
 * category, and the status overlay registered after the hotbar. It then checks the status line's
 * texts and when the line hides. Finally, O opens the hub, and H flips tutorial mode, saves it,
 * shows an action-bar message and keeps the change across a reboot on the same game directory.
 */
package org.example.narrativecraftoverlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.KeyMapping;
import org.example.narrativecraftoverlay.client.KeyMappings;
import org.example.narrativecraftoverlay.client.OverlayHubScreen;
import org.example.narrativecraftoverlay.config.ClientConfig;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest extends ClientTestBase {

    private static final String CONFIG = "config/narrativecraft_overlay-client.toml";

    @Test
    void startWritesTheConfigRegistersBothKeysAndPutsTheStatusAboveTheHotbar() throws Exception {
        boot(false);

        assertTrue(file(CONFIG).contains("showHud = true"), file(CONFIG));
        assertTrue(file(CONFIG).contains("tutorialMode = false"), file(CONFIG));
        assertEquals(List.of("key.narrativecraft_overlay.open_hub", "key.narrativecraft_overlay.toggle_tutorial"),
                mc.f_91066_.keyMappings.stream().map(KeyMapping::getName).toList());
        assertTrue(mc.f_91066_.keyMappings.stream().allMatch(mapping -> mapping.getCategory().equals(KeyMappings.CATEGORY)));
        // render draws overlays in list order, so the status line is drawn after the hotbar.
        assertEquals(List.of("minecraft:hotbar", "narrativecraft_overlay_status"), mc.overlayIds);
    }

    @Test
    void statusLineNamesTheKeysAndHidesWithTheHudOffAScreenOpenOrNoPlayer() {
        boot(false);
        assertTrue(texts().containsAll(List.of("Press O for the overlay hub", "Tutorial off (H)")), texts().toString());

        // An open screen hides the status line. m_91152_(null) closes it again before the next
        // case.
        mc.m_91152_(new OverlayHubScreen());
        assertFalse(texts().contains("Press O for the overlay hub"));
        mc.m_91152_(null);

        // The changed value takes effect on the next frame without a save. It is set back so the
        // next case sees the line again.
        ClientConfig.SHOW_HUD.set(false);
        assertFalse(texts().contains("Press O for the overlay hub"));
        ClientConfig.SHOW_HUD.set(true);

        // With no local player the line is not drawn either.
        mc.f_91074_ = null;
        assertFalse(texts().contains("Press O for the overlay hub"));
    }

    @Test
    void oWhilePlayingOpensTheHub() {
        boot(false);

        press(GLFW.GLFW_KEY_O);

        assertInstanceOf(OverlayHubScreen.class, mc.f_91080_);
    }

    @Test
    void hFlipsTutorialModeSavesItShowsTheMessageAndARestartReadsItBack() throws Exception {
        boot(false);

        press(GLFW.GLFW_KEY_H);
        assertTrue(file(CONFIG).contains("tutorialMode = true"), file(CONFIG));
        assertEquals("Tutorial mode on", mc.actionBar.getString());
        // The message is both stored and drawn, so its countdown is still above zero after the
        // press's tick.
        assertTrue(texts().containsAll(List.of("Tutorial on (H)", "Tutorial mode on")), texts().toString());

        // The reboot reads tutorialMode = true back from the file.
        boot(false);
        assertTrue(texts().contains("Tutorial on (H)"), texts().toString());
        press(GLFW.GLFW_KEY_H);
        assertTrue(file(CONFIG).contains("tutorialMode = false"), file(CONFIG));
        assertEquals("Tutorial mode off", mc.actionBar.getString());
        // H toggles the mode without opening a screen.
        assertNull(mc.f_91080_);
    }
}
