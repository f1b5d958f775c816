/*
 * Draws a small status bar near the bottom-left of the in-game HUD. It shows the hub key and the
 * current tutorial state with its toggle key, and it reads the bound key names every frame, so a
 * rebinding shows at once. The bar is hidden when the HUD option is off, when there is no player,
 * or while any screen is open.
 */
package org.example.narrativecraftoverlay.client;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

import org.example.narrativecraftoverlay.config.ClientConfig;

public final class HudOverlay {

    private static final IGuiOverlay STATUS = (gui, graphics, partialTick, screenWidth, screenHeight) -> {
        if (!ClientConfig.SHOW_HUD.get()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // An open screen hides the bar so it is not drawn beneath menus such as the hub.
        if (minecraft.f_91074_ == null || minecraft.f_91080_ != null) {
            return;
        }

        int x = 8;
        // The text baseline is 30 pixels above the bottom edge, and the box starts 5 pixels up and
        // to the left of the text.
        int y = screenHeight - 30;

        Component left = Component.m_237110_("hud.narrativecraft_overlay.open_hint",
                KeyMappings.OPEN_HUB.m_90863_());
        Component right = Component.m_237110_(ClientConfig.TUTORIAL_MODE.get()
                        ? "hud.narrativecraft_overlay.tutorial_on"
                        : "hud.narrativecraft_overlay.tutorial_off",
                KeyMappings.TOGGLE_TUTORIAL.m_90863_());

        int leftWidth = minecraft.f_91062_.m_92852_(left);
        int rightWidth = minecraft.f_91062_.m_92852_(right);
        // The two text widths plus 20 pixels of padding. The right text starts 12 pixels after the
        // left text, leaving 8 after it; for widths 80 and 60 the total is 160, so the box is 162
        // wide from x=3 and the right text starts at x=100.
        int totalWidth = leftWidth + rightWidth + 20;

        GuiUtil.drawBeveledBox(graphics, x - 5, y - 5, totalWidth + 2, 20,
                0xFF4A4A4A, 0xFFA0A0A0, 0xFF1A1A1A);
        graphics.m_280614_(minecraft.f_91062_, left, x, y, 0xFFFFFF, false);
        graphics.m_280614_(minecraft.f_91062_, right, x + leftWidth + 12, y, 0xFFFF55, false);
    };

    public static void register(RegisterGuiOverlaysEvent event) {
        // Registered above the vanilla hotbar layer so the bar draws over it.
        event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "narrativecraft_overlay_status", STATUS);
    }

    private HudOverlay() {
    }
}
