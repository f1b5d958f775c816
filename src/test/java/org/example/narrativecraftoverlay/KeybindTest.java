/*
 * Rebinds the overlay's two key mappings on the keybind screen and checks options.txt after each
 * change. It then checks that a rebound key opens the hub at once and after a reboot on the same
 * game directory. A clicked binding button waits for the next key: Escape cancels, Delete unbinds
 * to -1, Reset restores one mapping and Defaults restores both.
 */
package org.example.narrativecraftoverlay;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.example.narrativecraftoverlay.client.KeybindConfigScreen;
import org.example.narrativecraftoverlay.client.OverlayHubScreen;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class KeybindTest extends ClientTestBase {

    /**
     * These are options.txt line prefixes, with the key code written after the colon.
     */
    private static final String OPEN_HUB = "key_key.narrativecraft_overlay.open_hub:";
    private static final String TUTORIAL = "key_key.narrativecraft_overlay.toggle_tutorial:";

    @Test
    void aClickedBindingTakesTheNextKeyEscapeCancelsDeleteUnbindsAndResetAndDefaultsRestore() throws Exception {
        boot(false);
        press(GLFW.GLFW_KEY_O);
        click("Keybinds");

        // Binding buttons are labelled with their key, so after the rebind this button is found as
        // K.
        click("O");
        assertTrue(shown().contains("> press a key <"), shown());
        press(GLFW.GLFW_KEY_K);
        assertTrue(file("options.txt").contains(OPEN_HUB + GLFW.GLFW_KEY_K), file("options.txt"));

        click("K");
        // Escape cancels the wait without leaving the keybind screen.
        press(GLFW.GLFW_KEY_ESCAPE);
        assertInstanceOf(KeybindConfigScreen.class, mc.f_91080_);
        click("K");
        press(GLFW.GLFW_KEY_DELETE);
        assertTrue(file("options.txt").contains(OPEN_HUB + "-1"), file("options.txt"));
        click("Reset");
        assertTrue(file("options.txt").contains(OPEN_HUB + GLFW.GLFW_KEY_O), file("options.txt"));

        // The second button, H, is rebound to J and the first to L. Defaults then writes O (79)
        // and H (72) back on consecutive lines.
        click("H");
        press(GLFW.GLFW_KEY_J);
        click("O");
        press(GLFW.GLFW_KEY_L);
        click("Defaults");
        assertTrue(file("options.txt").contains(OPEN_HUB + GLFW.GLFW_KEY_O + "\n" + TUTORIAL + GLFW.GLFW_KEY_H),
                file("options.txt"));

        click("Back");
        assertInstanceOf(OverlayHubScreen.class, mc.f_91080_);
    }

    @Test
    void aReboundKeyDoesTheMappingsWorkAtOnceAndAfterARestart() {
        boot(false);
        press(GLFW.GLFW_KEY_O);
        click("Keybinds");
        click("O");
        press(GLFW.GLFW_KEY_K);
        // Two Escapes close the keybind screen and then the hub.
        press(GLFW.GLFW_KEY_ESCAPE);
        press(GLFW.GLFW_KEY_ESCAPE);
        assertNull(mc.f_91080_);

        press(GLFW.GLFW_KEY_O);
        // O no longer opens anything; only K does.
        assertNull(mc.f_91080_);
        press(GLFW.GLFW_KEY_K);
        assertInstanceOf(OverlayHubScreen.class, mc.f_91080_);

        // Rebooting on the same directory reads the saved binding from options.txt.
        boot(false);
        press(GLFW.GLFW_KEY_K);
        assertInstanceOf(OverlayHubScreen.class, mc.f_91080_);
    }
}
