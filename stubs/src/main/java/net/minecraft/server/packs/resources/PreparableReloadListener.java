// Stand-in for Minecraft's PreparableReloadListener, run in place rather than on worker threads.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
	void reload(ResourceManager manager);
}
