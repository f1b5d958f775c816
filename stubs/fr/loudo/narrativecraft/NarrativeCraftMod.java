// Stand-in for the optional story mod's main class (see README), as NcBridge reflects on it.
package fr.loudo.narrativecraft;

import fr.loudo.narrativecraft.narrative.session.PlayerSessionManager;

public class NarrativeCraftMod {

    private static final NarrativeCraftMod INSTANCE = new NarrativeCraftMod();
    private final PlayerSessionManager playerSessionManager = new PlayerSessionManager();

    public static NarrativeCraftMod getInstance() {
        return INSTANCE;
    }

    public PlayerSessionManager getPlayerSessionManager() {
        return playerSessionManager;
    }
}
