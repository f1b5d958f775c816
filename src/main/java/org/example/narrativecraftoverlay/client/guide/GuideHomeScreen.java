/*
 * Browses the in-game guide: init loads it from GuideLoader and, if loading failed, swaps to an
 * error message screen instead. A left column lists categories and a right column shows lesson
 * cards of the selected category, filtered by the search box on every frame. Rendering, click
 * hit-tests and scroll regions repeat the same geometry, and each applies its scroll offset
 * through the visible-slice helpers. Clicking a card opens LessonScreen with this screen as
 * parent, so returning reruns init on the same instance and keeps the selection and scroll fields.
 */
package org.example.narrativecraftoverlay.client.guide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.example.narrativecraftoverlay.client.GuiUtil;
import org.example.narrativecraftoverlay.client.OverlayMessageScreen;
import org.example.narrativecraftoverlay.client.widgets.DarkButton;

public final class GuideHomeScreen extends Screen {
    private static final int PANEL_WIDTH = 470;
    private static final int PANEL_HEIGHT = 298;
    /**
     * Pitch between category rows; each row box is 4 px shorter (18 px), which leaves a gap.
     */
    private static final int CATEGORY_ROW_HEIGHT = 22;
    /**
     * Lesson cards are 52 tall and placed on a 58 px pitch elsewhere, which gives 6 px gaps.
     */
    private static final int CARD_HEIGHT = 52;
    private final Screen parent;
    private EditBox searchBox;
    /**
     * Starts as an empty list so the list helpers work before init or when the guide has no
     * categories.
     */
    private List<GuideModels.Category> categories = List.of();
    /**
     * Blank means nothing chosen yet; init then fills in the first category's id.
     */
    private String selectedCategoryId = "";
    private int categoryScroll;
    private int lessonScroll;
    private int panelX;
    private int panelY;

    public GuideHomeScreen(Screen parent) {
        super(Component.m_237115_("screen.narrativecraft_overlay.guide.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        GuideModels.GuideDocument guide = GuideLoader.getGuide();
        // The error check comes before any use of guide. The message screen gets this screen's
        // parent, so closing it skips the broken guide, and the early return stops widget
        // creation.
        if (GuideLoader.hasError()) {
            Minecraft.m_91087_().m_91152_(new OverlayMessageScreen(this.parent, Component.m_237115_("screen.narrativecraft_overlay.guide_error.title"), GuideLoader.getErrorBody(), "https://docs.example/NarrativeCraft-docs/"));
            return;
        }
        this.categories = guide.categories == null ? List.of() : guide.categories;
        // The first category is only chosen when none is set, so a re-run of init keeps the user's
        // choice.
        if (this.selectedCategoryId.isBlank() && !this.categories.isEmpty()) {
            this.selectedCategoryId = this.categories.get(0).id;
        }
        this.panelX = (this.f_96543_ - PANEL_WIDTH) / 2;
        this.panelY = (this.f_96544_ - PANEL_HEIGHT) / 2;
        // The box is aligned with the lesson column (same x and 300 px width) and allows 64
        // characters.
        this.searchBox = new EditBox(this.f_96547_, this.panelX + 154, this.panelY + 24, 300, 18, Component.m_237115_("field.narrativecraft_overlay.search"));
        this.searchBox.m_94182_(true);
        this.searchBox.m_94199_(64);
        this.searchBox.m_257771_(Component.m_237115_("field.narrativecraft_overlay.search"));
        this.m_142416_(this.searchBox);
        this.m_142416_(new DarkButton(this.panelX + 14, this.panelY + PANEL_HEIGHT - 30, 110, 20, Component.m_237115_("button.narrativecraft_overlay.back"), b -> this.m_7379_()));
        // The URL is worked out at click time from whichever category is selected then.
        this.m_142416_(new DarkButton(this.panelX + PANEL_WIDTH - 124, this.panelY + PANEL_HEIGHT - 30, 110, 20, Component.m_237115_("button.narrativecraft_overlay.doc"), b -> GuiUtil.openLink(this.getDocumentationUrl())));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        GuiUtil.drawOverlayBackground(graphics, this.f_96543_, this.f_96544_);
        GuiUtil.drawPanel(graphics, this.panelX, this.panelY, PANEL_WIDTH, PANEL_HEIGHT);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.panelY + 10, 0xFFFFFF);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("label.narrativecraft_overlay.categories"), this.panelX + 16, this.panelY + 26, 0xE0E0E0, false);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("label.narrativecraft_overlay.library"), this.panelX + 154, this.panelY + 10, 0xE0E0E0, false);
        this.renderCategories(graphics, mouseX, mouseY);
        this.renderLessons(graphics, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Widgets such as the search box and buttons get the click before the lists do.
        if (super.m_6375_(mouseX, mouseY, button)) {
            return true;
        }
        List<GuideModels.Category> visibleCategories = this.getVisibleCategories();
        int xCat = this.panelX + 16;
        int yCat = this.panelY + 52;
        int width = 122;
        // Index i counts within the visible slice, which already starts at the scroll offset, so
        // rows map straight to the drawn ones.
        for (int i = 0; i < visibleCategories.size(); ++i) {
            int y = yCat + i * CATEGORY_ROW_HEIGHT;
            if (!GuideHomeScreen.isInside(mouseX, mouseY, xCat, y, width, CATEGORY_ROW_HEIGHT - 4)) continue;
            this.selectedCategoryId = visibleCategories.get(i).id;
            // A new category starts its lesson list from the top.
            this.lessonScroll = 0;
            return true;
        }
        List<GuideModels.Lesson> visibleLessons = this.getVisibleLessons();
        int x = this.panelX + 154;
        int y = this.panelY + 52;
        int cardWidth = 300;
        for (int i = 0; i < visibleLessons.size(); ++i) {
            // Same 58 px card pitch as renderLessons, so clicks land on the drawn cards.
            int cardY = y + i * 58;
            if (!GuideHomeScreen.isInside(mouseX, mouseY, x, cardY, cardWidth, CARD_HEIGHT)) continue;
            Minecraft.m_91087_().m_91152_(new LessonScreen(this, visibleLessons.get(i)));
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int categoryX = this.panelX + 16;
        int categoryY = this.panelY + 52;
        int categoryWidth = 122;
        // 176 is 8 rows of 22 px, matching getCategoryCapacity.
        int categoryHeight = 176;
        if (GuideHomeScreen.isInside(mouseX, mouseY, categoryX, categoryY, categoryWidth, categoryHeight)) {
            // The furthest scroll leaves a full page visible: 11 categories with a capacity of 8
            // gives a maximum of 3.
            int max = Math.max(0, this.categories.size() - this.getCategoryCapacity());
            // Each wheel event moves by exactly one row whatever the delta's size; a positive
            // (upward) delta lowers the offset, and the result is clamped to 0..max.
            this.categoryScroll = Mth.m_14045_(this.categoryScroll - (int)Math.signum(delta), 0, max);
            return true;
        }
        int lessonX = this.panelX + 154;
        int lessonY = this.panelY + 52;
        int lessonWidth = 300;
        // 226 is 4 cards of 52 with 6 px gaps.
        int lessonHeight = 226;
        if (GuideHomeScreen.isInside(mouseX, mouseY, lessonX, lessonY, lessonWidth, lessonHeight)) {
            // The limit is taken from the filtered count, so 6 matches allow a scroll of at most
            // 2.
            int max = Math.max(0, this.getFilteredLessons().size() - this.getLessonCapacity());
            this.lessonScroll = Mth.m_14045_(this.lessonScroll - (int)Math.signum(delta), 0, max);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public void m_7379_() {
        // Closing always goes back to the parent screen given at construction.
        Minecraft.m_91087_().m_91152_(this.parent);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private void renderCategories(GuiGraphics graphics, int mouseX, int mouseY) {
        List<GuideModels.Category> visibleCategories = this.getVisibleCategories();
        int x = this.panelX + 16;
        int y = this.panelY + 52;
        int width = 122;
        for (int i = 0; i < visibleCategories.size(); ++i) {
            GuideModels.Category category = visibleCategories.get(i);
            int rowY = y + i * CATEGORY_ROW_HEIGHT;
            boolean selected = category.id.equals(this.selectedCategoryId);
            boolean hovered = GuideHomeScreen.isInside(mouseX, mouseY, x, rowY, width, CATEGORY_ROW_HEIGHT - 4);
            // The selected row gets a lighter fill; the border colours stay the same.
            GuiUtil.drawBeveledBox(graphics, x, rowY, width, CATEGORY_ROW_HEIGHT - 4, selected ? 0xFF7A7A7A : 0xFF575757, 0xFFBFBFBF, 0xFF1A1A1A);
            if (hovered && !selected) {
                // The hover tint covers rowY+2 to rowY+16, inside the 18 px box, and is skipped on
                // the selected row.
                graphics.m_280509_(x + 2, rowY + 2, x + width - 2, rowY + 16, 0x22FFFF55);
            }
            // Titles are fitted to 110 px, the row width minus 12.
            graphics.m_280614_(this.f_96547_, GuiUtil.fitText(this.f_96547_, Component.m_237115_(category.titleKey), width - 12), x + 8, rowY + 5, 0xFFFFFF, false);
        }
    }

    private void renderLessons(GuiGraphics graphics, int mouseX, int mouseY) {
        List<GuideModels.Lesson> visibleLessons = this.getVisibleLessons();
        int x = this.panelX + 154;
        int y = this.panelY + 52;
        int width = 300;
        // With nothing to show, a single notice replaces the cards.
        if (visibleLessons.isEmpty()) {
            graphics.m_280614_(this.f_96547_, Component.m_237115_("label.narrativecraft_overlay.no_lessons"), x, y + 8, 0xE0E0E0, false);
            return;
        }
        for (int i = 0; i < visibleLessons.size(); ++i) {
            GuideModels.Lesson lesson = visibleLessons.get(i);
            int cardY = y + i * 58;
            boolean hovered = GuideHomeScreen.isInside(mouseX, mouseY, x, cardY, width, CARD_HEIGHT);
            GuiUtil.drawBeveledBox(graphics, x, cardY, width, CARD_HEIGHT, 0xFF5B5B5B, 0xFFC6C6C6, 0xFF1A1A1A);
            if (hovered) {
                graphics.m_280509_(x + 2, cardY + 2, x + width - 2, cardY + CARD_HEIGHT - 2, 0x18FFFF55);
            }
            graphics.m_280614_(this.f_96547_, GuiUtil.fitText(this.f_96547_, Component.m_237115_(lesson.titleKey), width - 20), x + 10, cardY + 7, 0xFFFFFF, false);
            graphics.m_280614_(this.f_96547_, GuiUtil.fitText(this.f_96547_, Component.m_237115_(lesson.summaryKey), width - 20), x + 10, cardY + 20, 0xE0E0E0, false);
            int badgeX = x + 10;
            // Badges are chained: each call returns the x where the next badge may start.
            badgeX = this.drawBadge(graphics, badgeX, cardY + 35, "badge.narrativecraft_overlay.steps", lesson.stepsKeys.size(), x + width - 10);
            badgeX = this.drawBadge(graphics, badgeX, cardY + 35, "badge.narrativecraft_overlay.snippets", lesson.snippets.size(), x + width - 10);
            this.drawBadge(graphics, badgeX, cardY + 35, "badge.narrativecraft_overlay.links", lesson.links.size(), x + width - 10);
        }
    }

    /**
     * A zero or negative count draws nothing and returns x unchanged. A badge that would pass
     * maxRight returns maxRight, and since every badge is at least 8 px wide, later badges on that
     * card are skipped too. A label 40 px wide makes a 48 px badge and moves the next x by 52.
     */
    private int drawBadge(GuiGraphics graphics, int x, int y, String key, int count, int maxRight) {
        if (count <= 0) {
            return x;
        }
        Component label = Component.m_237110_(key, count);
        int width = this.f_96547_.m_92852_(label) + 8;
        if (x + width > maxRight) {
            return maxRight;
        }
        GuiUtil.drawBeveledBox(graphics, x, y, width, 12, 0xFF4F4F4F, 0xFFA9A9A9, 0xFF1A1A1A);
        graphics.m_280614_(this.f_96547_, label, x + 4, y + 2, 0xFFFFFF, false);
        return x + width + 4;
    }

    private List<GuideModels.Category> getVisibleCategories() {
        if (this.categories.isEmpty()) {
            return List.of();
        }
        int capacity = this.getCategoryCapacity();
        // Start is clamped to the last index, so a scroll left over from a longer list still shows
        // at least one item: scroll 5 with 3 categories starts at index 2.
        int start = Math.min(this.categoryScroll, Math.max(0, this.categories.size() - 1));
        // At most capacity rows are returned, fewer at the end of the list.
        int end = Math.min(this.categories.size(), start + capacity);
        return this.categories.subList(start, end);
    }

    private List<GuideModels.Lesson> getVisibleLessons() {
        List<GuideModels.Lesson> filteredLessons = this.getFilteredLessons();
        if (filteredLessons.isEmpty()) {
            return List.of();
        }
        // lessonScroll is not reset when the search text changes; this clamp and the one in the
        // scroll handler absorb the stale value.
        int capacity = this.getLessonCapacity();
        // Clamped to the last full page, so a narrower search shows every match that fits.
        int start = Math.min(this.lessonScroll, Math.max(0, filteredLessons.size() - capacity));
        // Example: scroll 2 with 6 matches shows items 2 to 5; narrowing to 3 matches gives start
        // min(2, 0) = 0 and shows all three.
        int end = Math.min(filteredLessons.size(), start + capacity);
        return filteredLessons.subList(start, end);
    }

    /**
     * With an empty query the category's own list is returned as is; otherwise a new list is built
     * holding only the matching lessons, in their original order.
     */
    private List<GuideModels.Lesson> getFilteredLessons() {
        GuideModels.Category category = this.getSelectedCategory();
        if (category == null || category.lessons == null) {
            return List.of();
        }
        // Before init there is no box, which counts as no filter. The query is trimmed and
        // lowercased with the root locale so matching does not vary by locale.
        String query = this.searchBox == null ? "" : this.searchBox.m_94155_().trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            return category.lessons;
        }
        ArrayList<GuideModels.Lesson> filtered = new ArrayList<>();
        for (GuideModels.Lesson lesson : category.lessons) {
            if (!this.matches(lesson, query)) continue;
            filtered.add(lesson);
        }
        return filtered;
    }

    /**
     * An unknown id falls back to the first category; null is returned only when there are no
     * categories at all.
     */
    private GuideModels.Category getSelectedCategory() {
        for (GuideModels.Category category : this.categories) {
            if (!category.id.equals(this.selectedCategoryId)) continue;
            return category;
        }
        return this.categories.isEmpty() ? null : this.categories.get(0);
    }

    /**
     * Case-insensitive substring test on the translated title, then the translated summary, then
     * each non-null tag. The query "cam" matches a tag "Camera".
     */
    private boolean matches(GuideModels.Lesson lesson, String query) {
        if (Component.m_237115_(lesson.titleKey).getString().toLowerCase(Locale.ROOT).contains(query)) {
            return true;
        }
        if (Component.m_237115_(lesson.summaryKey).getString().toLowerCase(Locale.ROOT).contains(query)) {
            return true;
        }
        for (String tag : lesson.searchTags) {
            if (tag == null || !tag.toLowerCase(Locale.ROOT).contains(query)) continue;
            return true;
        }
        return false;
    }

    /**
     * Eight rows fill the 176 px category scroll region.
     */
    private int getCategoryCapacity() {
        return 8;
    }

    /**
     * Four cards fill the 226 px lesson scroll region.
     */
    private int getLessonCapacity() {
        return 4;
    }

    /**
     * Scans the selected category's lessons in order and returns the first non-blank link URL;
     * lessons with no link list are skipped. With no such URL, the fixed documentation address is
     * used.
     */
    private String getDocumentationUrl() {
        GuideModels.Category category = this.getSelectedCategory();
        if (category != null && category.lessons != null) {
            for (GuideModels.Lesson lesson : category.lessons) {
                if (lesson.links == null) continue;
                for (GuideModels.Link link : lesson.links) {
                    if (link.url == null || link.url.isBlank()) continue;
                    return link.url;
                }
            }
        }
        return "https://docs.example/NarrativeCraft-docs/";
    }

    /**
     * Both edges are inclusive, so a point exactly on x + width still counts. Neighbouring rows
     * and cards do not both match one point because of the gaps between them.
     */
    private static boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
