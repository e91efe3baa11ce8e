// Stand-in for Minecraft's HoeItem.
package net.minecraft.world.item;

public class HoeItem extends TieredItem {
	public HoeItem(int maxDamage, float attackDamage, float attackSpeed) { super(maxDamage, attackDamage, attackSpeed); }
}
