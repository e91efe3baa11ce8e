// Stand-in for Forge's PacketDistributor: which logged-in players a packet goes to.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player.get()));
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>(none -> MinecraftServer.current == null ? List.of() : MinecraftServer.current.players);
	private final Function<Supplier<T>, List<ServerPlayer>> targets;
	private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) { this.targets = targets; }
	/**
	 * Resolves the players at once; Forge's target calls the supplier only when a packet is sent.
	 */
	public PacketTarget with(Supplier<T> input) { return new PacketTarget(targets.apply(input)); }
	public PacketTarget noArg() { return with(() -> null); }
	public record PacketTarget(List<ServerPlayer> players) {}
}
