// Stand-in for Minecraft's ItemStack: an item with its tag and enchantments.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);
	private final Item item;
	/**
	 * Enchantments are kept here, not in the tag as Minecraft keeps them.
	 */
	private final Map<Enchantment, Integer> enchantments = new HashMap<>();
	private CompoundTag tag;
	public ItemStack(Item item) { this.item = item; }
	public Item m_41720_() { return item == null ? Items.AIR : item; }
	public Item getItem() { return m_41720_(); }
	/**
	 * No count here, unlike Minecraft: emptiness rests on the item alone.
	 */
	public boolean m_41619_() { return m_41720_() == Items.AIR; }
	public int m_41776_() { return m_41720_().maxDamage; }
	public int getMaxDamage() { return m_41776_(); }
	public CompoundTag m_41783_() { return tag; }

	public CompoundTag m_41784_() {
		if (tag == null) tag = new CompoundTag();
		return tag;
	}

	public void enchant(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
	public int getEnchantmentLevel(Enchantment enchantment) { return enchantments.getOrDefault(enchantment, 0); }
	public UseAnim m_41780_() { return m_41720_().getUseAnimation(this); }
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return m_41720_().use(level, player, hand); }
	public void inventoryTick(Level level, Entity entity, int slot, boolean selected) { m_41720_().m_6883_(this, level, entity, slot, selected); }

	/**
	 * Unlike Minecraft, only the name key and a modifiers heading; no enchantment, attribute or
	 * durability lines.
	 */
	public List<Component> getTooltipLines(Player player) {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(m_41720_());
		List<Component> lines = new ArrayList<>();
		lines.add(Component.translatable("item." + id.getNamespace() + "." + id.m_135815_()));
		if (m_41720_() instanceof TieredItem) lines.add(Component.translatable("item.modifiers.mainhand").withStyle(ChatFormatting.GRAY));
		if (m_41720_() instanceof ArmorItem armor) lines.add(Component.translatable("item.modifiers." + armor.getEquipmentSlot().getName()).withStyle(ChatFormatting.GRAY));
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
		return lines;
	}
}
