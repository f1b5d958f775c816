// Stand-in for Minecraft 1.20.1's Util (see README): no browser here, so opened links are logged and kept.
package net.minecraft;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import com.mojang.logging.LogUtils;
import org.slf4j.Logger;

public final class Util {

    private static final Logger LOGGER = LogUtils.getLogger();
    public static final List<URI> OPENED_LINKS = new ArrayList<>();

    private Util() {
    }

    public static OS m_137581_() {
        return OS.LINUX;
    }

    public enum OS {
        LINUX;

        public void m_137648_(URI uri) {
            LOGGER.info("Opening link {}", uri);
            OPENED_LINKS.add(uri);
        }
    }
}
