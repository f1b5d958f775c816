// Stand-in for Minecraft 1.20.1's KeyboardHandler (see README): no desktop clipboard here, so the text is logged and kept.
package net.minecraft.client;

import com.mojang.logging.LogUtils;
import org.slf4j.Logger;

public class KeyboardHandler {

    private static final Logger LOGGER = LogUtils.getLogger();
    public String clipboard = "";

    public void m_90911_(String text) {
        LOGGER.info("Clipboard set to: {}", text);
        clipboard = text;
    }
}
