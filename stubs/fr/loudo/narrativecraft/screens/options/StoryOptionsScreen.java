// Stand-in for the story mod's story-options screen (see README).
package fr.loudo.narrativecraft.screens.options;

import fr.loudo.narrativecraft.narrative.session.PlayerSession;
import fr.loudo.narrativecraft.screens.StoryScreen;

public class StoryOptionsScreen extends StoryScreen {

    public final PlayerSession session;

    public StoryOptionsScreen(PlayerSession session) {
        super("Story Options");
        this.session = session;
    }
}
