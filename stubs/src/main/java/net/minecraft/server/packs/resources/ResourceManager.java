// Stand-in for Minecraft's ResourceManager: lists a folder's files over all packs.
package net.minecraft.server.packs.resources;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
	Map<ResourceLocation, List<Resource>> listResourceStacks(String directory, Predicate<ResourceLocation> filter);
}
