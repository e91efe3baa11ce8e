// Stand-in for Minecraft's integrated server: its damage types, datapack (re)load, one level and the players logged in.
package net.minecraft.server;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import com.google.gson.JsonParser;
import host.Packs;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.damagesource.DamageType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
	public static MinecraftServer current;
	public final List<ServerPlayer> players = new ArrayList<>();
	private final Packs packs;
	private final Registry<DamageType> damageTypes = new Registry<>(Registries.DAMAGE_TYPE, null);
	private final RegistryAccess registryAccess = new RegistryAccess(damageTypes);
	private final ServerLevel overworld = new ServerLevel(registryAccess);

	public MinecraftServer(Path datapacks) throws Exception {
		current = this;
		packs = new Packs(datapacks);
		FileToIdConverter converter = FileToIdConverter.m_246568_("damage_type");
		converter.m_246760_(packs).forEach((file, stack) -> {
			try (Reader reader = stack.get(stack.size() - 1).m_215508_()) {
				// Reads only message_id, where Minecraft's damage type also needs scaling and
				// exhaustion and may set effects.
				String msgId = JsonParser.parseReader(reader).getAsJsonObject().get("message_id").getAsString();
				damageTypes.register(converter.m_245273_(file), new DamageType(msgId));
			} catch (Exception e) {
				System.err.println("Couldn't load damage type " + file + ": " + e);
			}
		});
		reload();
	}

	public ServerLevel overworld() { return overworld; }

	// What /reload does: the mods' reload listeners, then the tags, then the clients are told
	public void reload() {
		AddReloadListenerEvent event = new AddReloadListenerEvent(registryAccess);
		MinecraftForge.EVENT_BUS.post(event);
		for (PreparableReloadListener listener : event.getListeners()) listener.reload(packs);
		BuiltInRegistries.ITEM.bindTags(packs.tags("items"));
		damageTypes.bindTags(packs.tags("damage_type"));
		MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent(registryAccess, TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD));
		MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(null));
	}

	// A player joins from the client of this JVM: the client gets its level and player before the server's join events
	public ServerPlayer login() {
		ServerPlayer player = new ServerPlayer(overworld);
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.setLevel(new ClientLevel(registryAccess));
		minecraft.f_91074_ = new LocalPlayer(minecraft.level, player);
		minecraft.f_91072_ = new MultiPlayerGameMode();
		players.add(player);
		MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(player));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}
}
