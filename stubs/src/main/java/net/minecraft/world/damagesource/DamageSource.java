// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final Holder<DamageType> type;
	private final Entity directEntity;

	/**
	 * The causing entity is dropped, though the game keeps it and returns it as the attacker.
	 */
	public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
		this.type = type;
		this.directEntity = directEntity;
	}

	public DamageSource(Holder<DamageType> type, Entity entity) { this(type, entity, entity); }
	public Holder<DamageType> m_269150_() { return type; }
	public boolean m_269533_(TagKey<DamageType> tag) { return type.m_203656_(tag); }
	public Entity m_7640_() { return directEntity; }
}
