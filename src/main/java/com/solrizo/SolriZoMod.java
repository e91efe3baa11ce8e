/*
 * Mod entry point. The constructor registers the instance and two listeners on the Forge event
 * bus, the COMMON config file "SolriZo.toml", and the network channel. Reload listeners for item
 * damage types and armor resistances are added on each AddReloadListenerEvent, and damage types
 * are loaded again only after a server data load. Per-player Data records live in two UUID-keyed
 * maps, chosen by a check on the player, and EventHandler reads and updates them every tick.
 */
package com.solrizo;

import com.solrizo.data.ArmorDamageResistanceReloadListener;
import com.solrizo.data.DamageTypeItemReloadListener;
import com.solrizo.network.SolriZoNetwork;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(SolriZoMod.MOD_ID)
public class SolriZoMod {

    public static final String MOD_ID = "solrizo";
    public static final Logger LOGGER = LogManager.getLogger();

	/**
	 * An entry is created on the first lookup in get, and nothing in this class removes one.
	 */
	public static Map<UUID, Data> swing = new HashMap<>();
	public static Map<UUID, Data> swingLocal = new HashMap<>();
	public static final ResourceLocation animation = new ResourceLocation(SolriZoMod.MOD_ID, "animation");

	public SolriZoMod() {
		MinecraftForge.EVENT_BUS.register(this);
		FMLJavaModLoadingContext.get().getModEventBus();
		MinecraftForge.EVENT_BUS.addListener(this::addReloadListener);
		MinecraftForge.EVENT_BUS.addListener(this::onTagsUpdated);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC, "SolriZo.toml");

        SolriZoNetwork.init();
	}

	private void addReloadListener(final AddReloadListenerEvent event) {
		event.addListener(new DamageTypeItemReloadListener(event.getRegistryAccess()));
		event.addListener(new ArmorDamageResistanceReloadListener(event.getRegistryAccess()));
	}

	public void onTagsUpdated(TagsUpdatedEvent event) {
		// Tag updates from any other cause leave the damage type data alone.
		if (event.getUpdateCause() == TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD) {
			DamageTypeItemReloadListener.loadDamageTypes(event.getRegistryAccess());
		}
	}

	/**
	 * A Data is created lazily, with all fields at defaults, the first time a UUID is looked up.
	 * When m_7578_ is true the lookup uses swingLocal, so one UUID can hold two independent
	 * records.
	 */
	public static Data get(Player entity) {
		if (entity.m_7578_()) {
			if (!swingLocal.containsKey(entity.m_20148_()))
				swingLocal.put(entity.m_20148_(), new Data());
			return swingLocal.get(entity.m_20148_());
		} else {
			if (!swing.containsKey(entity.m_20148_()))
				swing.put(entity.m_20148_(), new Data());
			return swing.get(entity.m_20148_());
		}
	}

	/**
	 * Fields start at zero, false or null; swingingArm and handOfLastActiveStack stay null until
	 * set.
	 */
	public static class Data {

		public boolean doOverride;
		public int missTime;
		public int swingTime;
		public boolean swinging;
		public float attackAnim;
		public float oAttackAnim;
		public int attackStrengthTicker;
		public InteractionHand swingingArm;
		public int ticksSinceLastActiveStack;
		public InteractionHand handOfLastActiveStack;

		// The offhand swing runs here, beside the game's own, so that the game's attack arm stays the main hand
		public void swing(InteractionHand hand) {
			swingTime = -1;
			swinging = true;
			swingingArm = hand;
		}

		// Advanced each tick as the game advances its swing, over the game's swing length of 6 ticks
		public void updateSwingTime() {
			oAttackAnim = attackAnim;
			// swing sets swingTime to -1, so the next update raises it to 0. Over six updates
			// attackAnim runs from 0/6 to 5/6. The seventh update reaches 6, resets to 0 and
			// clears swinging. oAttackAnim always keeps the previous update's value.
			if (swinging && ++swingTime >= 6) {
				swingTime = 0;
				swinging = false;
			} else if (!swinging) {
				swingTime = 0;
			}
			attackAnim = swingTime / 6.0F;
		}
	}

}
