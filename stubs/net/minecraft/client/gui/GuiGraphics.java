// Stand-in for Minecraft 1.20.1's GuiGraphics (see README): draws with Java2D into an image twice the
// GUI size, and keeps each text it draws inside the scissor, in drawing order, for a reader.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {

    public static final int SCALE = 2;

    public final BufferedImage image;
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D graphics;
    private int clipTop = Integer.MIN_VALUE;
    private int clipBottom = Integer.MAX_VALUE;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width * SCALE, height * SCALE, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.scale(SCALE, SCALE);
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int argbTop, int argbBottom) {
        graphics.setPaint(new GradientPaint(0, y1, new Color(argbTop, true), 0, y2, new Color(argbBottom, true)));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public int m_280614_(Font font, Component text, int x, int y, int rgb, boolean shadow) {
        return drawString(font, text.getString(), x, y, rgb, shadow);
    }

    public int m_280648_(Font font, FormattedCharSequence line, int x, int y, int rgb) {
        return drawString(font, line.text(), x, y, rgb, true);
    }

    public void m_280653_(Font font, Component text, int centreX, int y, int rgb) {
        String string = text.getString();
        drawString(font, string, centreX - font.m_92895_(string) / 2, y, rgb, true);
    }

    /**
     * Replaces the clip outright, where the game's GuiGraphics pushes the new scissor onto a stack
     * and intersects it with the enclosing one, so nested scissors are not kept here.
     */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        graphics.setClip(x1, y1, x2 - x1, y2 - y1);
        clipTop = y1;
        clipBottom = y2;
    }

    /**
     * Clears every clip at once, where the game pops only the innermost scissor and restores the
     * one around it.
     */
    public void m_280618_() {
        graphics.setClip(null);
        clipTop = Integer.MIN_VALUE;
        clipBottom = Integer.MAX_VALUE;
    }

    private int drawString(Font font, String text, int x, int y, int rgb, boolean shadow) {
        // As the game does, a colour with no alpha bits is opaque.
        int argb = (rgb & 0xFC000000) == 0 ? rgb | 0xFF000000 : rgb;
        if (y + 9 > clipTop && y < clipBottom) {
            texts.add(text);
        }
        if (shadow) {
            graphics.setColor(new Color((argb & 0xFCFCFC) >> 2 | argb & 0xFF000000, true));
            graphics.drawString(text, x + 1, y + 9);
        }
        graphics.setColor(new Color(argb, true));
        graphics.drawString(text, x, y + 8);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }
}
