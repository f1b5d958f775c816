// Stand-in for the story mod's screens (see README): a plain screen showing its title.
package fr.loudo.narrativecraft.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class StoryScreen extends Screen {

    protected StoryScreen(String title) {
        super(Component.m_237113_(title));
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        gui.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101018);
        gui.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 20, 0xFFFFFF);
        super.m_88315_(gui, mouseX, mouseY, partialTick);
    }
}
