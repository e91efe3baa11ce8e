// Stand-in for Minecraft's Item: durability, attack damage and speed, use and inventory tick.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
	public final float attackDamage;
	public final float attackSpeed;
	final int maxDamage;

	/**
	 * Every item carries attack damage and speed here; Minecraft's Item has neither.
	 */
	public Item(int maxDamage, float attackDamage, float attackSpeed) {
		this.maxDamage = maxDamage;
		this.attackDamage = attackDamage;
		this.attackSpeed = attackSpeed;
	}

	public Holder.Reference<Item> m_204114_() { return BuiltInRegistries.ITEM.wrapAsHolder(this); }
	public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.pass(player.m_21120_(hand));
	}

	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
}
