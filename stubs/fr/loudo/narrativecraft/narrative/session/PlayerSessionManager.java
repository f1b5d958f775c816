// Stand-in for the story mod's session manager (see README): one session for each player.
package fr.loudo.narrativecraft.narrative.session;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;

public class PlayerSessionManager {

    private final Map<ServerPlayer, PlayerSession> sessions = new HashMap<>();

    public PlayerSession getSessionByPlayer(ServerPlayer player) {
        return sessions.computeIfAbsent(player, key -> new PlayerSession());
    }
}
