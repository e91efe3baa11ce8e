// Stand-in for Minecraft's ItemCooldowns.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.util.Mth;

public class ItemCooldowns {
	private final Map<Item, int[]> cooldowns = new HashMap<>(); // remaining ticks, total ticks

	public void m_41524_(Item item, int ticks) { cooldowns.put(item, new int[] {ticks, ticks}); }

	public float m_41521_(Item item, float partialTick) {
		int[] cooldown = cooldowns.get(item);
		return cooldown == null ? 0.0F : Mth.m_14036_((cooldown[0] - partialTick) / cooldown[1], 0.0F, 1.0F);
	}

	public boolean isOnCooldown(Item item) { return m_41521_(item, 0.0F) > 0.0F; }
	public void tick() { cooldowns.values().removeIf(cooldown -> --cooldown[0] <= 0); }
}
