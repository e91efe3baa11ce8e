// Stand-in for PML's FirstAidHurtEvent: damage to one body part, which listeners may scale.
package com.kettle.pml.api.events;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraftforge.event.entity.living.LivingEvent;

public class FirstAidHurtEvent extends LivingEvent {
	private final DamageSource source;
	private final EquipmentSlot damagedSlot;
	private float amount;

	public FirstAidHurtEvent(LivingEntity entity, DamageSource source, float amount, EquipmentSlot damagedSlot) {
		super(entity);
		this.source = source;
		this.amount = amount;
		this.damagedSlot = damagedSlot;
	}

	public DamageSource getSource() { return source; }
	public EquipmentSlot getDamagedSlot() { return damagedSlot; }
	public float getAmount() { return amount; }
	public void setAmount(float amount) { this.amount = amount; }
}
