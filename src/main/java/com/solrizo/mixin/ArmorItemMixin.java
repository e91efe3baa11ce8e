/*
 * Adds a damage-type resistance map to every ArmorItem through ArmorDamageType; getResistance
 * reads one multiplier from it and setResistances replaces the whole map.
 */
package com.solrizo.mixin;

import com.solrizo.util.ArmorDamageType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.ArmorItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ArmorItem.class)
public class ArmorItemMixin implements ArmorDamageType {
    /**
     * Starts empty, so before setResistances is called every lookup gets the default.
     */
    private @Unique Map<Holder<DamageType>, Float> resistances = new HashMap<>();

    @Override
    public Map<Holder<DamageType>, Float> getResistances() {
        return resistances;
    }

    @Override
    public float getResistance(Holder<DamageType> value) {
        // Missing entries count as 1.0f, so an empty map gives 1.0f for any holder.
        return resistances.getOrDefault(value, 1.0f);
    }

    @Override
    public void setResistances(Map<Holder<DamageType>, Float> value) {
        // Keeps the caller's map itself, so later edits to that map show up here.
        this.resistances = value;
    }
}
