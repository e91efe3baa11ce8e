// Stand-in for Minecraft's MultiPlayerGameMode; the server's side of each action runs in place.
package net.minecraft.client.multiplayer;

import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
	public boolean creative;
	/**
	 * Unlike Minecraft, this does not reset the attacker's attack strength ticker afterwards.
	 */
	public void m_105223_(Player player, Entity target) { player.attack(target); }
	public boolean m_105289_() { return !creative; }

	// The stand-in's entities and blocks have no interaction of their own
	public InteractionResult interactAt(Player player, Entity entity, InteractionHand hand) { return InteractionResult.PASS; }
	public InteractionResult interact(Player player, Entity entity, InteractionHand hand) { return InteractionResult.PASS; }
	public InteractionResult useItemOn(Player player, InteractionHand hand) { return InteractionResult.PASS; }

	public InteractionResult useItem(Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (player.m_36335_().isOnCooldown(stack.m_41720_())) return InteractionResult.PASS;
		return stack.use(player.m_9236_(), player, hand).getResult();
	}
}
