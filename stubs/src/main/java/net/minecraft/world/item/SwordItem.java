// Stand-in for Minecraft's SwordItem.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
	public SwordItem(int maxDamage, float attackDamage, float attackSpeed) { super(maxDamage, attackDamage, attackSpeed); }
}
