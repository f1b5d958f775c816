// Stand-in for Minecraft 1.20.1's Component (see README): plain text, translated through Language.
package net.minecraft.network.chat;

public interface Component extends FormattedText {

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, null, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(null, text, null);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
