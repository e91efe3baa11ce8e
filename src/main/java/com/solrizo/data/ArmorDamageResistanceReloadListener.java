/*
 * Loads per-item armor resistances against damage types from the JSON files under
 * "armor_resistance" and attaches them to every registered item that implements ArmorDamageType.
 * m_5944_ reads one JSON element per file id, and m_5787_ hands the result to apply. apply first
 * empties server_map and gives every ArmorDamageType item an empty resistance map, then validates
 * each file and writes each resistance twice: into the item's own map keyed by damage type holder,
 * and into server_map keyed by item id and damage type id.
 */
package com.solrizo.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.solrizo.SolriZoMod;
import com.solrizo.util.ArmorDamageType;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.Item;

public class ArmorDamageResistanceReloadListener extends SimpleJsonResourceReloadListener {
    
    /**
     * The same folder name goes to the superclass and to the converter in m_5944_, so both look in
     * one folder.
     */
    private static final String FOLDER = "armor_resistance";
    private static final Gson GSON = new GsonBuilder().create();
    
    /**
     * Item id to (damage type id to resistance). It is public and static, so every instance shares
     * it, and apply rebuilds it from scratch on each reload.
     */
    public static Map<ResourceLocation, Map<ResourceLocation, Float>> server_map = new HashMap<>();
    
    /**
     * apply looks damage type ids up in this registry access, so it must hold the damage types
     * that the files name.
     */
    private final RegistryAccess registryAccess;
    
    public ArmorDamageResistanceReloadListener(RegistryAccess registryAccess) {
        super(GSON, FOLDER);
        this.registryAccess = registryAccess;
    }
    
    @Override
    protected Map<ResourceLocation, JsonElement> m_5944_(ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> resultMap = new HashMap<>();
        
        FileToIdConverter fileToIdConverter = FileToIdConverter.m_246568_(FOLDER);
        
        // Only the last resource in each stack is read, so each id yields exactly one JSON
        // element. A file that fails to read or parse is logged and left out, and the other files
        // still load.
        fileToIdConverter.m_246760_(resourceManager).forEach((fileLocation, stack) -> {
            ResourceLocation resourceLocation = fileToIdConverter.m_245273_(fileLocation);
            Resource resource = stack.get(stack.size() - 1);
            
            try (Reader reader = resource.m_215508_()) {
                JsonElement element = GsonHelper.m_13776_(GSON, reader, JsonElement.class);
                resultMap.put(resourceLocation, element);
            } catch (Exception e) {
                SolriZoMod.LOGGER.error("Couldn't parse armor damage resistance data '{}' from {}", fileLocation, resource.m_215506_(), e);
            }
        });
        return resultMap;
    }
    
    protected void apply(Map<ResourceLocation, JsonElement> map, ResourceManager resourceManager, ProfilerFiller profiler) {
        // Clearing the map and resetting every item means a reload drops resistances whose files
        // were removed, instead of keeping them alongside the new ones.
        server_map.clear();
        
        // Reset all items first
        for (Item item : BuiltInRegistries.f_257033_) {
            if (item instanceof ArmorDamageType armorItem) {
                armorItem.setResistances(new HashMap<>());
            }
        }

        for (Map.Entry<ResourceLocation, JsonElement> entry : map.entrySet()) {
            ResourceLocation id = entry.getKey();
            JsonElement json = entry.getValue();
            
            try {
                JsonObject jsonObject = GsonHelper.m_13918_(json, id.toString());

                // Any exception thrown inside this try, including these missing-key errors, is
                // logged by the catch below, and only this file is skipped.
                if (!jsonObject.has("item")) {
                    throw new JsonParseException("Missing 'item'");
                }
                if (!jsonObject.has("damage_type")) {
                    throw new JsonParseException("Missing 'damage_type'");
                }
                if (!jsonObject.has("resistance")) {
                    throw new JsonParseException("Missing 'resistance'");
                }
                
                List<ResourceLocation> targetItems = new ArrayList<>();
                JsonElement itemElement = jsonObject.get("item");
                
                // Handle "item" being either a single string or an array of strings
                if (itemElement.isJsonArray()) {
                    JsonArray itemArray = itemElement.getAsJsonArray();
                    for (JsonElement e : itemArray) {
                        String itemStr = GsonHelper.m_13805_(e, "item");
                        ResourceLocation itemLoc = ResourceLocation.m_135820_(itemStr);
                        if (itemLoc == null) {
                            throw new JsonParseException("Invalid item ResourceLocation: " + itemStr);
                        }
                        targetItems.add(itemLoc);
                    }
                } else if (itemElement.isJsonPrimitive() && itemElement.getAsJsonPrimitive().isString()) {
                    ResourceLocation itemLoc = ResourceLocation.m_135820_(itemElement.getAsString());
                    if (itemLoc == null) {
                        throw new JsonParseException("Invalid item ResourceLocation");
                    }
                    targetItems.add(itemLoc);
                } else {
                    throw new JsonParseException("'item' must be a string or an array of strings");
                }
                
                // An empty array passes the type check but leaves no targets, so it is rejected
                // here.
                if (targetItems.isEmpty()) {
                    throw new JsonParseException("'item' list is empty");
                }
                
                ResourceLocation damageTypeLocation = ResourceLocation.m_135820_(GsonHelper.m_13906_(jsonObject, "damage_type"));
                if (damageTypeLocation == null) {
                    throw new JsonParseException("Invalid damage_type ResourceLocation");
                }
                
                float resistance = GsonHelper.m_13915_(jsonObject, "resistance");
                
                ResourceKey<DamageType> damageTypeKey = ResourceKey.m_135785_(Registries.f_268580_, damageTypeLocation);
                Holder<DamageType> damageTypeHolder = registryAccess.m_175515_(Registries.f_268580_)
                        .m_203636_(damageTypeKey)
                        .orElse(null);

                // An unknown damage type skips the whole file with a warning, not just one item,
                // and continue moves on to the next file.
                if (damageTypeHolder == null) {
                    SolriZoMod.LOGGER.warn("Armor damage resistance '{}' references unknown damage type '{}'", id, damageTypeLocation);
                    continue;
                }

                // Example: resistance 0.5 for "mymod:fire" on helmet and boots gives server_map
                // {helmet: {mymod:fire: 0.5}, boots: {mymod:fire: 0.5}}. When two files set the
                // same item and damage type, the file processed later wins, in HashMap iteration
                // order.
                for (ResourceLocation itemLoc : targetItems) {
                    Item item = BuiltInRegistries.f_257033_.m_7745_(itemLoc);
                    if (item instanceof ArmorDamageType armorType) {
                        armorType.getResistances().put(damageTypeHolder, resistance);

                        if (!server_map.containsKey(itemLoc)) {
                            server_map.put(itemLoc, new HashMap<>());
                        }
                        server_map.get(itemLoc).put(damageTypeLocation, resistance);
                    } else {
                        // Targets that don't implement the interface are only reported, and the
                        // other targets in the same file are still applied.
                        SolriZoMod.LOGGER.warn("Armor damage resistance '{}' targets item '{}', but that item does not implement ArmorDamageType", id, itemLoc);
                    }
                }
                
            } catch (Exception e) {
                SolriZoMod.LOGGER.error("Couldn't process armor damage resistance data '{}'", id, e);
            }
        }
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> map, ResourceManager resourceManager, ProfilerFiller profiler) {
        apply(map, resourceManager, profiler);
    }
}
