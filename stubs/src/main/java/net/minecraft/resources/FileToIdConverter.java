// Stand-in for Minecraft's FileToIdConverter: maps a folder's json files to ids.
package net.minecraft.resources;

import java.util.*;
import net.minecraft.server.packs.resources.*;

public class FileToIdConverter {
	private final String prefix;
	private FileToIdConverter(String prefix) { this.prefix = prefix; }
	public static FileToIdConverter m_246568_(String directory) { return new FileToIdConverter(directory); }

	public ResourceLocation m_245273_(ResourceLocation file) {
		String path = file.m_135815_();
		return new ResourceLocation(file.getNamespace(), path.substring(prefix.length() + 1, path.length() - ".json".length()));
	}

	public Map<ResourceLocation, List<Resource>> m_246760_(ResourceManager manager) {
		return manager.listResourceStacks(prefix, location -> location.m_135815_().endsWith(".json"));
	}
}
