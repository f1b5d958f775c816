// Stand-in for Minecraft 1.20.1's PlayerList (see README).
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {

    private final Map<UUID, ServerPlayer> players = new HashMap<>();

    /**
     * Its players never change, unlike the game's list.
     */
    public PlayerList(ServerPlayer... players) {
        for (ServerPlayer player : players) {
            this.players.put(player.m_20148_(), player);
        }
    }

    public ServerPlayer m_11259_(UUID uuid) {
        return players.get(uuid);
    }
}
