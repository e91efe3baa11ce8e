// Stand-in for Forge's FMLPaths: the game folder the loader was given, and its config folder.
package net.minecraftforge.fml.loading;

import java.nio.file.*;

public enum FMLPaths {
	GAMEDIR, CONFIGDIR;
	public static Path gameDir = Path.of(".");
	public Path get() { return this == GAMEDIR ? gameDir : gameDir.resolve("config"); }
}
