// Stand-in for Minecraft 1.20.1's KeyMapping, with Forge's constructor (see README).
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {

    private static final Map<String, KeyMapping> ALL = new HashMap<>();
    private static final Map<InputConstants.Key, KeyMapping> BY_KEY = new HashMap<>();

    private final String name;
    private final String category;
    private final IKeyConflictContext context;
    private final InputConstants.Key defaultKey;
    private InputConstants.Key key;
    private int clickCount;

    /**
     * The input type is ignored here; Forge's constructor builds the key with
     * type.getOrCreate(keyCode).
     */
    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.context = context;
        this.category = category;
        this.defaultKey = InputConstants.m_84827_(keyCode, 0);
        this.key = defaultKey;
        ALL.put(name, this);
        BY_KEY.put(key, this);
    }

    /** A press of a key counts for the mapping bound to it while the mapping's context is active. */
    public static void click(InputConstants.Key key) {
        KeyMapping mapping = BY_KEY.get(key);
        if (mapping != null && mapping.context.isActive()) {
            mapping.clickCount++;
        }
    }

    public static void m_90854_() {
        BY_KEY.clear();
        for (KeyMapping mapping : ALL.values()) {
            BY_KEY.put(mapping.key, mapping);
        }
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /**
     * Labels here are only the letter or digit, Space, Not bound, or Key with the number;
     * Minecraft shows the key's translated name instead.
     */
    public Component m_90863_() {
        int code = key.value();
        if (code == InputConstants.f_84822_.value()) {
            return Component.m_237113_("Not bound");
        }
        if (code >= '0' && code <= '9' || code >= 'A' && code <= 'Z') {
            return Component.m_237113_(String.valueOf((char) code));
        }
        return Component.m_237113_(code == ' ' ? "Space" : "Key " + code);
    }

    public InputConstants.Key m_90861_() {
        return defaultKey;
    }

    public void m_90848_(InputConstants.Key key) {
        this.key = key;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
