// Stand-in for Minecraft's DamageSources: a level's sources of the vanilla damage types.
package net.minecraft.world.damagesource;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	private final Registry<DamageType> types;
	public DamageSources(RegistryAccess access) { types = access.registryOrThrow(Registries.DAMAGE_TYPE); }

	private DamageSource source(String type, Entity entity) {
		return new DamageSource(types.getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation(type))), entity);
	}

	public DamageSource playerAttack(Player player) { return source("player_attack", player); }
	public DamageSource mobAttack(LivingEntity mob) { return source("mob_attack", mob); }
}
