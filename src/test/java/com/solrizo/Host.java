package com.solrizo;

import host.Loader;
import java.nio.file.*;
import java.util.*;
import net.minecraft.server.MinecraftServer;

// Starts the stand-in game as the host example does (each test class runs in a JVM of its own): files into the game folder, the mod, a world's datapacks.
class Host {
	static MinecraftServer start(Path gameDir, Map<String, String> files) throws Exception {
		for (Map.Entry<String, String> file : files.entrySet()) {
			Path path = gameDir.resolve(file.getKey());
			// Files are written before Loader.load, so the mod finds its config and datapacks when
			// it starts.
			Files.createDirectories(path.getParent());
			Files.writeString(path, file.getValue());
		}
		Loader.load(gameDir);
		return new MinecraftServer(gameDir.resolve("datapacks"));
	}
}
