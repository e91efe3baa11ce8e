// Stand-in for Talents' Passive: a level per player and what each level is worth.
package com.seniors.talents.registry.passive;

import java.util.*;
import net.minecraft.world.entity.player.Player;

public class Passive {
	private final Map<UUID, Integer> levels = new HashMap<>();
	private final float levelRatio;
	public Passive(float levelRatio) { this.levelRatio = levelRatio; }
	public int getLevel(Player player) { return levels.getOrDefault(player.m_20148_(), 0); }
	public void setLevel(Player player, int level) { levels.put(player.m_20148_(), level); }
	public float getLevelRatio() { return levelRatio; }
}
