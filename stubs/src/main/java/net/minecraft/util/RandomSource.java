// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.*;

public class RandomSource {
	private final Random random = new Random();
	public int m_216332_(int min, int max) { return min + random.nextInt(max - min + 1); }
	public float m_188501_() { return random.nextFloat(); }
}
