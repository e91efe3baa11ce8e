// Stand-in for Forge's ArrowNockEvent: a bow's use, which a listener may answer.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArrowNockEvent extends PlayerEvent {
	private final ItemStack bow;
	private final InteractionHand hand;
	private final boolean hasAmmo;
	private InteractionResultHolder<ItemStack> action;

	/**
	 * The level argument is not kept, while Forge's event returns it from getLevel.
	 */
	public ArrowNockEvent(Player player, ItemStack bow, InteractionHand hand, Level level, boolean hasAmmo) {
		super(player);
		this.bow = bow;
		this.hand = hand;
		this.hasAmmo = hasAmmo;
	}

	public ItemStack getBow() { return bow; }
	public InteractionHand getHand() { return hand; }
	public boolean hasAmmo() { return hasAmmo; }
	public InteractionResultHolder<ItemStack> getAction() { return action; }
	public void setAction(InteractionResultHolder<ItemStack> action) { this.action = action; }
}
