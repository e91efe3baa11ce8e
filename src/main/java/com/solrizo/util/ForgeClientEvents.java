/*
 * Appends extra tooltip lines on the client for shields, armor and items carrying a damage type.
 * Shields get a power figure derived from durability and config limits. Armor gets one percentage
 * line per resistance entry plus a closing "100% other" line. Items implementing ItemDamageType
 * get a damage type line. All three read data that the client sync helpers wrote into the items,
 * so they show whatever the last sync left there.
 */
package com.solrizo.util;

import com.solrizo.Config;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Registers tooltip handlers on the Forge event bus.
@Mod.EventBusSubscriber(modid = "solrizo", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeClientEvents {

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onShieldsTooltip(ItemTooltipEvent event) {
        List<Component> list = event.getToolTip();
        Item item = event.getItemStack().getItem();

        // Add tooltip to parrying shields
        if (item instanceof ShieldItem) {
            // Items with no durability use the configured fallback, then scaling is clamped
            // between the min and max thresholds; e.g. durability 336 and scale 0.01 give 3.36,
            // which is kept if it lies within both limits.
            ItemStack itemStack =  event.getItemStack();
            // Calculate power based on durability and configured scaling
            float shieldDurability = itemStack.getMaxDamage() > 0 ? itemStack.getMaxDamage() : Config.shield_fallback;
            float shieldProtection = Math.max(Config.shield_mindamage_threshold, Math.min(Config.shield_maxdamage_threshold, shieldDurability * Config.shield_durability_scale));
            // Truncate to 2 decimal places
            double shieldProtectionRounded = (int)(shieldProtection*100)/100.0;

            // Truncation, not rounding: 3.367 becomes 336.7, then 336, then 3.36.
            list.add(Component.translatable("tooltip.solrizo.shield_power", shieldProtectionRounded));
        }
        if (item instanceof ArmorItem) {
            ArmorItem armorItem = (ArmorItem) item;
            ArmorDamageType armor = (ArmorDamageType) armorItem;
            int position = 0;
            // Drawing Resistance in Armor Slot
            if (armorItem.getEquipmentSlot() != null) {
                // Component equality is structural, so indexOf finds the slot heading line only if
                // it matches text and gray style exactly.
                Component finder = Component.translatable("item.modifiers." + armorItem.getEquipmentSlot().getName()).withStyle(ChatFormatting.GRAY);
                position = list.indexOf(finder);
                // When the heading is missing, lines are inserted before the current last line.
                if (position == -1) {
                    position = list.size()-1;
                }
            }
            else {
                position = list.size()-1;
            }
            // Adding at position shifts the heading down, and incrementing position keeps the
            // entries in map iteration order above it.
            for (Map.Entry<Holder<DamageType>, Float> entry : armor.getResistances().entrySet()) {
                Holder<DamageType> holder = entry.getKey();
                float resistance = entry.getValue();
                // Holders without a registry key are skipped and get no line.
                if (holder.unwrapKey().isEmpty()) {
                    continue;
                }
                // Add tooltip, with 0 digits precision
                String percent = String.format("%.0f%%", resistance*100);
                Component resistanceToolTip = Component.literal(" ").append(Component.literal(percent + " ")).append(Component.translatable("tooltip.solrizo.resistance",holder.value().msgId())).withStyle(ChatFormatting.BLUE);
                list.add(position++, resistanceToolTip);
            }
            // Always added after the resistance lines, even when the map is empty.
            list.add(position++, Component.literal(" ").append(Component.literal("100% ")).append(Component.translatable("tooltip.solrizo.resistance","other")).withStyle(ChatFormatting.GRAY));

        }
        if (item instanceof ItemDamageType itemDamage) {
            Component finder = Component.translatable("item.modifiers.mainhand").withStyle(ChatFormatting.GRAY);
            int position = list.indexOf(finder);
            // Without a main hand heading, the line goes before the last tooltip line.
            if (position == -1) {
                position = list.size()-1;
            }
            Holder<DamageType> damageTypeHolder = itemDamage.getDamageType();
            // A null holder, e.g. left by a sync that did not assign this item, is shown as
            // "unknown".
            Component damageType = Component.translatable("tooltip.solrizo.damage_type").append(Component.translatable("solrizo.damage_type." + (damageTypeHolder != null ? damageTypeHolder.value().msgId() : "unknown"))).withStyle(ChatFormatting.DARK_GREEN);
            list.add(position, damageType);
        }
    }

}
