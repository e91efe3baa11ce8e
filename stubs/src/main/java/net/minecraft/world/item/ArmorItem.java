// Stand-in for Minecraft's ArmorItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
	private final EquipmentSlot slot;

	public ArmorItem(EquipmentSlot slot, int maxDamage) {
		super(maxDamage, 0, 0);
		this.slot = slot;
	}

	public EquipmentSlot getEquipmentSlot() { return slot; }
}
