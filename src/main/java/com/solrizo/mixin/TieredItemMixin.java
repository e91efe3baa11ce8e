/*
 * Gives every TieredItem a damage type through ItemDamageType, which DamageSourcesMixin reads when
 * it builds attack sources. The field stays null until setDamageType is called.
 */
package com.solrizo.mixin;

import com.solrizo.util.ItemDamageType;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.TieredItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(TieredItem.class)
public class TieredItemMixin implements ItemDamageType {
    private @Unique Holder<DamageType> damageType;

    @Override
    public Holder<DamageType> getDamageType() {
        return damageType;
    }

    @Override
    public void setDamageType(Holder<DamageType> value) {
        this.damageType = value;
    }
}
