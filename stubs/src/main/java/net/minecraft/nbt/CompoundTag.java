// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
	private final Map<String, Object> tags = new HashMap<>();
	public float m_128457_(String key) { return tags.get(key) instanceof Number number ? number.floatValue() : 0.0F; }
	public void m_128350_(String key, float value) { tags.put(key, value); }

	// Type 99 is any number
	public boolean m_128425_(String key, int type) { return type == 99 ? tags.get(key) instanceof Number : tags.containsKey(key); }
}
