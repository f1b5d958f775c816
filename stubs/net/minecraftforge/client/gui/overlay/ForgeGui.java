// Stand-in for Forge 47's ForgeGui (see README): handed to overlays, holds nothing here.
package net.minecraftforge.client.gui.overlay;

public final class ForgeGui {

    public static final ForgeGui INSTANCE = new ForgeGui();

    private ForgeGui() {
    }
}
