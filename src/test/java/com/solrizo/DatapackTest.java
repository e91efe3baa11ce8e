/*
 * Checks datapack-driven damage types: weapons get a type by item, then item tag, then item class,
 * else the default, and armor pieces get per-type resistances that scale hits on mobs. Several
 * files carry a bad entry to show that it alone is skipped. The game starts once and one server
 * player is shared by every test, so its equipment and health carry from test to test. Results are
 * read through the mixed-in item interfaces, hits, events, packets and tooltips.
 */
package com.solrizo;

import static org.junit.jupiter.api.Assertions.*;

import com.kettle.pml.api.events.FirstAidHurtEvent;
import com.kettle.pml.util.AdvancedDamageSource;
import com.solrizo.data.ArmorDamageResistanceReloadListener;
import com.solrizo.network.*;
import com.solrizo.util.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class DatapackTest {
	@TempDir static Path gameDir;
	static MinecraftServer server;
	static ServerPlayer player;

	@BeforeAll
	static void start() throws Exception {
		String data = "datapacks/test/data/test/";
		// The blades tag holds both swords; in weapons.json the iron sword's item entry must win
		// over the tag, and the diamond sword's tag over the sword class.
		server = Host.start(gameDir, Map.of(
				data + "tags/items/blades.json", "{\"values\": [\"minecraft:iron_sword\", \"minecraft:diamond_sword\"]}",
				data + "damage_type_items/weapons.json", "{\"entries\": [{\"item\": \"minecraft:iron_sword\", \"damage_type\": \"solrizo:slashing\"},"
						+ " {\"item_tag\": \"test:blades\", \"damage_type\": \"solrizo:piercing\"}, {\"itemclass\": \"sword\", \"damage_type\": \"solrizo:blunt\"},"
						+ " {\"itemclass\": \"axe\", \"damage_type\": \"solrizo:blunt\"}]}",
				data + "damage_type_items/no_type.json", "{\"entries\": [{\"item\": \"minecraft:iron_pickaxe\"}]}",
				data + "damage_type_items/bad_class.json", "{\"entries\": [{\"itemclass\": \"spear\", \"damage_type\": \"solrizo:piercing\"}]}",
				data + "damage_type_items/no_target.json", "{\"entries\": [{\"damage_type\": \"solrizo:piercing\"}]}",
				data + "armor_resistance/iron.json", "{\"item\": [\"minecraft:iron_helmet\", \"minecraft:iron_chestplate\", \"minecraft:iron_leggings\","
						+ " \"minecraft:iron_boots\"], \"damage_type\": \"solrizo:slashing\", \"resistance\": 0.5}",
				data + "armor_resistance/unknown_type.json", "{\"item\": \"minecraft:iron_helmet\", \"damage_type\": \"test:nothing\", \"resistance\": 0.1}",
				data + "armor_resistance/not_armor.json", "{\"item\": \"minecraft:iron_sword\", \"damage_type\": \"solrizo:blunt\", \"resistance\": 0.2}",
				data + "armor_resistance/no_type.json", "{\"item\": \"minecraft:iron_boots\", \"resistance\": 0.3}"));
		player = server.login();
	}

	static String type(Item item) {
		return ((ItemDamageType) item).getDamageType().value().msgId();
	}

	static Map<String, Float> resistances(Item armor) {
		// Keys each resistance by its type's msgId; Collectors.toMap throws if two types share
		// one.
		return ((ArmorDamageType) armor).getResistances().entrySet().stream().collect(Collectors.toMap(e -> e.getKey().value().msgId(), Map.Entry::getValue));
	}

	static DamageSource slashing(Mob attacker) {
		return SolriZoDamageTypes.getDamageSource(attacker.m_9236_(), SolriZoDamageTypes.SLASHING, attacker);
	}

	static Mob armoredMob() {
		Mob mob = new Mob(server.overworld());
		for (Item armor : List.of(Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS))
			mob.setItemSlot(((ArmorItem) armor).getEquipmentSlot(), new ItemStack(armor));
		return mob;
	}

	@Test
	void weaponTypesGoItemThenTagThenClassThenDefaultAndBadEntriesSpoilNothingElse() {
		assertEquals("slashing", type(Items.IRON_SWORD));
		assertEquals("piercing", type(Items.DIAMOND_SWORD));
		assertEquals("blunt", type(Items.IRON_AXE));
		// The pickaxe's only entry has no damage_type and the hoe has no entry, so both fall back
		// to the player attack type.
		assertEquals("player", type(Items.IRON_PICKAXE));
		assertEquals("player", type(Items.IRON_HOE));
	}

	@Test
	void armorResistancesSkipUnknownTypesNonArmorAndMissingFields() {
		// test:nothing is unknown and the boots' second file has no damage_type, so only
		// iron.json's slashing 0.5 remains.
		assertEquals(Map.of("slashing", 0.5F), resistances(Items.IRON_HELMET));
		assertEquals(Map.of("slashing", 0.5F), resistances(Items.IRON_BOOTS));
		// server_map is keyed by item id; the sword's entry is dropped because a sword isn't
		// armor.
		assertFalse(ArmorDamageResistanceReloadListener.server_map.containsKey(new ResourceLocation("iron_sword")));
	}

	@Test
	void attacksCarryTheWeaponsTypeWhichArmorResistsOnMobsButNotOnPlayers() {
		Mob mob = armoredMob();
		Mob attacker = new Mob(server.overworld());
		attacker.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
		attacker.doHurtTarget(mob);
		assertEquals(16.0F, mob.getHealth(), 1e-4, "8 damage, half resisted");
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
		// A ticker of 100 makes the player's attack fully charged, and the mob goes from 16 to 13.
		player.attackStrengthTicker = 100;
		Minecraft.getInstance().f_91072_.m_105223_(player, mob);
		assertEquals(13.0F, mob.getHealth(), 1e-4, "6 damage, half resisted");

		// Built from the slashing source's type so the hit carries a DamageControl: 10 slashing is
		// halved to 5, taking health from 13 to 8, and the 5 taken off is recorded as the armor
		// reduction.
		AdvancedDamageSource source = new AdvancedDamageSource(slashing(mob).m_269150_(), player);
		mob.hurt(source, 10);
		assertEquals(8.0F, mob.getHealth(), 1e-4);
		assertEquals(5.0F, source.getDamageControl().getArmorReduction(), 1e-4);

		player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
		// Players keep full damage: 4 slashing takes 20 to 16 despite the iron chestplate.
		player.hurt(slashing(mob), 4);
		assertEquals(16.0F, player.getHealth(), 1e-4);
	}

	@Test
	void firstAidDamageIsScaledByTheHitSlotsArmor() {
		player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
		// Only the chest slot's armor counts: its 0.5 slashing resistance scales 8 to 4.
		FirstAidHurtEvent event = new FirstAidHurtEvent(player, slashing(armoredMob()), 8, EquipmentSlot.CHEST);
		MinecraftForge.EVENT_BUS.post(event);
		assertEquals(4.0F, event.getAmount(), 1e-4);
	}

	@Test
	void clientIsToldByPacketsThatRoundTrip() {
		((ItemDamageType) Items.IRON_SWORD).setDamageType(null);
		// After the item's type is cleared, a respawn must send the types again.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
		assertEquals("slashing", type(Items.IRON_SWORD));

		Config.isAttackHeld = false;
		// Asserted right after send, so the channel must deliver before send returns.
		SolriZoNetwork.channel.send(PacketDistributor.ALL.noArg(), new AttackHoldPacket(true));
		assertTrue(Config.isAttackHeld);

		// The synced map replaces the client's whole map: the helmet gets only piercing, and the
		// boots, absent from it, get none.
		SolriZoNetwork.channel.send(PacketDistributor.ALL.noArg(), new SyncArmorResistanceMapPacket(
				Map.of(new ResourceLocation("iron_helmet"), Map.of(new ResourceLocation("solrizo", "piercing"), 0.25F))));
		assertEquals(Map.of("piercing", 0.25F), resistances(Items.IRON_HELMET));
		assertEquals(Map.of(), resistances(Items.IRON_BOOTS));
		// A dimension change sends the server's map again, restoring iron.json's values.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
		assertEquals(Map.of("slashing", 0.5F), resistances(Items.IRON_BOOTS));
	}

	@Test
	void tooltipsShowShieldPowerResistancesAndDamageType() {
		assertEquals(List.of("item.minecraft.shield", "Shield Power: 16.8"), lines(Items.SHIELD));
		// A percentage shows the damage let through: resistance 0.5 shows as 50% and types not
		// listed as 100%. Keys without a translation show as the key itself.
		assertEquals(List.of("item.minecraft.iron_helmet", " 50% slashing Resistance", " 100% other Resistance", "item.modifiers.head"), lines(Items.IRON_HELMET));
		assertEquals(List.of("item.minecraft.iron_sword", "Damage Type: Slashing", "item.modifiers.mainhand"), lines(Items.IRON_SWORD));
	}

	static List<String> lines(Item item) {
		return new ItemStack(item).getTooltipLines(player).stream().map(Component::getString).toList();
	}
}
