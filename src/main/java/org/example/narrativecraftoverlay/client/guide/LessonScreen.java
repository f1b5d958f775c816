/*
 * Shows one lesson in a fixed 500 by 330 panel. The left column holds scrollable text sections;
 * the right column holds buttons for snippets, links and an optional command, and a back button
 * returns to the parent screen. m_7856_ positions the panel and adds the buttons. m_88315_ draws
 * frames, title, summary and content, and recomputes maxScroll from the drawn height every frame.
 * m_6050_ moves contentScroll within that limit, and getBodyTop gives layout and drawing the same
 * starting y.
 */
package org.example.narrativecraftoverlay.client.guide;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.example.narrativecraftoverlay.client.GuiUtil;
import org.example.narrativecraftoverlay.client.NcBridge;
import org.example.narrativecraftoverlay.client.widgets.DarkButton;

public final class LessonScreen extends Screen {
    private static final int PANEL_WIDTH = 500;
    private static final int PANEL_HEIGHT = 330;

    /**
     * The screen that m_7379_ passes to m_91152_ when the lesson is left.
     */
    private final Screen parent;
    private final GuideModels.Lesson lesson;
    private int panelX;
    private int panelY;
    /**
     * Pixels by which the content is drawn above its natural position.
     */
    private int contentScroll;
    /**
     * Refreshed on every m_88315_, so the wheel handler uses the limit from the last frame, which
     * is 0 before the first.
     */
    private int maxScroll;

    /**
     * The title comes from lesson.titleKey through m_237115_. The lesson's lists must be non-null,
     * as normalize or the model defaults ensure, because m_7856_ and renderContent loop over them
     * unchecked.
     */
    public LessonScreen(Screen parent, GuideModels.Lesson lesson) {
        super(Component.m_237115_(lesson.titleKey));
        this.parent = parent;
        this.lesson = lesson;
    }

    @Override
    protected void m_7856_() {
        // Half of the room f_96543_ leaves beyond PANEL_WIDTH: for 854 that is (854 - 500) / 2 =
        // 177, with integer division dropping any half pixel.
        this.panelX = (this.f_96543_ - PANEL_WIDTH) / 2;
        this.panelY = (this.f_96544_ - PANEL_HEIGHT) / 2;

        // Buttons start 166 px left of the panel's right edge and are 150 px wide. This x equals
        // sidebarLeft + 10 in m_88315_, so the buttons sit exactly inside the drawn sidebar frame.
        int sidebarX = this.panelX + PANEL_WIDTH - 166;
        int sidebarY = getBodyTop();
        int sidebarWidth = 150;
        int currentY = sidebarY;

        // Buttons stack 24 px apart (20 high plus 4) in the order snippets, links, action, so
        // three snippets and one link put the action at sidebarY + 96. Each lambda captures its
        // own loop element.
        for (GuideModels.Snippet snippet : this.lesson.snippets) {
            m_142416_(new DarkButton(
                sidebarX,
                currentY,
                sidebarWidth,
                20,
                Component.m_237115_(snippet.labelKey),
                button -> Minecraft.m_91087_().f_91068_.m_90911_(snippet.code == null ? "" : snippet.code)
            ));
            currentY += 24;
        }

        for (GuideModels.Link link : this.lesson.links) {
            m_142416_(new DarkButton(
                sidebarX,
                currentY,
                sidebarWidth,
                20,
                Component.m_237115_(link.labelKey),
                button -> GuiUtil.openLink(link.url)
            ));
            currentY += 24;
        }

        // A blank command such as "   " adds no button. Otherwise the command, minus one leading
        // slash, goes to NcBridge.sendNarrativeCraftCommand along with this screen.
        if (this.lesson.action != null && this.lesson.action.command != null && !this.lesson.action.command.isBlank()) {
            m_142416_(new DarkButton(
                sidebarX,
                currentY,
                sidebarWidth,
                20,
                Component.m_237115_(this.lesson.action.labelKey),
                button -> NcBridge.sendNarrativeCraftCommand(this, sanitizeCommand(this.lesson.action.command))
            ));
        }

        // Sits 30 px above the panel bottom, under the content area, which ends 42 px above it.
        m_142416_(new DarkButton(
            this.panelX + 16,
            this.panelY + PANEL_HEIGHT - 30,
            110,
            20,
            Component.m_237115_("button.narrativecraft_overlay.back"),
            button -> m_7379_()
        ));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        GuiUtil.drawOverlayBackground(graphics, this.f_96543_, this.f_96544_);
        GuiUtil.drawPanel(graphics, this.panelX, this.panelY, PANEL_WIDTH, PANEL_HEIGHT);

        // These bounds must match those in m_6050_: 300 px wide, starting 16 px in, ending 42 px
        // above the bottom. For a one-line summary the top is panelY + 56, so contentHeight is 288
        // - 56 = 232.
        int contentLeft = this.panelX + 16;
        int contentTop = getBodyTop();
        int contentWidth = PANEL_WIDTH - 200;
        int contentBottom = this.panelY + PANEL_HEIGHT - 42;
        int contentHeight = contentBottom - contentTop;
        int sidebarLeft = this.panelX + PANEL_WIDTH - 176;
        // Frames begin 8 px above the body. With the body at panelY + 56, the frame top is panelY
        // + 48 and its height is 330 - 48 - 22 = 260.
        int contentFrameTop = contentTop - 8;
        int contentFrameHeight = PANEL_HEIGHT - (contentFrameTop - this.panelY) - 22;

        GuiUtil.drawBeveledBox(graphics, contentLeft - 6, contentFrameTop, contentWidth + 12, contentFrameHeight, 0xFF474747, 0xFFA0A0A0, 0xFF1A1A1A);
        GuiUtil.drawBeveledBox(graphics, sidebarLeft + 10, contentFrameTop, PANEL_WIDTH - (sidebarLeft - this.panelX) - 26, contentFrameHeight, 0xFF474747, 0xFFA0A0A0, 0xFF1A1A1A);

        // The title is passed through GuiUtil.fitText at the 468 px inner width. The summary wraps
        // at the same width, and the actions label goes 6 px below its returned bottom, while
        // getBodyTop places the buttons 18 px below.
        graphics.m_280614_(this.f_96547_, GuiUtil.fitText(this.f_96547_, this.f_96539_, PANEL_WIDTH - 32), this.panelX + 16, this.panelY + 14, 0xFFFFFF, false);
        int summaryBottom = GuiUtil.drawWrappedText(graphics, this.f_96547_, Component.m_237115_(this.lesson.summaryKey), this.panelX + 16, this.panelY + 28, PANEL_WIDTH - 32, 0xE0E0E0);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("label.narrativecraft_overlay.lesson_actions"), sidebarLeft + 16, summaryBottom + 6, 0xFFFF55, false);

        // renderContent runs between m_280588_, given the same rectangle that m_6050_ accepts, and
        // m_280618_. It starts contentScroll px above contentTop, so scrolling moves text upward.
        graphics.m_280588_(contentLeft, contentTop, contentLeft + contentWidth, contentBottom);
        int endY = renderContent(graphics, contentLeft, contentTop - this.contentScroll, contentWidth);
        graphics.m_280618_();
        // endY + contentScroll - contentTop is the full content height, and its overflow past
        // contentHeight is the limit. 400 px of content in 232 px gives 168; content that fits
        // gives 0.
        this.maxScroll = Math.max(0, endY + this.contentScroll - contentTop - contentHeight);

        // Called last so the buttons are drawn after the panel and text.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int contentLeft = this.panelX + 16;
        int contentTop = getBodyTop();
        int contentWidth = PANEL_WIDTH - 200;
        int contentBottom = this.panelY + PANEL_HEIGHT - 42;
        // Only wheel events inside the content rectangle scroll; all others go to super.
        if (mouseX >= contentLeft && mouseX <= contentLeft + contentWidth && mouseY >= contentTop && mouseY <= contentBottom) {
            // Each event moves 12 px against the sign of delta, whatever its size, and passes
            // through Mth.m_14045_ with 0 and maxScroll. A delta of 1 at contentScroll 30 asks for
            // 18.
            this.contentScroll = Mth.m_14045_(this.contentScroll - (int) Math.signum(delta) * 12, 0, this.maxScroll);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(this.parent);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private int renderContent(GuiGraphics graphics, int x, int y, int width) {
        // Returns the y below the last drawn line, which m_88315_ uses for maxScroll. With all
        // three lists empty, only the lesson_empty text is drawn.
        if (this.lesson.stepsKeys.isEmpty() && this.lesson.tipsKeys.isEmpty() && this.lesson.pitfallsKeys.isEmpty()) {
            return GuiUtil.drawWrappedText(graphics, this.f_96547_, Component.m_237115_("label.narrativecraft_overlay.lesson_empty"), x, y, width, 0xE0E0E0);
        }

        // Each section is a 14 px heading, then wrapped items indented and narrowed by 4 with 4 px
        // after each. Steps and tips add 6 px at the end, pitfalls nothing.
        if (!this.lesson.stepsKeys.isEmpty()) {
            graphics.m_280614_(this.f_96547_, Component.m_237115_("section.narrativecraft_overlay.steps"), x, y, 0xFFFF55, false);
            y += 14;
            for (int index = 0; index < this.lesson.stepsKeys.size(); index++) {
                // Numbering starts at 1, so the first key renders as "1. " followed by its
                // m_237115_ text.
                Component line = Component.m_237113_((index + 1) + ". ").m_7220_(Component.m_237115_(this.lesson.stepsKeys.get(index)));
                y = GuiUtil.drawWrappedText(graphics, this.f_96547_, line, x + 4, y, width - 4, 0xE0E0E0);
                y += 4;
            }
            y += 6;
        }

        if (!this.lesson.tipsKeys.isEmpty()) {
            graphics.m_280614_(this.f_96547_, Component.m_237115_("section.narrativecraft_overlay.tips"), x, y, 0xFFFF55, false);
            y += 14;
            for (String tipKey : this.lesson.tipsKeys) {
                Component line = Component.m_237113_("- ").m_7220_(Component.m_237115_(tipKey));
                y = GuiUtil.drawWrappedText(graphics, this.f_96547_, line, x + 4, y, width - 4, 0xE0E0E0);
                y += 4;
            }
            y += 6;
        }

        if (!this.lesson.pitfallsKeys.isEmpty()) {
            graphics.m_280614_(this.f_96547_, Component.m_237115_("section.narrativecraft_overlay.pitfalls"), x, y, 0xFFFF55, false);
            y += 14;
            for (String pitfallKey : this.lesson.pitfallsKeys) {
                // Pitfalls use a "! " prefix and color 0xFFAA55, unlike the 0xE0E0E0 used for
                // steps and tips.
                Component line = Component.m_237113_("! ").m_7220_(Component.m_237115_(pitfallKey));
                y = GuiUtil.drawWrappedText(graphics, this.f_96547_, line, x + 4, y, width - 4, 0xFFAA55);
                y += 4;
            }
        }

        return y;
    }

    // Drops a leading slash from the command.
    private static String sanitizeCommand(String command) {
        // Only one slash goes: "//say" becomes "/say", and text without a leading slash passes
        // unchanged.
        return command.startsWith("/") ? command.substring(1) : command;
    }

    /**
     * The body starts 18 px below the wrapped summary, which begins 28 px under the panel top. For
     * a one-line (10 px) summary that is panelY + 56. Layout and drawing both use this, so the
     * buttons and text stay aligned.
     */
    private int getBodyTop() {
        int summaryBottom = (this.panelY + 28) + GuiUtil.measureWrappedHeight(this.f_96547_, Component.m_237115_(this.lesson.summaryKey), PANEL_WIDTH - 32);
        return summaryBottom + 18;
    }
}
