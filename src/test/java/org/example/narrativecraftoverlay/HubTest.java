/*
 * Opens the hub with O and checks its buttons. The HUD and tutorial switches are saved to the
 * client config file, the record buttons and name field become server commands, and the four
 * story-mod screens open through the player's session or by command. Without the story mod or a
 * connection, message screens appear instead. Results are read from the config file, the server's
 * command list, the open screen and the opened links.
 */
package org.example.narrativecraftoverlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.util.List;

import fr.loudo.narrativecraft.NarrativeCraftMod;
import fr.loudo.narrativecraft.screens.mainScreen.MainScreen;
import fr.loudo.narrativecraft.screens.options.StoryOptionsScreen;
import fr.loudo.narrativecraft.screens.storyManager.chapter.ChaptersScreen;
import fr.loudo.narrativecraft.screens.storyManager.character.CharactersScreen;
import net.minecraft.Util;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import org.example.narrativecraftoverlay.client.NcBridge;
import org.example.narrativecraftoverlay.client.OverlayHubScreen;
import org.example.narrativecraftoverlay.client.OverlayMessageScreen;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HubTest extends ClientTestBase {

    private static final String CONFIG = "config/narrativecraft_overlay-client.toml";

    @Test
    void hudAndTutorialSwitchesSaveAndReopenWithTheirNewLabelsAndCloseCloses() throws Exception {
        boot(false);
        press(GLFW.GLFW_KEY_O);

        // Each switch saves at once and relabels itself. For example, HUD: On writes showHud =
        // false and becomes HUD: Off, so the next click must use the new label.
        click("HUD: On");
        assertTrue(file(CONFIG).contains("showHud = false"), file(CONFIG));
        click("Tutorial: Off");
        assertTrue(file(CONFIG).contains("tutorialMode = true"), file(CONFIG));
        click("HUD: Off");
        assertTrue(file(CONFIG).contains("showHud = true"), file(CONFIG));
        click("Tutorial: On");
        assertInstanceOf(OverlayHubScreen.class, mc.f_91080_);

        click("Close");
        // Close leaves no screen open.
        assertNull(mc.f_91080_);
    }

    @Test
    void recordButtonsSendTheirCommandsAndSaveTakesTheTrimmedNameOrElseTheDefault() {
        boot(true);
        press(GLFW.GLFW_KEY_O);

        click("Record start");
        click("Record stop");
        click("Recording name");
        // The name field starts as sequence_demo, so 13 backspaces clear it. The saved name is
        // sent trimmed, and a blank name falls back to sequence_demo.
        erase("sequence_demo".length());
        type("  my take ");
        click("Save");
        click("Recording name");
        // After Save the field still holds the untrimmed text, so ten backspaces are needed.
        erase("  my take ".length());
        type("   ");
        click("Save");

        assertEquals(List.of("nc record start", "nc record stop", "nc record save my take", "nc record save sequence_demo"),
                commands());
    }

    @Test
    void withTheStoryModItsFourScreensOpenStoryOptionsAndMainScreenThroughThePlayersSession() {
        boot(true);
        press(GLFW.GLFW_KEY_O);
        assertFalse(shown().contains("The story mod is not loaded."));
        // getSessionByPlayer creates a session on the first request and returns that same object
        // later. So assertSame shows each screen received this player's session.
        Object session = NarrativeCraftMod.getInstance().getPlayerSessionManager()
                .getSessionByPlayer(mc.m_91092_().m_6846_().m_11259_(mc.f_91074_.m_20148_()));

        click("Story Manager");
        assertInstanceOf(ChaptersScreen.class, mc.f_91080_);
        // Escape leaves the story screen, and O opens the hub again for the next button.
        press(GLFW.GLFW_KEY_ESCAPE);
        press(GLFW.GLFW_KEY_O);
        click("Characters");
        assertInstanceOf(CharactersScreen.class, mc.f_91080_);
        press(GLFW.GLFW_KEY_ESCAPE);
        press(GLFW.GLFW_KEY_O);
        click("Story Options");
        assertSame(session, assertInstanceOf(StoryOptionsScreen.class, mc.f_91080_).session);
        press(GLFW.GLFW_KEY_ESCAPE);
        press(GLFW.GLFW_KEY_O);
        click("Main Screen");
        assertSame(session, assertInstanceOf(MainScreen.class, mc.f_91080_).session);
        // With a local session, none of the four screens was opened by a command.
        assertTrue(commands().isEmpty());
    }

    @Test
    void withNoLocalSessionTheOpenCommandIsSentAndWithNoConnectionTheUnavailableScreenShows() {
        boot(true);
        IntegratedServer server = mc.m_91092_();
        // With the integrated server removed, the local session cannot be reached. The player's
        // connection still holds the server, which records the commands. commands() now reads
        // through the null server, so the saved reference is used instead.
        mc.singleplayerServer = null;
        press(GLFW.GLFW_KEY_O);

        click("Story Options");
        click("Main Screen");
        assertEquals(List.of("nc open story_options", "nc open main_screen"), server.commands);
        // The action bar shows the message for the last command sent.
        assertEquals("Opening the main screen by command", mc.actionBar.getString());
        assertInstanceOf(OverlayHubScreen.class, mc.f_91080_);

        // With the connection removed as well, the screen can neither open locally nor be
        // requested by command.
        mc.f_91074_.f_108617_ = null;
        click("Story Options");
        assertTrue(shown().contains("Screen unavailable"), shown());
    }

    @Test
    void withoutTheStoryModEachStoryButtonShowsTheMissingScreenAndTheHubItsNotice() {
        boot(false);
        press(GLFW.GLFW_KEY_O);
        assertTrue(shown().contains("The story mod is not loaded."), shown());

        // Every story and record button, Save included, shows the missing-mod screen, whose Close
        // returns to the hub.
        for (String button : List.of("Story Manager", "Characters", "Story Options", "Main Screen",
                "Record start", "Record stop", "Save")) {
            click(button);
            assertTrue(shown().contains("Story mod not found"), button);
            click("Close");
            assertInstanceOf(OverlayHubScreen.class, mc.f_91080_);
        }
        assertTrue(commands().isEmpty());
    }

    @Test
    void aMessageScreenClosesOnEscapeAndItsDocsOpensItsAddressOrIsInactiveWithoutOne() {
        boot(false);
        press(GLFW.GLFW_KEY_O);
        // The hub object is kept so the test can check that Escape returns to this same instance.
        Screen hub = mc.f_91080_;

        click("Story Manager");
        click("Docs");
        assertEquals(URI.create(NcBridge.DOCS_URL), Util.OPENED_LINKS.get(Util.OPENED_LINKS.size() - 1));
        press(GLFW.GLFW_KEY_ESCAPE);
        assertSame(hub, mc.f_91080_);

        // The count is taken before the click because the link list is static. A message screen
        // given a null address opens nothing from Docs and stays open.
        int opened = Util.OPENED_LINKS.size();
        mc.m_91152_(new OverlayMessageScreen(hub, Component.m_237113_("Title"), Component.m_237113_("Body"), null));
        click("Docs");
        assertEquals(opened, Util.OPENED_LINKS.size());
        assertInstanceOf(OverlayMessageScreen.class, mc.f_91080_);
    }
}
