// Stand-in for Forge 47's VanillaGuiOverlay (see README): the hotbar, drawn as a plain bar.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HOTBAR("hotbar", (gui, graphics, partialTick, width, height) ->
            graphics.m_280509_(width / 2 - 91, height - 22, width / 2 + 91, height, 0xC0202020));

    private final ResourceLocation id;
    public final IGuiOverlay overlay;

    VanillaGuiOverlay(String path, IGuiOverlay overlay) {
        this.id = ResourceLocation.fromNamespaceAndPath("minecraft", path);
        this.overlay = overlay;
    }

    public ResourceLocation id() {
        return id;
    }
}
