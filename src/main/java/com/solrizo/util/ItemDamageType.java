/*
 * Contract for items whose damage type can be read and replaced.
 */
package com.solrizo.util;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageType;

public interface ItemDamageType {

    Holder<DamageType> getDamageType();

    void setDamageType(Holder<DamageType> type);

}
