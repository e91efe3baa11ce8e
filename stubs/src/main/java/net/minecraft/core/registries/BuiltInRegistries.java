// Stand-in for Minecraft's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;

public class BuiltInRegistries {
	public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, new ResourceLocation("air"));
	public static final Registry<Item> f_257033_ = ITEM;
	public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(Registries.MOB_EFFECT, null);

	static {
		Object bootstrap = Items.AIR;
		bootstrap = MobEffects.WEAKNESS;
	}
}
