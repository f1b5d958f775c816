// Stand-in for Minecraft 1.20.1's Resource (see README): one resource that can be opened.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

public class Resource {

    private final IoSupplier<InputStream> opener;

    public Resource(IoSupplier<InputStream> opener) {
        this.opener = opener;
    }

    public InputStream m_215507_() throws IOException {
        return opener.get();
    }

    public interface IoSupplier<T> {
        T get() throws IOException;
    }
}
