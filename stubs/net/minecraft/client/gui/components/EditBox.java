// Stand-in for Minecraft 1.20.1's EditBox (see README): a one-line field that takes typed characters and Backspace.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {

    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean bordered = true;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94182_(boolean bordered) {
        this.bordered = bordered;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        m_94144_(value);
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94144_(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String m_94155_() {
        return value;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!isFocused()) {
            return false;
        }
        // Appends at the end with no character filter, where the game inserts at its cursor and
        // drops characters not allowed in chat.
        m_94144_(value + codePoint);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only Backspace works; the game's field also handles arrows, Home, End, Delete and copy
        // and paste.
        if (!isFocused() || keyCode != 259) {
            return false;
        }
        value = value.isEmpty() ? value : value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_();
        int y = m_252907_();
        if (bordered) {
            gui.m_280509_(x - 1, y - 1, x + f_93618_ + 1, y + f_93619_ + 1, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
            gui.m_280509_(x, y, x + f_93618_, y + f_93619_, 0xFF000000);
        }
        int textX = bordered ? x + 4 : x;
        int textY = bordered ? y + (f_93619_ - 8) / 2 : y;
        if (value.isEmpty() && hint != null) {
            gui.m_280614_(font, hint, textX, textY, 0x707070, false);
            return;
        }
        // The end of the text stays in view, with a cursor while focused.
        String shown = value + (isFocused() ? "_" : "");
        while (font.m_92895_(shown) > f_93618_ - 8) {
            shown = shown.substring(1);
        }
        gui.m_280614_(font, Component.m_237113_(shown), textX, textY, 0xE0E0E0, false);
    }
}
