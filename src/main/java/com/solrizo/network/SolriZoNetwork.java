/*
 * Creates the mod's one SimpleChannel and registers three packet types in a fixed order, so init
 * must run before any send because channel stays null until then.
 */
package com.solrizo.network;

import com.solrizo.SolriZoMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class SolriZoNetwork {
    /**
     * Each side accepts the other only when both report exactly "1", so a different version or an
     * absent channel is refused.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static SimpleChannel channel;

    public static void init() {
        channel = NetworkRegistry.newSimpleChannel(new ResourceLocation(SolriZoMod.MOD_ID, "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        // Packet ids follow registration order from 0, so reordering these lines changes every
        // packet's wire id on both sides.
        int id = 0;
        channel.registerMessage(id++, AttackHoldPacket.class, AttackHoldPacket::encode, AttackHoldPacket::decode, AttackHoldPacket::handle);
        channel.registerMessage(id++, SyncDamageTypeMapPacket.class, SyncDamageTypeMapPacket::encode, SyncDamageTypeMapPacket::decode, SyncDamageTypeMapPacket::handle);
        channel.registerMessage(id++, SyncArmorResistanceMapPacket.class, SyncArmorResistanceMapPacket::encode, SyncArmorResistanceMapPacket::decode, SyncArmorResistanceMapPacket::handle);
    }
}
