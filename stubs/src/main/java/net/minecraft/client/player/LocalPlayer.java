// Stand-in for Minecraft's LocalPlayer; it shares its server player's inventory and cooldowns, which the game keeps in sync by packets.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {

	public LocalPlayer(ClientLevel level, ServerPlayer server) {
		super(level);
		equipment = server.equipment;
		cooldowns = server.m_36335_();
	}

	@Override public boolean m_7578_() { return true; }
}
