// Stand-in for Minecraft 1.20.1's InputConstants (see README): keys are GLFW key codes.
package com.mojang.blaze3d.platform;

public final class InputConstants {

    /** The unbound key. */
    public static final Key f_84822_ = new Key(-1);

    private InputConstants() {
    }

    public static Key m_84827_(int keyCode, int scanCode) {
        return new Key(keyCode);
    }

    public enum Type {
        KEYSYM
    }

    public record Key(int value) {
    }
}
