// Stand-in for PML's AdvancedDamageSource: a damage source that carries its DamageControl.
package com.kettle.pml.util;

import com.kettle.pml.core.DamageControl;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.Entity;

public class AdvancedDamageSource extends DamageSource {
	private final DamageControl damageControl = new DamageControl();
	public AdvancedDamageSource(Holder<DamageType> type, Entity entity) { super(type, entity); }
	public DamageControl getDamageControl() { return damageControl; }
}
