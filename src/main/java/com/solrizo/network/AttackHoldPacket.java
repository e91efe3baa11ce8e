/*
 * Carries one boolean. encode writes it and decode reads it back. handle queues work that stores
 * it in the static Config.isAttackHeld, so the whole receiving side shares one value.
 */
package com.solrizo.network;

import com.solrizo.Config;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class AttackHoldPacket {
    private final boolean value;

    public AttackHoldPacket(boolean value) {
        this.value = value;
    }

    public static void encode(AttackHoldPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.value);
    }

    public static AttackHoldPacket decode(FriendlyByteBuf buf) {
        return new AttackHoldPacket(buf.readBoolean());
    }

    public static void handle(AttackHoldPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The assignment is queued through enqueueWork, so it happens later, not while handle
            // is running.
            Config.isAttackHeld = msg.value;
        });
        ctx.get().setPacketHandled(true);
    }
}
