/*
 * Mod-bus listener that runs during client startup, registering both key mappings so they load
 * saved bindings and receive presses, and adding the status HUD layer.
 */
package org.example.narrativecraftoverlay.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.narrativecraftoverlay.NarrativeCraftOverlayMod;

@Mod.EventBusSubscriber(modid = NarrativeCraftOverlayMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientModEvents {

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // A mapping left out here never sees key presses, so the tick handler's checks for it
        // would stay false.
        event.register(KeyMappings.OPEN_HUB);
        event.register(KeyMappings.TOGGLE_TUTORIAL);
    }

    @SubscribeEvent
    public static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent event) {
        HudOverlay.register(event);
    }

    private ClientModEvents() {
    }
}
