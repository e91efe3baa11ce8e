// Stand-in for Minecraft's AxeItem.
package net.minecraft.world.item;

public class AxeItem extends TieredItem {
	public AxeItem(int maxDamage, float attackDamage, float attackSpeed) { super(maxDamage, attackDamage, attackSpeed); }
}
