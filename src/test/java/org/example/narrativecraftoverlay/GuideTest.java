/*
 * Opens the guide from the hub and checks the category list, lesson cards, search, wheel
 * scrolling, the error screen for a missing or unreadable guide file, and a lesson's copy, docs
 * and command buttons. Clicks use fixed points inside the centred panel, so a layout change moves
 * them. serveGuide replaces the resource manager with one that returns the given JSON and
 * invalidates the loader. The after-each hook invalidates it again, so the next test loads the
 * guide from the classpath.
 */
package org.example.narrativecraftoverlay;

import static java.util.stream.Collectors.joining;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;

import net.minecraft.Util;
import net.minecraft.server.packs.resources.Resource;
import org.example.narrativecraftoverlay.client.OverlayHubScreen;
import org.example.narrativecraftoverlay.client.guide.GuideHomeScreen;
import org.example.narrativecraftoverlay.client.guide.GuideLoader;
import org.example.narrativecraftoverlay.client.guide.LessonScreen;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class GuideTest extends ClientTestBase {

    // The guide panel is centred on the 854 x 480 client: category rows from (208, 143), 22 apart;
    // lesson cards from (346, 143), 58 apart.
    private static final int CATEGORY_X = 250;
    /**
     * 250 and 150 lie inside the first category row, 42 and 7 pixels past its corner at (208,
     * 143), and 400 lies 54 pixels past the cards' left edge. So (250, 150 + n * 22) hits category
     * row n, and (400, 150) hits the first card.
     */
    private static final int CARD_X = 400;
    private static final int TOP = 150;

    /**
     * serveGuide and the error test change what GuideLoader returns, so this hook keeps those
     * guides from reaching later tests.
     */
    @AfterEach
    void reloadTheShippedGuide() {
        GuideLoader.invalidate();
    }

    private void openGuide(boolean storyMod) {
        boot(storyMod);
        press(GLFW.GLFW_KEY_O);
        click("Guide");
    }

    /**
     * Row 1 (y = 172) is Recording, and its first card opens the recording lesson.
     */
    private void openRecordingLesson(boolean storyMod) {
        openGuide(storyMod);
        mc.mouseClicked(CATEGORY_X, TOP + 22);
        mc.mouseClicked(CARD_X, TOP);
    }

    /**
     * Every requested location gets the same JSON, with a fresh stream each time one is opened.
     */
    private void serveGuide(String json) {
        mc.resourceManager = location -> Optional.of(new Resource(
                () -> new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))));
        GuideLoader.invalidate();
    }

    /**
     * Util.OPENED_LINKS is static and is not cleared between tests, so only its last entry shows
     * what this test opened.
     */
    private URI lastLink() {
        return Util.OPENED_LINKS.get(Util.OPENED_LINKS.size() - 1);
    }

    @Test
    void theGuideListsCategoriesAClickSelectsOneAndDocsOpensItsFirstLinkOrTheDocsAddress() {
        openGuide(false);
        assertTrue(shown().contains("Getting started Recording Characters"), shown());
        assertTrue(shown().contains("Your first story"), shown());
        // Docs follows the selected category: Getting started gives one address and Characters
        // gives another.
        click("Docs");
        assertEquals(URI.create("https://story-docs.example/"), lastLink());

        // 150 + 2 * 22 = 194 falls in the third row, Characters, whose lessons replace those of
        // Getting started.
        mc.mouseClicked(CATEGORY_X, TOP + 2 * 22);
        assertTrue(shown().contains("Setting up characters"), shown());
        assertFalse(shown().contains("Your first story"));
        click("Docs");
        assertEquals(URI.create("https://docs.example/NarrativeCraft-docs/"), lastLink());

        click("Back");
        assertInstanceOf(OverlayHubScreen.class, mc.f_91080_);
    }

    @Test
    void searchMatchesTheTitleSummaryOrTagInAnyCaseAndSaysWhenNothingMatches() {
        openGuide(false);
        mc.mouseClicked(CATEGORY_X, TOP + 22);
        // Recording is selected first, so each query below has to find its lesson.
        click("Search lessons");

        // The queries match in upper case, by a phrase and by a single word. Each is erased with
        // one backspace per character, so the next query starts from an empty field.
        for (String query : List.of("SEQUENCE", "stop and save", "Replay")) {
            type(query);
            assertTrue(shown().contains("Recording a sequence"), query);
            erase(query.length());
        }
        type("chapter");
        assertTrue(shown().contains("No lessons match."), shown());
    }

    @Test
    void theWheelScrollsCategoriesAndLessonsOneRowAtATimeWithinTheirEnds() {
        boot(false);
        // Ten categories with six lessons each, served before the hub opens so the guide screen
        // reads them.
        String lessons = IntStream.range(0, 6).mapToObj(index -> "{\"title_key\": \"lesson" + index + "\"}")
                .collect(joining(","));
        serveGuide("{\"categories\": [" + IntStream.range(0, 10)
                .mapToObj(index -> "{\"id\": \"c" + index + "\", \"title_key\": \"category" + index
                        + "\", \"lessons\": [" + lessons + "]}")
                .collect(joining(",")) + "]}");
        press(GLFW.GLFW_KEY_O);
        click("Guide");

        // After five notches down over each list, categories show 2 to 9 and lessons 2 to 5. With
        // 8 rows and 4 cards visible, both lists stop at offset 2 (10 - 8 and 6 - 4) instead of 5.
        for (int count = 0; count < 5; count++) {
            mc.mouseScrolled(CATEGORY_X, TOP, -1);
            mc.mouseScrolled(CARD_X, TOP, -1);
        }
        String shown = shown();
        assertTrue(shown.contains("category2") && shown.contains("category9") && !shown.contains("category1"), shown);
        assertTrue(shown.contains("lesson2") && shown.contains("lesson5") && !shown.contains("lesson1"), shown);
        // One notch up moves back a single row, to categories 1 to 8, so category9 drops out of
        // view.
        mc.mouseScrolled(CATEGORY_X, TOP, 1);
        assertTrue(shown().contains("category1") && !shown().contains("category9"), shown());
    }

    @Test
    void aMissingOrUnreadableGuideShowsTheErrorScreenThatClosesToTheHub() {
        boot(false);
        // No resource for any location means the guide file is missing.
        mc.resourceManager = location -> Optional.empty();
        GuideLoader.invalidate();
        press(GLFW.GLFW_KEY_O);
        click("Guide");
        assertTrue(shown().contains("Guide unavailable The guide file is missing from the mod's resources."), shown());
        click("Close");
        assertInstanceOf(OverlayHubScreen.class, mc.f_91080_);

        // An empty file and truncated JSON both give the unreadable-file message. Close returns to
        // the hub, where Guide is clicked again for the next case.
        for (String json : List.of("", "{\"categories\": [")) {
            serveGuide(json);
            click("Guide");
            assertTrue(shown().contains("The guide file could not be read: it is empty or not valid JSON."), shown());
            click("Close");
        }
    }

    @Test
    void aCardOpensItsLessonWhoseButtonsCopyOpenAndSendTheCommandWithoutItsSlash() {
        openRecordingLesson(true);
        assertInstanceOf(LessonScreen.class, mc.f_91080_);
        assertTrue(shown().contains("Steps 1. Stand where the sequence"), shown());

        // Copy puts the command on the clipboard with its slash, while the run button below sends
        // it without one.
        click("Copy: start recording");
        assertEquals("/nc record start", mc.f_91068_.clipboard);
        click("Recording docs");
        assertEquals(URI.create("https://docs.example/NarrativeCraft-docs/"), lastLink());
        click("Start recording now");
        assertEquals(List.of("nc record start"), commands());

        // Back from a lesson returns to the guide home, not to the hub.
        click("Back");
        assertInstanceOf(GuideHomeScreen.class, mc.f_91080_);
    }

    @Test
    void theWheelScrollsALessonDownToItsLastPitfall() {
        openRecordingLesson(false);
        assertFalse(shown().contains("! Closing the game"));

        // Forty notches at a point inside the lesson, with a frame drawn after each, bring the
        // last pitfall line into view; the first frame does not show it.
        for (int count = 0; count < 40; count++) {
            mc.mouseScrolled(300, 250, -1);
            texts();
        }
        assertTrue(shown().contains("! Closing the game"), shown());
    }
}
