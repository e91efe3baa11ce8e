/*
 * Assigns a damage type to every registered item implementing ItemDamageType, using JSON
 * definitions under "damage_type_items", in two steps. apply clears three static definition maps
 * (by item id, by item tag, by tool class), sets every such item's damage type to null, and
 * refills the maps from each file's "entries". loadDamageTypes is a separate static call that must
 * come after apply, because it reads only those maps. It resolves each item in priority order
 * (item, tag, class, then "player_attack"), stores the holder on the item and records the chosen
 * id in server_map.
 */
package com.solrizo.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.solrizo.SolriZoMod;
import com.solrizo.util.ItemDamageType;

import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;

public class DamageTypeItemReloadListener extends SimpleJsonResourceReloadListener {
    
    private static final String FOLDER = "damage_type_items";
    private static final Gson GSON = new GsonBuilder().create();
    
    /**
     * Item id to the damage type id chosen for it. Only loadDamageTypes fills it, with one entry
     * for each ItemDamageType item, including items that fell through to the default.
     */
    public static Map<ResourceLocation, ResourceLocation> server_map = new HashMap<>();
    /**
     * apply writes these three maps and loadDamageTypes reads them. A repeated key, within one
     * file or across files, keeps whichever definition is processed last.
     */
    private static Map<ResourceLocation, ResourceLocation> itemDefinitions = new HashMap<>();
    private static Map<ResourceLocation, ResourceLocation> itemTagDefinitions = new HashMap<>();
    private static Map<String, ResourceLocation> itemClassDefinitions = new HashMap<>();
    
    private final RegistryAccess registryAccess;
    
    /**
     * These strings must match what getItemClass returns; otherwise a class definition could be
     * stored but never found.
     */
    private static final List<String> default_classes = List.of("sword", "axe", "hoe", "pickaxe", "shovel");

    public DamageTypeItemReloadListener(RegistryAccess registryAccess) {
        super(GSON, FOLDER);
        this.registryAccess = registryAccess;
    }

    @Override
    protected Map<ResourceLocation, JsonElement> m_5944_(ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> resultMap = new HashMap<>();
        
        FileToIdConverter fileToIdConverter = FileToIdConverter.m_246568_(FOLDER);
        
        // Only the last resource in each stack is read. Failures are printed to standard error,
        // and that file is left out.
        fileToIdConverter.m_246760_(resourceManager).forEach((fileLocation, stack) -> {
            ResourceLocation resourceLocation = fileToIdConverter.m_245273_(fileLocation);
            Resource resource = stack.get(stack.size() - 1);
            
            try (Reader reader = resource.m_215508_()) {
                JsonElement element = GsonHelper.m_13776_(GSON, reader, JsonElement.class);
                resultMap.put(resourceLocation, element);
            } catch (Exception e) {
                System.err.println("Couldn't parse data file " + fileLocation + " from " + resource.m_215506_());
                e.printStackTrace();
            }
        });
        return resultMap;
    }

    protected void apply(Map<ResourceLocation, JsonElement> map, ResourceManager resourceManager, ProfilerFiller profiler) {
        // From here until loadDamageTypes runs, every ItemDamageType item has a null damage type.
        itemDefinitions.clear();
        itemTagDefinitions.clear();
        itemClassDefinitions.clear();
        
        // Reset all items first
        for (Item item : BuiltInRegistries.f_257033_) {
            if (item instanceof ItemDamageType damageTypeItem) {
                damageTypeItem.setDamageType(null);
            }
        }

        for (Map.Entry<ResourceLocation, JsonElement> entry : map.entrySet()) {
            ResourceLocation id = entry.getKey();
            JsonElement json = entry.getValue();
            
            try {
                JsonObject jsonObject = GsonHelper.m_13918_(json, id.toString());

                // A file without "entries" is accepted and contributes nothing.
                if (jsonObject.has("entries")) {
                    JsonArray entries = GsonHelper.m_13933_(jsonObject, "entries");
                    // An exception in one entry ends processing of the rest of that file, but
                    // entries already stored from it stay in the maps.
                    for (JsonElement entryElement : entries) {
                        JsonObject definition = GsonHelper.m_13918_(entryElement, "damage type item definition");
                        
                        if (!definition.has("damage_type")) {
                            throw new JsonParseException("Missing 'damage_type'");
                        }
                        ResourceLocation damageTypeLocation = ResourceLocation.m_135820_(GsonHelper.m_13906_(definition, "damage_type"));
                        
                        // Only one key is used per entry, checked in the order item, item_tag,
                        // itemclass. An entry with both "item" and "item_tag" counts only as an
                        // item definition.
                        if (definition.has("item")) {
                            ResourceLocation itemLocation = ResourceLocation.m_135820_(GsonHelper.m_13906_(definition, "item"));
                            itemDefinitions.put(itemLocation, damageTypeLocation);
                        } else if (definition.has("item_tag")) {
                            ResourceLocation tagLocation = ResourceLocation.m_135820_(GsonHelper.m_13906_(definition, "item_tag").trim());
                            itemTagDefinitions.put(tagLocation, damageTypeLocation);
                        } else if (definition.has("itemclass")) {
                            // Lowercasing lets "Sword" match "sword"; any other class name fails
                            // the entry.
                            String itemClass = GsonHelper.m_13906_(definition, "itemclass").toLowerCase(Locale.ROOT);
                            if (default_classes.contains(itemClass)) {
                                itemClassDefinitions.put(itemClass, damageTypeLocation);
                            } else {
                                throw new JsonParseException("ItemClass definition must contain a valid vanilla class item: 'sword', 'axe', 'hoe', 'pickaxe', 'shovel'");
                            }
                        } else {
                            throw new JsonParseException("Definition must contain one of: 'item', 'item_tag', or 'itemclass'");
                        }
                    }
                }
            } catch (Exception e) {
                SolriZoMod.LOGGER.error("Couldn't process damage type item data '{}'", id, e);
            }
        }
    }
    
    public static void loadDamageTypes(RegistryAccess registryAccess) {
        server_map.clear();
        Registry<DamageType> damageTypeRegistry = registryAccess.m_175515_(Registries.f_268580_);
        
        for (Item item : BuiltInRegistries.f_257033_) {
            if (item instanceof ItemDamageType damageTypeItem) {
                ResourceLocation itemLocation = BuiltInRegistries.f_257033_.m_7981_(item);
                Holder<DamageType> damageTypeHolder = null;
                ResourceLocation damageTypeLocation;

                // 1. Specific item
                damageTypeLocation = itemDefinitions.get(itemLocation);
                if (damageTypeLocation != null) {
                    // If the named damage type isn't registered, the holder stays null, and
                    // resolution falls through to tags instead of failing.
                    damageTypeHolder = damageTypeRegistry.m_203636_(ResourceKey.m_135785_(Registries.f_268580_, damageTypeLocation)).orElse(null);
                }

                // 2. Item Tag
                if (damageTypeHolder == null) {
                    // The first matching tag whose damage type is registered wins. With several
                    // matching tags, the winner depends on HashMap iteration order.
                    for (Map.Entry<ResourceLocation, ResourceLocation> tagEntry : itemTagDefinitions.entrySet()) {
                        TagKey<Item> tagKey = TagKey.m_203882_(Registries.f_256913_, tagEntry.getKey());
                        if (item.m_204114_().m_203656_(tagKey)) {
                            damageTypeLocation = tagEntry.getValue();
                            damageTypeHolder = damageTypeRegistry.m_203636_(ResourceKey.m_135785_(Registries.f_268580_, damageTypeLocation)).orElse(null);
                            if (damageTypeHolder != null) break;
                        }
                    }
                }

                // 3. Item Class
                if (damageTypeHolder == null) {
                    // Example: an item extending SwordItem, with {"itemclass": "sword",
                    // "damage_type": "mymod:slash"} defined and no item or tag match, gets
                    // mymod:slash.
                    String itemClass = getItemClass(item);
                    if (itemClass != null) {
                        damageTypeLocation = itemClassDefinitions.get(itemClass);
                        if (damageTypeLocation != null) {
                            damageTypeHolder = damageTypeRegistry.m_203636_(ResourceKey.m_135785_(Registries.f_268580_, damageTypeLocation)).orElse(null);
                        }
                    }
                }

                // 4. Default
                if (damageTypeHolder == null) {
                    // When no earlier step produced a holder, server_map records "player_attack"
                    // even if an unregistered type was named. If this lookup fails too, the item
                    // gets a null holder.
                    damageTypeLocation = new ResourceLocation("player_attack");
                    damageTypeHolder = damageTypeRegistry.m_203636_(ResourceKey.m_135785_(Registries.f_268580_, damageTypeLocation)).orElse(null);
                }

                damageTypeItem.setDamageType(damageTypeHolder);
                server_map.put(itemLocation, damageTypeLocation);
            }
        }
    }
    
    private static String getItemClass(Item item) {
        // The checks run in this order, and the first match is returned. Any other item yields
        // null, which skips the class step.
        if (item instanceof SwordItem) return "sword";
        if (item instanceof AxeItem) return "axe";
        if (item instanceof HoeItem) return "hoe";
        if (item instanceof PickaxeItem) return "pickaxe";
        if (item instanceof ShovelItem) return "shovel";
        return null;
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> map, ResourceManager resourceManager, ProfilerFiller profiler) {
        apply(map, resourceManager, profiler);
    }
}
