/*
 * Shows the mod's central control panel: a fixed 362 by 326 panel, centred on the screen, split
 * into three boxed sections of dark buttons. Buttons for keybinds and the guide open child screens
 * that get this screen as their parent. The story, recording and tool buttons hand the action to
 * NcBridge, and the save button passes along the name typed in the edit box. The HUD and tutorial
 * buttons flip a ClientConfig flag, save it and open a fresh hub so the button labels match the
 * new state. The section offsets chosen in init must match the boxes drawn in render.
 */
package org.example.narrativecraftoverlay.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.example.narrativecraftoverlay.client.guide.GuideHomeScreen;
import org.example.narrativecraftoverlay.client.widgets.DarkButton;
import org.example.narrativecraftoverlay.config.ClientConfig;

public final class OverlayHubScreen extends Screen {
    /**
     * Kept as a field so the save button reads the text at click time, not at init.
     */
    private EditBox saveName;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    /**
     * Horizontal space between buttons that share a row.
     */
    private static final int GAP = 6;

    public OverlayHubScreen() {
        super(Component.m_237115_("screen.narrativecraft_overlay.hub.title"));
    }

    @Override
    protected void m_7856_() {
        // The panel size is fixed and the panel is centred. On a 480-wide screen, panelX = (480 -
        // 362) / 2 = 59; on screens smaller than the panel the origin goes negative.
        this.panelWidth = 362;
        this.panelHeight = 326;
        this.panelX = (this.f_96543_ - this.panelWidth) / 2;
        this.panelY = (this.f_96544_ - this.panelHeight) / 2;
        int contentX = this.panelX + 12;
        // With a 12 px inset on each side the content is 338 wide. halfWidth is (338 - 6) / 2 =
        // 166. thirdWidth truncates (338 - 12) / 3 to 108, so a three-button row spans 336 and
        // stops 2 px short of the right edge.
        int contentWidth = this.panelWidth - 24;
        int buttonHeight = 20;
        int halfWidth = (contentWidth - GAP) / 2;
        int topRowY = this.panelY + 28;
        // These three offsets (54, 164, 266) must stay equal to the box positions drawn in render,
        // or the buttons drift out of their frames.
        int startSectionY = this.panelY + 54;
        int toolsSectionY = this.panelY + 164;
        int overlaySectionY = this.panelY + 266;
        int thirdWidth = (contentWidth - 2 * GAP) / 3;
        this.m_142416_(new DarkButton(contentX, topRowY, halfWidth, buttonHeight, Component.m_237115_("button.narrativecraft_overlay.keybinds"), b -> Minecraft.m_91087_().m_91152_(new KeybindConfigScreen(this))));
        this.m_142416_(new DarkButton(contentX + halfWidth + GAP, topRowY, halfWidth, buttonHeight, Component.m_237115_("button.narrativecraft_overlay.guide"), b -> Minecraft.m_91087_().m_91152_(new GuideHomeScreen(this))));
        this.m_142416_(new DarkButton(contentX, startSectionY + 20, contentWidth, buttonHeight, Component.m_237115_("button.narrativecraft_overlay.story_manager"), b -> NcBridge.openStoryManager(this)));
        // The field shares the 20 px button height and full content width. It allows 48 characters
        // and starts out holding "sequence_demo".
        this.saveName = new EditBox(this.f_96547_, contentX, startSectionY + 46, contentWidth, buttonHeight, Component.m_237115_("field.narrativecraft_overlay.record_name"));
        this.saveName.m_94182_(true);
        this.saveName.m_94199_(48);
        this.saveName.m_257771_(Component.m_237115_("field.narrativecraft_overlay.record_name"));
        this.saveName.m_94144_("sequence_demo");
        this.m_142416_(this.saveName);
        this.m_142416_(new DarkButton(contentX, startSectionY + 72, thirdWidth, buttonHeight, Component.m_237115_("button.narrativecraft_overlay.record_start"), b -> NcBridge.sendNarrativeCraftCommand(this, "nc record start")));
        this.m_142416_(new DarkButton(contentX + thirdWidth + GAP, startSectionY + 72, thirdWidth, buttonHeight, Component.m_237115_("button.narrativecraft_overlay.record_stop"), b -> NcBridge.sendNarrativeCraftCommand(this, "nc record stop")));
        // The name is resolved when the button is clicked, through getSafeRecordName, and appended
        // after a space to the save command.
        this.m_142416_(new DarkButton(contentX + (thirdWidth + GAP) * 2, startSectionY + 72, thirdWidth, buttonHeight, Component.m_237115_("button.narrativecraft_overlay.record_save"), b -> NcBridge.sendNarrativeCraftCommand(this, "nc record save " + this.getSafeRecordName())));
        this.m_142416_(new DarkButton(contentX, toolsSectionY + 20, contentWidth, buttonHeight, Component.m_237115_("button.narrativecraft_overlay.characters"), b -> NcBridge.openCharacters(this)));
        this.m_142416_(new DarkButton(contentX, toolsSectionY + 46, contentWidth, buttonHeight, Component.m_237115_("button.narrativecraft_overlay.story_options"), b -> NcBridge.openStoryOptions(this)));
        this.m_142416_(new DarkButton(contentX, toolsSectionY + 72, contentWidth, buttonHeight, Component.m_237115_("button.narrativecraft_overlay.main_screen"), b -> NcBridge.openMainScreen(this)));
        // The on/off label is chosen once, from the config value at init time, which is why the
        // toggles rebuild the whole screen instead of updating this button.
        this.m_142416_(new DarkButton(contentX, overlaySectionY + 20, thirdWidth, buttonHeight, Component.m_237115_(ClientConfig.SHOW_HUD.get() ? "button.narrativecraft_overlay.hud_on" : "button.narrativecraft_overlay.hud_off"), b -> this.toggleHud()));
        this.m_142416_(new DarkButton(contentX + thirdWidth + GAP, overlaySectionY + 20, thirdWidth, buttonHeight, Component.m_237115_(ClientConfig.TUTORIAL_MODE.get() ? "button.narrativecraft_overlay.tutorial_on" : "button.narrativecraft_overlay.tutorial_off"), b -> this.toggleTutorial()));
        // Uses the screen's standard close behaviour, since this class does not override it.
        this.m_142416_(new DarkButton(contentX + (thirdWidth + GAP) * 2, overlaySectionY + 20, thirdWidth, buttonHeight, Component.m_237115_("button.narrativecraft_overlay.close"), b -> this.m_7379_()));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The backgrounds and boxes are drawn first and super runs last, so the widgets land on
        // top of the frames.
        GuiUtil.drawOverlayBackground(graphics, this.f_96543_, this.f_96544_);
        GuiUtil.drawPanel(graphics, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        // The box heights leave 6 px between sections. The start box covers 54 to 158 and tools
        // begins at 164; tools ends at 260 and the overlay box begins at 266; the overlay box ends
        // at 314, 12 px above the panel bottom.
        GuiUtil.drawBeveledBox(graphics, this.panelX + 12, this.panelY + 54, this.panelWidth - 24, 104, 0xFF474747, 0xFFA0A0A0, 0xFF1A1A1A);
        GuiUtil.drawBeveledBox(graphics, this.panelX + 12, this.panelY + 164, this.panelWidth - 24, 96, 0xFF474747, 0xFFA0A0A0, 0xFF1A1A1A);
        GuiUtil.drawBeveledBox(graphics, this.panelX + 12, this.panelY + 266, this.panelWidth - 24, 48, 0xFF474747, 0xFFA0A0A0, 0xFF1A1A1A);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.panelY + 10, 0xFFFFFF);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("label.narrativecraft_overlay.hub_hint"), this.panelX + 12, this.panelY + 18, 0xE0E0E0, false);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("label.narrativecraft_overlay.section_start"), this.panelX + 18, this.panelY + 60, 0xFFFF55, false);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("label.narrativecraft_overlay.section_tools"), this.panelX + 18, this.panelY + 170, 0xFFFF55, false);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("label.narrativecraft_overlay.section_overlay"), this.panelX + 18, this.panelY + 272, 0xFFFF55, false);
        if (!NcBridge.isNarrativeCraftInstalled()) {
            // The notice sits at panelHeight - 10 = 316, just under the overlay box's bottom edge
            // at 314.
            graphics.m_280614_(this.f_96547_, Component.m_237115_("label.narrativecraft_overlay.missing_short"), this.panelX + 12, this.panelY + this.panelHeight - 10, 0xFFFF55, false);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Returning false marks this as a screen that does not pause the game.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Returns the trimmed edit-box text, or "sequence_demo" when the box is not yet built or holds
     * only whitespace; "  intro " becomes "intro".
     */
    private String getSafeRecordName() {
        String name = this.saveName == null ? "" : this.saveName.m_94155_().trim();
        return name.isEmpty() ? "sequence_demo" : name;
    }

    /**
     * The flag is flipped and saved, then a brand-new hub replaces this one so the label is
     * rebuilt from the new value. The new instance starts its name field at the default again, so
     * any typed record name is not carried over.
     */
    private void toggleHud() {
        ClientConfig.SHOW_HUD.set(!ClientConfig.SHOW_HUD.get());
        ClientConfig.SHOW_HUD.save();
        Minecraft.m_91087_().m_91152_(new OverlayHubScreen());
    }

    /**
     * Same flip, save and rebuild sequence as toggleHud, applied to the tutorial flag.
     */
    private void toggleTutorial() {
        ClientConfig.TUTORIAL_MODE.set(!ClientConfig.TUTORIAL_MODE.get());
        ClientConfig.TUTORIAL_MODE.save();
        Minecraft.m_91087_().m_91152_(new OverlayHubScreen());
    }
}
