package com.solrizo.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Client-side helper for damage resistance synchronization.
 */
public class ArmorResistanceSyncHelper {

    /**
     * Synchronizes damage resistance data from server to client.
     * Clears existing resistances and applies new ones for all configured armor items.
     *
     * @param resistanceMap Map of armor item registry names to their resistance configurations
     */
    public static void sync(Map<ResourceLocation, Map<ResourceLocation, Float>> resistanceMap) {
        // No client level means no registry access to resolve damage types, so the sync is
        // dropped, not retried.
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;

        RegistryAccess access = mc.level.registryAccess();

        // Clear existing resistances from all armor items to prevent stale data
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof ArmorDamageType damageItem) {
                // Every armor item is reset first, so items absent from resistanceMap end up with
                // no resistances at all.
                damageItem.setResistances(new HashMap<>());
            }
        }

        // Resolve each damage type id to its registry Holder; unknown damage types are skipped
        resistanceMap.forEach((id, entries) -> {
            Item item = BuiltInRegistries.ITEM.get(id);
            // Unknown item ids resolve to air in the item registry, so they are ignored here.
            if (item == Items.AIR) return;

            if (item instanceof ArmorDamageType damageItem) {
                entries.forEach((damageTypeName, resistance) -> {
                    ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, damageTypeName);
                    access.registryOrThrow(Registries.DAMAGE_TYPE)
                            .getHolder(key).ifPresent(holder -> {
                                // Writes into the map returned by getResistances, so
                                // implementations must return a mutable map.
                                damageItem.getResistances().put(holder, resistance);
                            });
                });
            }
        });
    }
}
