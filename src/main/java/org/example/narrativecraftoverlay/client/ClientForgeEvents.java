/*
 * Polls the two mod key mappings at the end of each client tick. One opens the hub screen. The
 * other flips the tutorial-mode config flag, writes it to disk and reports the new state on the
 * action bar.
 */
package org.example.narrativecraftoverlay.client;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.narrativecraftoverlay.NarrativeCraftOverlayMod;
import org.example.narrativecraftoverlay.config.ClientConfig;

@Mod.EventBusSubscriber(modid = NarrativeCraftOverlayMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientForgeEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in a START and an END phase; acting only on END keeps each press
        // handled once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // With no local player no world is joined, so both keys do nothing, and the action-bar
        // message below, which needs the player, is never reached.
        if (minecraft.f_91074_ == null) {
            return;
        }

        // Each check consumes one queued press of the key, so a press is acted on only once.
        if (KeyMappings.OPEN_HUB.m_90859_()) {
            minecraft.m_91152_(new OverlayHubScreen());
        }

        if (KeyMappings.TOGGLE_TUTORIAL.m_90859_()) {
            boolean enabled = !ClientConfig.TUTORIAL_MODE.get();
            ClientConfig.TUTORIAL_MODE.set(enabled);
            // Set only changes the value in memory; saving writes the toggled flag to the client
            // config file so it survives a restart.
            ClientConfig.TUTORIAL_MODE.save();
            // The true argument shows the message above the hotbar instead of in chat.
            minecraft.f_91074_.m_5661_(Component.m_237115_(enabled
                    ? "message.narrativecraft_overlay.tutorial_on"
                    : "message.narrativecraft_overlay.tutorial_off"), true);
        }
    }

    private ClientForgeEvents() {
    }
}
