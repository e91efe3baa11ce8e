/*
 * Sends a map from item id to damage-type id as a count followed by id pairs. The decoded map goes
 * to SyncDamageTypeHelper.sync on the receiving side. decode must read the ids in the order encode
 * writes them: key first, then value.
 */
package com.solrizo.network;

import com.solrizo.util.SyncDamageTypeHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SyncDamageTypeMapPacket {

    private final Map<ResourceLocation, ResourceLocation> map;

    public SyncDamageTypeMapPacket(Map<ResourceLocation, ResourceLocation> map) {
        this.map = map;
    }

    public static void encode(SyncDamageTypeMapPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.map.size());
        for (Map.Entry<ResourceLocation, ResourceLocation> entry : packet.map.entrySet()) {
            // The null check only prints a message. The entry is still written by the two calls
            // below.
            if (entry.getValue() == null) {
                System.out.println("Item: " + entry.getKey().toString() + " has a null value for some reason");
            }
            buf.m_130085_(entry.getKey());
            buf.m_130085_(entry.getValue());
        }
    }

    public static SyncDamageTypeMapPacket decode(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        // Presized from the count read back from the count that encode wrote with m_130130_.
        Map<ResourceLocation, ResourceLocation> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            ResourceLocation itemId = buf.m_130281_();
            ResourceLocation damageId = buf.m_130281_();
            // Each pair is read as item id, then damage id, matching the write order in encode.
            map.put(itemId, damageId);
        }
        return new SyncDamageTypeMapPacket(map);
    }

    public static void handle(SyncDamageTypeMapPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // The map reaches SyncDamageTypeHelper only when the queued work runs, not inside handle
        // itself.
        ctx.get().enqueueWork(() -> {
            // Update the client-side damage type map with the received data
            SyncDamageTypeHelper.sync(packet.map);
        });
        ctx.get().setPacketHandled(true);
    }
}
