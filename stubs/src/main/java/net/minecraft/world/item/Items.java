// Stand-in for Minecraft's item list: the items the mod and its example use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public class Items {
	public static final Item AIR = register("air", new Item(0, 0, 0));
	public static final Item ARROW = register("arrow", new Item(0, 0, 0));
	public static final Item IRON_SWORD = register("iron_sword", new SwordItem(250, 5, -2.4F));
	public static final Item DIAMOND_SWORD = register("diamond_sword", new SwordItem(1561, 6, -2.4F));
	public static final Item IRON_AXE = register("iron_axe", new AxeItem(250, 8, -3.1F));
	public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(250, 3, -2.8F));
	public static final Item IRON_SHOVEL = register("iron_shovel", new ShovelItem(250, 3.5F, -3.0F));
	public static final Item IRON_HOE = register("iron_hoe", new HoeItem(250, 0, -1.0F));
	public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(EquipmentSlot.HEAD, 165));
	public static final Item IRON_CHESTPLATE = register("iron_chestplate", new ArmorItem(EquipmentSlot.CHEST, 240));
	public static final Item IRON_LEGGINGS = register("iron_leggings", new ArmorItem(EquipmentSlot.LEGS, 225));
	public static final Item IRON_BOOTS = register("iron_boots", new ArmorItem(EquipmentSlot.FEET, 195));
	public static final Item SHIELD = register("shield", new ShieldItem(336));
	public static final Item BOW = register("bow", new BowItem(384));
	private static Item register(String id, Item item) { return BuiltInRegistries.ITEM.register(new ResourceLocation(id), item); }
}
