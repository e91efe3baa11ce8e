// Stand-in for Forge's ModList: the ids of the mods the loader found.
package net.minecraftforge.fml;

import java.util.*;

public class ModList {
	private static final ModList INSTANCE = new ModList();
	private final Set<String> mods = new HashSet<>();
	public static ModList get() { return INSTANCE; }
	/**
	 * Ids are known only through add; Forge fills this list from the mods it finds.
	 */
	public void add(String modId) { mods.add(modId); }
	public boolean isLoaded(String modId) { return mods.contains(modId); }
}
