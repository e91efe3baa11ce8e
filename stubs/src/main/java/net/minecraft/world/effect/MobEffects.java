// Stand-in for Minecraft's effect list.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
	public static final MobEffect MOVEMENT_SLOWDOWN = BuiltInRegistries.MOB_EFFECT.register(new ResourceLocation("slowness"), new MobEffect());
	public static final MobEffect WEAKNESS = BuiltInRegistries.MOB_EFFECT.register(new ResourceLocation("weakness"), new MobEffect());
}
