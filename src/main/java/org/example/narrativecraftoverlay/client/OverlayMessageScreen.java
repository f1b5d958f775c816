/*
 * Shows a modal notice with a title, a wrapped body text, a Close button and a documentation
 * button. Close and the standard close action both return to the screen passed in as parent. The
 * documentation button is disabled when no usable URL was given.
 */
package org.example.narrativecraftoverlay.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.example.narrativecraftoverlay.client.widgets.DarkButton;

public final class OverlayMessageScreen extends Screen {
    private final Screen parent;
    private final Component body;
    private final String docUrl;

    public OverlayMessageScreen(Screen parent, Component title, Component body, String docUrl) {
        super(title);
        this.parent = parent;
        this.body = body;
        this.docUrl = docUrl;
    }

    @Override
    protected void m_7856_() {
        // The 320 by 152 panel size is repeated in render; both places must change together for
        // the buttons to stay inside the panel.
        int width = 320;
        int height = 152;
        int x = (this.f_96543_ - width) / 2;
        int y = (this.f_96544_ - height) / 2;
        // Both buttons sit 30 px above the panel bottom, one 12 px from the left edge and one 12
        // px from the right edge (width - 122 = 12 + 110).
        this.m_142416_(new DarkButton(x + 12, y + height - 30, 110, 20, Component.m_237115_("button.narrativecraft_overlay.close"), b -> Minecraft.m_91087_().m_91152_(this.parent)));
        DarkButton docButton = this.m_142416_(new DarkButton(x + width - 122, y + height - 30, 110, 20, Component.m_237115_("button.narrativecraft_overlay.doc"), b -> GuiUtil.openLink(this.docUrl)));
        // Turns the button inactive for a null, empty or whitespace-only URL, so openLink is only
        // reachable with some text.
        docButton.f_93623_ = this.docUrl != null && !this.docUrl.isBlank();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        GuiUtil.drawOverlayBackground(graphics, this.f_96543_, this.f_96544_);
        int width = 320;
        int height = 152;
        int x = (this.f_96543_ - width) / 2;
        int y = (this.f_96544_ - height) / 2;
        GuiUtil.drawPanel(graphics, x, y, width, height);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, y + 14, 0xFFFFFF);
        // The body wraps to 288 px (panel width minus 16 px margins on both sides), starting 40 px
        // below the panel top under the centred title.
        GuiUtil.drawWrappedText(graphics, this.f_96547_, this.body, x + 16, y + 40, width - 32, 0xE0E0E0);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Overridden so the standard close action goes back to the parent instead of using the default
     * behaviour.
     */
    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(this.parent);
    }
}
