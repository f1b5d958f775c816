// Stand-in for the story mod's main screen (see README).
package fr.loudo.narrativecraft.screens.mainScreen;

import fr.loudo.narrativecraft.narrative.session.PlayerSession;
import fr.loudo.narrativecraft.screens.StoryScreen;

public class MainScreen extends StoryScreen {

    public final PlayerSession session;

    public MainScreen(PlayerSession session, boolean firstOption, boolean secondOption) {
        super("Main Screen");
        this.session = session;
    }
}
