// Stand-in for Minecraft's ServerboundInteractPacket (named by the mod's Listener, which nothing uses).
package net.minecraft.network.protocol.game;

public class ServerboundInteractPacket {}
