// Stand-in for Minecraft's ShieldItem: raised on use.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ShieldItem extends Item {

	public ShieldItem(int maxDamage) { super(maxDamage, 0, 0); }
	@Override public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.BLOCK; }

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}
}
