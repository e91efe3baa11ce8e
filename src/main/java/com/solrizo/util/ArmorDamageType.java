package com.solrizo.util;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageType;

/**
 * Interface for armor items that provide damage resistance against specific damage types.
 * Allows querying and setting resistance values.
 */
public interface ArmorDamageType {

    /**
     * Get all registered damage type resistances.
     *
     * @return Mapping of damage type holders to resistance values
     */
    Map<Holder<DamageType>, Float> getResistances();

    /**
     * Get resistance against a specific damage type.
     *
     * @param damageType The damage type to query resistance for
     * @return Resistance value for the given damage type
     */
    float getResistance(Holder<DamageType> damageType);

    /**
     * Set the complete resistance mapping for this armor item.
     *
     * @param resistances New mapping of damage types to their resistance values
     */
    void setResistances(Map<Holder<DamageType>, Float> resistances);
}
