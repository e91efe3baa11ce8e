/*
 * Makes a shield's stored "shield_damage" float shrink whenever m_6883_ runs on a ShieldItem
 * stack. Each call removes 0.025 times a protection value, which is durability times
 * Config.shield_durability_scale kept between the min and max thresholds. The stored value never
 * goes below 0.
 */
package com.solrizo.mixin;

import com.solrizo.Config;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ShieldItem.class)
public class ShieldItemMixin {
    @Unique private static String shield_damage = "shield_damage";
    public void m_6883_(ItemStack itemStack, Level level, Entity entity, int slotIndex, boolean isSelected) {
        CompoundTag tag = itemStack.m_41784_();
        if (tag.m_128425_(shield_damage, 99)) {
            float dmg = tag.m_128457_(shield_damage);
            if (dmg > 0) {
                // Stacks whose m_41776_ is 0 or less use Config.shield_fallback as their
                // durability.
                float shieldDurability = itemStack.m_41776_() > 0
                        ? itemStack.m_41776_() : Config.shield_fallback;
                float shieldProtection = Math.max(Config.shield_mindamage_threshold,
                        Math.min(Config.shield_maxdamage_threshold, shieldDurability * Config.shield_durability_scale));

                // If the clamped protection is 20, each call removes 0.5, so a stored 1.2 becomes
                // 0.7, then 0.2, then 0.
                tag.m_128350_(shield_damage, Math.max(dmg - shieldProtection * 0.025f, 0));
            }
        }
    }
}
