/*
 * Sends a two-level map, item id to damage-type id to resistance float, and gives it to
 * ArmorResistanceSyncHelper.sync on the receiving side. encode writes the outer size, then for
 * each item its id, the inner size and each damage-type id with its float. decode reads the fields
 * in that same order, so a change to one method needs the same change in the other.
 */
package com.solrizo.network;

import com.solrizo.util.ArmorResistanceSyncHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SyncArmorResistanceMapPacket {

    private final Map<ResourceLocation, Map<ResourceLocation, Float>> map;

    public SyncArmorResistanceMapPacket(Map<ResourceLocation, Map<ResourceLocation, Float>> map) {
        this.map = map;
    }

    public static void encode(SyncArmorResistanceMapPacket packet, FriendlyByteBuf buf) {
        // decode reads this count first to know how many item blocks follow. An empty map writes
        // only the count and decodes to an empty map.
        buf.m_130130_(packet.map.size()); // Outer map size

        for (Map.Entry<ResourceLocation, Map<ResourceLocation, Float>> entry : packet.map.entrySet()) {
            ResourceLocation itemId = entry.getKey();
            Map<ResourceLocation, Float> resistances = entry.getValue();

            buf.m_130085_(itemId); // Write item ID

            // Each item has its own count, so items can have different numbers of resistances,
            // including none.
            buf.m_130130_(resistances.size()); // Inner map size
            for (Map.Entry<ResourceLocation, Float> resEntry : resistances.entrySet()) {
                buf.m_130085_(resEntry.getKey()); // Damage type ID
                buf.writeFloat(resEntry.getValue()); // Resistance value
            }
        }
    }

    public static SyncArmorResistanceMapPacket decode(FriendlyByteBuf buf) {
        int outerSize = buf.m_130242_();
        // Presized from the received count so the map does not need to grow while it is filled.
        Map<ResourceLocation, Map<ResourceLocation, Float>> map = new HashMap<>(outerSize);

        for (int i = 0; i < outerSize; i++) {
            ResourceLocation itemId = buf.m_130281_();
            int innerSize = buf.m_130242_();

            Map<ResourceLocation, Float> resistances = new HashMap<>(innerSize);
            for (int j = 0; j < innerSize; j++) {
                ResourceLocation damageTypeId = buf.m_130281_();
                float resistance = buf.readFloat();
                // If the same damage-type id came twice, put keeps the last value.
                resistances.put(damageTypeId, resistance);
            }
            map.put(itemId, resistances);
        }

        return new SyncArmorResistanceMapPacket(map);
    }

    public static void handle(SyncArmorResistanceMapPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // sync runs as queued work. setPacketHandled is called right after queuing, before sync
        // has run.
        ctx.get().enqueueWork(() -> {
            // Update the client-side resistance map with the received data
            ArmorResistanceSyncHelper.sync(packet.map);
        });
        ctx.get().setPacketHandled(true);
    }
}
