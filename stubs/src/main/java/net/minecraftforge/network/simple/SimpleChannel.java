// Stand-in for Forge's SimpleChannel: each packet is encoded, decoded from that copy and handled on the client of this JVM.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

public class SimpleChannel {
	private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}
	private final ResourceLocation name;
	private final Map<Class<?>, Message<?>> messages = new HashMap<>();
	public SimpleChannel(ResourceLocation name) { this.name = name; }

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		// The index is ignored and messages are keyed by class alone, unlike Forge's index
		// discriminator.
		messages.put(type, new Message<>(encoder, decoder, handler));
	}

	@SuppressWarnings("unchecked")
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		Message<M> codec = (Message<M>) messages.get(message.getClass());
		if (codec == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " isn't registered on " + name);
		// Handled at once here, per target player.
		for (ServerPlayer ignored : target.players()) {
			FriendlyByteBuf buf = new FriendlyByteBuf();
			codec.encoder().accept(message, buf);
			NetworkEvent.Context context = new NetworkEvent.Context();
			codec.handler().accept(codec.decoder().apply(buf), () -> context);
		}
	}
}
