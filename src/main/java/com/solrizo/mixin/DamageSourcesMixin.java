/*
 * Swaps the DamageSource that DamageSources.playerAttack and mobAttack return when the attacker's
 * m_21205_ stack holds an ItemDamageType item with a non-null damage type. In every other case the
 * original source is returned unchanged. Both methods take the same steps and differ only in the
 * attacker's type.
 */
package com.solrizo.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.solrizo.util.ItemDamageType;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(DamageSources.class)
public class DamageSourcesMixin {
    @ModifyReturnValue(method = "playerAttack", at = @At("RETURN"))
    private DamageSource solrizo$modifyPlayerAttack(DamageSource original, Player player) {
        ItemStack stack = player.m_21205_();
        if (stack.m_41720_() instanceof ItemDamageType damageTypeItem) {
            Holder<DamageType> holder = damageTypeItem.getDamageType();
            // A null holder means setDamageType was never given a value for this item, for example
            // a TieredItem left unset, so the vanilla source is kept.
            if (holder != null) {
                // The new source is built only from the item's type and the attacker, so whatever
                // original carried is dropped.
                return new DamageSource(holder, player);
            }
        }
        return original;
    }

    @ModifyReturnValue(method = "mobAttack", at = @At("RETURN"))
    private DamageSource solrizo$modifyMobAttack(DamageSource original, LivingEntity entity) {
        ItemStack stack = entity.m_21205_();
        if (stack.m_41720_() instanceof ItemDamageType damageTypeItem) {
            Holder<DamageType> holder = damageTypeItem.getDamageType();
            if (holder != null) {
                // Same swap as for players, with the mob as the attacker.
                return new DamageSource(holder, entity);
            }
        }
        return original;
    }
}
