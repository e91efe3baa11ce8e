// Stand-in for Minecraft's PickaxeItem.
package net.minecraft.world.item;

public class PickaxeItem extends TieredItem {
	public PickaxeItem(int maxDamage, float attackDamage, float attackSpeed) { super(maxDamage, attackDamage, attackSpeed); }
}
