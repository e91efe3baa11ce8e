/*
 * Applies the server's item-to-damage-type map on the client. Every ItemDamageType item is first
 * reset to null, then only the items named in the map get a damage type. So after a sync, items
 * left out of the map stay null.
 */
package com.solrizo.util;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class SyncDamageTypeHelper {

    /**
     * Keys are item ids and values are damage type ids. Nothing happens while no level is loaded.
     */
    public static void sync(Map<ResourceLocation, ResourceLocation> data) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;
        Registry<DamageType> reg = mc.level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE);
        // Clear existing damage types from all items
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof ItemDamageType solriZoItem) {
                solriZoItem.setDamageType(null);
            }
        }
        for (Map.Entry<ResourceLocation, ResourceLocation> entry : data.entrySet()) {
            ResourceLocation id = entry.getKey();
            ResourceLocation type = entry.getValue();
            Item item = BuiltInRegistries.ITEM.get(id);
            // Unknown item ids resolve to air, so they are skipped.
            if (item == null || item == Items.AIR) continue;
            if (item instanceof ItemDamageType solriZoItem) {
                // Damage type ids missing from the registry leave the item at null.
                reg.getHolder(ResourceKey.create(Registries.DAMAGE_TYPE, type)).ifPresent(solriZoItem::setDamageType);
            }
        }
    }

}
