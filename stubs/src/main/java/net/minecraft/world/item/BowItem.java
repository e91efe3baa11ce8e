// Stand-in for Minecraft's BowItem: drawn on use when the player has arrows, after Forge's ArrowNockEvent.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ArrowNockEvent;

public class BowItem extends Item {

	public BowItem(int maxDamage) { super(maxDamage, 0, 0); }
	@Override public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.BOW; }

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack bow = player.m_21120_(hand);
		boolean hasAmmo = false;
		// Unlike Minecraft, only a plain arrow worn or held counts as ammo; creative mode and
		// inventory arrows don't.
		for (EquipmentSlot slot : EquipmentSlot.values()) hasAmmo |= player.m_6844_(slot).m_41720_() == Items.ARROW;
		ArrowNockEvent event = new ArrowNockEvent(player, bow, hand, level, hasAmmo);
		MinecraftForge.EVENT_BUS.post(event);
		if (event.getAction() != null) return event.getAction();
		if (!hasAmmo) return InteractionResultHolder.fail(bow);
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(bow);
	}
}
