// Stand-in for Minecraft's SimpleJsonResourceReloadListener: prepare, then apply.
package net.minecraft.server.packs.resources;

import java.util.*;
import com.google.gson.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {

	public SimpleJsonResourceReloadListener(Gson gson, String directory) {}
	protected abstract Map<ResourceLocation, JsonElement> m_5944_(ResourceManager manager, ProfilerFiller profiler);
	protected abstract void m_5787_(Map<ResourceLocation, JsonElement> prepared, ResourceManager manager, ProfilerFiller profiler);

	@Override
	public void reload(ResourceManager manager) {
		// Both steps run at once on the caller's thread; the game prepares off-thread before
		// applying.
		m_5787_(m_5944_(manager, ProfilerFiller.EMPTY), manager, ProfilerFiller.EMPTY);
	}
}
