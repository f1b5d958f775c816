/*
 * Boots a client on a fresh temporary game directory for each test and drives it with key presses,
 * typed characters, clicks on a widget's centre and rendered frames. Subclasses then assert on the
 * texts drawn, the files saved and the server commands sent. boot must run first, because every
 * other helper reads the mc field it sets.
 */
package org.example.narrativecraftoverlay;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** Starts the stand-in client on a fresh game directory and uses it as a player would. */
abstract class ClientTestBase {

    @TempDir
    Path gameDir;
    Minecraft mc;

    Minecraft boot(boolean storyMod) {
        return mc = Minecraft.boot(gameDir, storyMod);
    }

    /**
     * Each press is followed by one tick, so the client tick events are posted after the key has
     * been delivered.
     */
    void press(int keyCode) {
        mc.keyPressed(keyCode);
        mc.tick();
    }

    /**
     * Takes the first child of the open screen whose label equals the text exactly and clicks its
     * middle. If none matches, the test fails and the message lists the frame's texts.
     */
    void click(String label) {
        AbstractWidget widget = mc.f_91080_.children().stream()
                .filter(candidate -> candidate.m_6035_().getString().equals(label))
                .findFirst().orElseThrow(() -> new AssertionError("no widget " + label + " on " + texts()));
        mc.mouseClicked(widget.m_252754_() + widget.f_93618_ / 2.0, widget.m_252907_() + widget.f_93619_ / 2.0);
    }

    void type(String text) {
        text.chars().forEach(character -> mc.charTyped((char) character));
    }

    List<String> texts() {
        return mc.render(0, 0).texts;
    }

    /** The texts drawn in one frame, wrapped lines joined again. */
    String shown() {
        return String.join(" ", texts());
    }

    /**
     * Backspaces go straight to the screen with no tick in between, one per character removed.
     */
    void erase(int characters) {
        for (int count = 0; count < characters; count++) {
            mc.keyPressed(GLFW.GLFW_KEY_BACKSPACE);
        }
    }

    String file(String name) throws IOException {
        return Files.readString(gameDir.resolve(name));
    }

    List<String> commands() {
        return mc.m_91092_().commands;
    }
}
