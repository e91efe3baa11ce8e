// Stand-in for Minecraft's TieredItem: the weapons and tools.
package net.minecraft.world.item;

public class TieredItem extends Item {
	public TieredItem(int maxDamage, float attackDamage, float attackSpeed) { super(maxDamage, attackDamage, attackSpeed); }
}
