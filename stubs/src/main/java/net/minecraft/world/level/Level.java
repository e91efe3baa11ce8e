// Stand-in for Minecraft's Level: its side, registries, damage sources, and the sounds played in it.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
	public final List<SoundEvent> sounds = new ArrayList<>();
	private final boolean clientSide;
	private final RegistryAccess registryAccess;
	private final DamageSources damageSources;

	public Level(boolean clientSide, RegistryAccess registryAccess) {
		this.clientSide = clientSide;
		this.registryAccess = registryAccess;
		this.damageSources = new DamageSources(registryAccess);
	}

	public boolean m_5776_() { return clientSide; }
	public RegistryAccess registryAccess() { return registryAccess; }
	public DamageSources damageSources() { return damageSources; }
	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
	/**
	 * Handles the event on this entity at once, where Minecraft's server sends it to clients.
	 */
	public void m_7605_(Entity entity, byte event) { entity.handleEntityEvent(event); }
}
