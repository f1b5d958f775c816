// Stand-in for Forge 47's RegisterGuiOverlaysEvent (see README): the overlays are drawn in list order.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class RegisterGuiOverlaysEvent {

    private final List<String> ids;
    private final List<IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(List<String> ids, List<IGuiOverlay> overlays) {
        this.ids = ids;
        this.overlays = overlays;
    }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        int index = ids.indexOf(other.toString()) + 1;
        ids.add(index, id);
        overlays.add(index, overlay);
    }
}
