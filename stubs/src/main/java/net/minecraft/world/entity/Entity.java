// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class Entity {
	public boolean shiftKeyDown;
	protected final Level level;
	private final UUID uuid = UUID.randomUUID();
	public Entity(Level level) { this.level = level; }
	public UUID m_20148_() { return uuid; }
	public Level m_9236_() { return level; }
	/**
	 * Every entity reports block 0,0,0 here, whereas the game gives the block it stands in.
	 */
	public BlockPos m_20183_() { return new BlockPos(0, 0, 0); }
	public boolean m_6097_() { return true; }
	public boolean m_6084_() { return true; }
	public boolean m_6047_() { return shiftKeyDown; }
	public boolean hurt(DamageSource source, float amount) { return false; }
	public void handleEntityEvent(byte event) {}
}
