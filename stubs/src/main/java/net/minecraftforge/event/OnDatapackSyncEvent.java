// Stand-in for Forge's OnDatapackSyncEvent: one joining player, or null for everyone after a reload.
package net.minecraftforge.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class OnDatapackSyncEvent extends Event {
	private final ServerPlayer player;
	public OnDatapackSyncEvent(ServerPlayer player) { this.player = player; }
	public ServerPlayer getPlayer() { return player; }
}
