/*
 * Declares the slashing, blunt and piercing damage type keys in the solrizo namespace and builds
 * damage sources for them.
 */
package com.solrizo.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class SolriZoDamageTypes {

    public static final ResourceKey<DamageType> SLASHING = ResourceKey.create(
            Registries.DAMAGE_TYPE, new ResourceLocation("solrizo", "slashing")
    );

    public static final ResourceKey<DamageType> BLUNT = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            new ResourceLocation("solrizo", "blunt")
    );

    public static final ResourceKey<DamageType> PIERCING = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            new ResourceLocation("solrizo", "piercing")
    );

    /**
     * Resolves the key against the level's damage type registry, so getHolderOrThrow throws if
     * that key is not registered there. The entity is passed as both causing and direct entity.
     */
    public static DamageSource getDamageSource(Level world, ResourceKey<DamageType> key, Entity entity) {
        return new DamageSource(world.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(key), entity, entity);
    }

}
