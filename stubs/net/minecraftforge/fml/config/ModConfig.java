// Stand-in for Forge 47's ModConfig (see README).
package net.minecraftforge.fml.config;

public final class ModConfig {

    private ModConfig() {
    }

    public enum Type {
        CLIENT
    }
}
