/*
 * Stateless drawing helpers shared by the screens and the HUD. They draw a dim gradient backdrop,
 * raised and sunken beveled boxes built from stacked solid fills, and wrapped text at a fixed line
 * height with a matching height measure. They also cut text to a width with an ellipsis and open
 * links in the system browser.
 */
package org.example.narrativecraftoverlay.client;

import java.net.URI;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class GuiUtil {

    private GuiUtil() {
    }

    public static void drawOverlayBackground(GuiGraphics gui, int width, int height) {
        // Vertical gradient from a faint to a slightly darker translucent black, so whatever is
        // behind the panel stays visible.
        gui.m_280024_(0, 0, width, height, 0x22000000, 0x44000000);
    }

    public static void drawPanel(GuiGraphics gui, int x, int y, int width, int height) {
        drawBeveledBox(gui, x, y, width, height, 0xFF5C5C5C, 0xFFC6C6C6, 0xFF2A2A2A);
    }

    public static void drawInset(GuiGraphics gui, int x, int y, int width, int height) {
        // Grows the box by one pixel on each side, so the dark border sits outside the given
        // content area; a 100x20 area at (x, y) becomes a 102x22 box at (x-1, y-1).
        drawBeveledBox(gui, x - 1, y - 1, width + 2, height + 2, 0xFF202020, 0xFF6A6A6A, 0xFF101010);
    }

    public static void drawBeveledBox(GuiGraphics gui, int x, int y, int width, int height,
                                      int fill, int topLeft, int bottomRight) {
        // Skipped when either side is 2 pixels or less, which leaves no room inside the black
        // outline.
        if (width <= 2 || height <= 2) {
            return;
        }

        // Painted back to front: black outline, bottom-right shade, top-left highlight shifted one
        // pixel up and left, then the fill; each later fill covers part of the earlier ones, so
        // reordering these changes the bevel.
        gui.m_280509_(x, y, x + width, y + height, 0xFF000000);
        gui.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, bottomRight);
        gui.m_280509_(x + 1, y + 1, x + width - 2, y + height - 2, topLeft);
        gui.m_280509_(x + 2, y + 2, x + width - 2, y + height - 2, fill);

        // One-pixel lines over the fill form the inner bevel, with highlight on top and left and
        // shade on bottom and right; the shade is drawn last so it wins at the bottom-left and
        // top-right corners.
        gui.m_280509_(x + 2, y + 2, x + width - 2, y + 3, topLeft);
        gui.m_280509_(x + 2, y + 2, x + 3, y + height - 2, topLeft);
        gui.m_280509_(x + 2, y + height - 3, x + width - 2, y + height - 2, bottomRight);
        gui.m_280509_(x + width - 3, y + 2, x + width - 2, y + height - 2, bottomRight);
    }

    public static int drawWrappedText(GuiGraphics gui, Font font, Component text, int x, int y, int width, int color) {
        for (FormattedCharSequence line : font.m_92923_(text, width)) {
            gui.m_280648_(font, line, x, y, color);
            // Each line advances a fixed 10 pixels, the same figure measureWrappedHeight uses, so
            // measured and drawn heights agree; the returned y lies just below the last line.
            y += 10;
        }
        return y;
    }

    public static int measureWrappedHeight(Font font, Component text, int width) {
        // Never less than one line, so empty text still reserves 10 pixels; text wrapping to three
        // lines gives 30.
        return Math.max(10, font.m_92923_(text, width).size() * 10);
    }

    public static Component fitText(Font font, Component text, int width) {
        String raw = text.getString();
        if (font.m_92895_(raw) <= width) {
            return text;
        }

        String ellipsis = "...";
        // Leaves room for the ellipsis and is clamped at zero, so a width narrower than the
        // ellipsis yields the ellipsis alone; the result is plain literal text, so styling of the
        // input is lost.
        int maxWidth = Math.max(0, width - font.m_92895_(ellipsis));
        return Component.m_237113_(font.m_92834_(raw, maxWidth) + ellipsis);
    }

    public static void openLink(String url) {
        // Null or blank URLs are ignored.
        if (url == null || url.isBlank()) {
            return;
        }
        Util.m_137581_().m_137648_(URI.create(url));
    }
}
