package org.example.narrativecraftoverlay.client.widgets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.example.narrativecraftoverlay.client.GuiUtil;

/**
 * A button in the mod's beveled look: lighter while hovered or focused, dimmer while inactive.
 */
public class DarkButton extends Button {

    public DarkButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress, f_252438_);
    }

    @Override
    protected void m_87963_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        int fill;
        int textColor;
        if (!this.f_93623_) {
            fill = 0xFF2E2E2E;
            textColor = 0x8A8A8A;
        } else if (this.m_198029_()) {
            fill = 0xFF6A6A6A;
            textColor = 0xFFFFA0;
        } else {
            fill = 0xFF4A4A4A;
            textColor = 0xFFFFFF;
        }
        GuiUtil.drawBeveledBox(gui, m_252754_(), m_252907_(), this.f_93618_, this.f_93619_,
                fill, this.f_93623_ ? 0xFFA0A0A0 : 0xFF5A5A5A, 0xFF1A1A1A);

        // The label keeps 4 pixels clear of each side and is centred on the button's middle row.
        Font font = Minecraft.m_91087_().f_91062_;
        gui.m_280653_(font, GuiUtil.fitText(font, m_6035_(), this.f_93618_ - 8),
                m_252754_() + this.f_93618_ / 2, m_252907_() + (this.f_93619_ - 8) / 2, textColor);
    }
}
