// Stand-in for Minecraft 1.20.1's ClientPacketListener (see README): hands commands to the local server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {

    private final IntegratedServer server;
    private final ServerPlayer player;

    public ClientPacketListener(IntegratedServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public void m_246623_(String command) {
        server.handleCommand(player, command);
    }
}
