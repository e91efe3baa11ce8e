// Stand-in for Minecraft's ShovelItem.
package net.minecraft.world.item;

public class ShovelItem extends TieredItem {
	public ShovelItem(int maxDamage, float attackDamage, float attackSpeed) { super(maxDamage, attackDamage, attackSpeed); }
}
