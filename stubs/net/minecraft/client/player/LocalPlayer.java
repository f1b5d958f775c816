// Stand-in for Minecraft 1.20.1's LocalPlayer (see README).
package net.minecraft.client.player;

import java.util.UUID;

import com.mojang.logging.LogUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import org.slf4j.Logger;

public class LocalPlayer {

    private static final Logger LOGGER = LogUtils.getLogger();
    public ClientPacketListener f_108617_;
    private final UUID uuid;

    public LocalPlayer(UUID uuid, ClientPacketListener connection) {
        this.uuid = uuid;
        this.f_108617_ = connection;
    }

    public UUID m_20148_() {
        return uuid;
    }

    /** On the action bar for three seconds, or else in the chat, which is the log here. */
    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) {
            Minecraft.m_91087_().actionBar = message;
            Minecraft.m_91087_().actionBarTicks = 60;
        } else {
            LOGGER.info("[CHAT] {}", message.getString());
        }
    }
}
