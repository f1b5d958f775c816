// Stand-in for Forge 47's IKeyConflictContext (see README).
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {

    boolean isActive();
}
