/*
 * Screen for rebinding the two mod keys in place. Clicking a binding button starts a capture,
 * recorded in editingMapping. The next key press becomes the new binding, Escape cancels and
 * Delete or Backspace unbinds. Every change goes through setBinding, which updates the mapping,
 * rebuilds the key lookup, saves options and refreshes the button labels; Back returns to the
 * screen that opened this one.
 */
package org.example.narrativecraftoverlay.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.example.narrativecraftoverlay.client.widgets.DarkButton;
import org.lwjgl.glfw.GLFW;

public final class KeybindConfigScreen extends Screen {

    /**
     * Fixed panel size, centred in init; all widget and text positions are offsets from the panel
     * corner.
     */
    private static final int PANEL_WIDTH = 392;
    private static final int PANEL_HEIGHT = 214;

    /**
     * Screen shown again when this one closes.
     */
    private final Screen parent;

    private int panelX;
    private int panelY;
    /**
     * Mapping waiting for its next key press, or null when no capture is active;
     * bindingButtonLabel compares against it by identity.
     */
    private KeyMapping editingMapping;

    /**
     * Kept so their labels can change on rebinding; the reset, back and defaults buttons keep
     * fixed labels and are not stored.
     */
    private DarkButton openHubButton;
    private DarkButton tutorialButton;

    public KeybindConfigScreen(Screen parent) {
        super(Component.m_237115_("screen.narrativecraft_overlay.keybinds.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Recomputed on every init, which also runs on resize, so the panel stays centred; a
        // 427x240 window gives a corner at (17, 13).
        this.panelX = (this.f_96543_ - PANEL_WIDTH) / 2;
        this.panelY = (this.f_96544_ - PANEL_HEIGHT) / 2;

        // The rows sit below the wrapped help text, so where they start depends on how many lines
        // that text wraps to.
        int rowsTop = getRowsTop();
        int rowButtonX = panelX + 190;
        int rowResetX = panelX + 310;
        int rowWidth = 104;
        int rowHeight = 20;

        // Rows are 30 pixels apart, each with a 104-wide binding button at +190 and a 66-wide
        // reset button at +310 that ends 16 pixels inside the panel's right edge.
        this.openHubButton = m_142416_(new DarkButton(rowButtonX, rowsTop, rowWidth, rowHeight,
                bindingButtonLabel(KeyMappings.OPEN_HUB),
                button -> beginEditing(KeyMappings.OPEN_HUB)));
        m_142416_(new DarkButton(rowResetX, rowsTop, 66, rowHeight,
                Component.m_237115_("button.narrativecraft_overlay.reset"),
                button -> resetBinding(KeyMappings.OPEN_HUB)));

        this.tutorialButton = m_142416_(new DarkButton(rowButtonX, rowsTop + 30, rowWidth, rowHeight,
                bindingButtonLabel(KeyMappings.TOGGLE_TUTORIAL),
                button -> beginEditing(KeyMappings.TOGGLE_TUTORIAL)));
        m_142416_(new DarkButton(rowResetX, rowsTop + 30, 66, rowHeight,
                Component.m_237115_("button.narrativecraft_overlay.reset"),
                button -> resetBinding(KeyMappings.TOGGLE_TUTORIAL)));

        // Back and defaults buttons sit 30 pixels above the panel bottom, 16 pixels in from the
        // left and right edges.
        m_142416_(new DarkButton(panelX + 16, panelY + PANEL_HEIGHT - 30, 110, 20,
                Component.m_237115_("button.narrativecraft_overlay.back"),
                button -> m_7379_()));
        m_142416_(new DarkButton(panelX + PANEL_WIDTH - 126, panelY + PANEL_HEIGHT - 30, 110, 20,
                Component.m_237115_("button.narrativecraft_overlay.defaults"),
                button -> resetAllBindings()));

        updateBindingLabels();
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        // Background, panel and row frame are painted before super.render, which then draws the
        // buttons on top of them.
        GuiUtil.drawOverlayBackground(gui, this.f_96543_, this.f_96544_);
        GuiUtil.drawPanel(gui, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT);

        int rowsTop = getRowsTop();
        // Frame around both rows, starting 6 pixels above the first row; its height of 56 covers
        // the 30-pixel row gap plus a 20-pixel button and margins.
        GuiUtil.drawBeveledBox(gui, panelX + 10, rowsTop - 6, PANEL_WIDTH - 20, 56,
                0xFF4A4A4A, 0xFFA0A0A0, 0xFF1A1A1A);

        gui.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, panelY + 14, 0xFFFFFF);
        GuiUtil.drawWrappedText(gui, this.f_96547_,
                Component.m_237115_("screen.narrativecraft_overlay.keybinds.help"),
                panelX + 16, panelY + 30, PANEL_WIDTH - 32, 0xE0E0E0);

        gui.m_280614_(this.f_96547_, Component.m_237115_("screen.narrativecraft_overlay.keybinds.open_hub"),
                panelX + 16, rowsTop + 6, 0xFFFFFF, false);
        gui.m_280614_(this.f_96547_, Component.m_237115_("screen.narrativecraft_overlay.keybinds.tutorial"),
                panelX + 16, rowsTop + 36, 0xFFFFFF, false);

        // Status line below the rows: a yellow prompt while a key is being captured, a grey hint
        // otherwise.
        if (editingMapping != null) {
            gui.m_280614_(this.f_96547_, Component.m_237115_("screen.narrativecraft_overlay.keybinds.capture"),
                    panelX + 16, rowsTop + 62, 0xFFFF55, false);
        } else {
            gui.m_280614_(this.f_96547_, Component.m_237115_("screen.narrativecraft_overlay.keybinds.idle"),
                    panelX + 16, rowsTop + 62, 0xC0C0C0, false);
        }

        super.m_88315_(gui, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // While capturing, every key is consumed here, so it reaches neither the buttons nor the
        // default Escape-to-close handling.
        if (editingMapping != null) {
            // Escape cancels the capture
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                stopEditing();
                return true;
            }

            // Delete and Backspace clear the binding
            InputConstants.Key key = (keyCode == GLFW.GLFW_KEY_DELETE || keyCode == GLFW.GLFW_KEY_BACKSPACE)
                    ? InputConstants.f_84822_
                    : InputConstants.m_84827_(keyCode, scanCode);
            // Any other key, including a modifier key pressed alone, becomes the binding as
            // pressed; the modifiers argument is not used.
            setBinding(editingMapping, key);
            stopEditing();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Typed characters are also consumed during a capture, matching the key handler.
        if (editingMapping != null) {
            return true;
        }
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public void m_7379_() {
        // Returns to the parent screen instead of closing straight to the game.
        Minecraft.m_91087_().m_91152_(parent);
    }

    @Override
    public boolean m_7043_() {
        // Keeps a single-player world running while this screen is open.
        return false;
    }

    private void beginEditing(KeyMapping mapping) {
        // Starting a capture on one mapping replaces a capture on the other, and the refresh moves
        // the waiting text to the new one.
        this.editingMapping = mapping;
        updateBindingLabels();
    }

    private void stopEditing() {
        this.editingMapping = null;
        updateBindingLabels();
    }

    private void resetBinding(KeyMapping mapping) {
        // Restores the mapping's declared default, O or H, and ends any capture that was in
        // progress.
        setBinding(mapping, mapping.m_90861_());
        stopEditing();
    }

    private void resetAllBindings() {
        setBinding(KeyMappings.OPEN_HUB, KeyMappings.OPEN_HUB.m_90861_());
        setBinding(KeyMappings.TOGGLE_TUTORIAL, KeyMappings.TOGGLE_TUTORIAL.m_90861_());
        stopEditing();
    }

    private void setBinding(KeyMapping mapping, InputConstants.Key key) {
        // Order matters: set the key, rebuild the global key-to-mapping lookup so presses route to
        // the new key, then save game options so the binding persists across restarts.
        mapping.m_90848_(key);
        KeyMapping.m_90854_();
        Minecraft.m_91087_().f_91066_.m_92169_();
        updateBindingLabels();
    }

    private void updateBindingLabels() {
        // Guards against calls made before init has created the buttons.
        if (openHubButton != null) {
            openHubButton.m_93666_(bindingButtonLabel(KeyMappings.OPEN_HUB));
        }
        if (tutorialButton != null) {
            tutorialButton.m_93666_(bindingButtonLabel(KeyMappings.TOGGLE_TUTORIAL));
        }
    }

    private Component bindingButtonLabel(KeyMapping mapping) {
        // The mapping being captured shows the waiting text instead of its bound key name.
        if (mapping == editingMapping) {
            return Component.m_237115_("screen.narrativecraft_overlay.keybinds.waiting");
        }
        return mapping.m_90863_();
    }

    private int getRowsTop() {
        // Must use the same width that render passes to drawWrappedText, or the rows would overlap
        // or drift from the help text; help wrapping to two lines measures 20, so the rows start
        // at panelY + 60.
        int helpHeight = GuiUtil.measureWrappedHeight(this.f_96547_,
                Component.m_237115_("screen.narrativecraft_overlay.keybinds.help"),
                PANEL_WIDTH - 32);
        return panelY + 30 + helpHeight + 10;
    }
}
