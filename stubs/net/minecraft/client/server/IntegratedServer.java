// Stand-in for Minecraft 1.20.1's IntegratedServer (see README): logs and keeps each command it gets.
package net.minecraft.client.server;

import java.util.ArrayList;
import java.util.List;

import com.mojang.logging.LogUtils;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import org.slf4j.Logger;

public class IntegratedServer {

    private static final Logger LOGGER = LogUtils.getLogger();
    public final List<String> commands = new ArrayList<>();
    private final PlayerList playerList;

    public IntegratedServer(PlayerList playerList) {
        this.playerList = playerList;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    /**
     * Only logs and keeps the command; nothing executes it, unlike the game's server.
     */
    public void handleCommand(ServerPlayer player, String command) {
        LOGGER.info("player issued server command: /{}", command);
        commands.add(command);
    }
}
