// Stand-in for Minecraft's Resource: one file of one pack.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.nio.file.*;

public class Resource {
	private final String packId;
	private final Path file;

	public Resource(String packId, Path file) {
		this.packId = packId;
		this.file = file;
	}

	public BufferedReader m_215508_() throws IOException { return Files.newBufferedReader(file); }
	public String m_215506_() { return packId; }
}
