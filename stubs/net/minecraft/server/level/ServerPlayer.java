// Stand-in for Minecraft 1.20.1's ServerPlayer (see README).
package net.minecraft.server.level;

import java.util.UUID;

public class ServerPlayer {

    private final UUID uuid;

    public ServerPlayer(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID m_20148_() {
        return uuid;
    }
}
