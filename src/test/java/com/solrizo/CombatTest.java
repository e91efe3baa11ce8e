/*
 * Checks the mod's shield guard, parry, recovery and HUD, hold-to-attack and offhand attacks by
 * driving a game started once for the class. Each test gets a newly logged-in server player and
 * its client player, an axe-wielding mob, a new shield, the attack key up, no crosshair target and
 * no recorded sounds. Tests tick the player, the cooldown tracker or the client by hand.
 */
package com.solrizo;

import static org.junit.jupiter.api.Assertions.*;

import com.seniors.talents.handler.HandlerCommonConfig;
import com.seniors.talents.registry.RegistryPassives;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// Default config: the guard threshold of a shield (336 durability) is 16.8, a block within 9 ticks of raising is a parry
class CombatTest {
	@TempDir static Path gameDir;
	static MinecraftServer server;
	static final Minecraft mc = Minecraft.getInstance();
	ServerPlayer player;
	LocalPlayer client;
	Mob zombie;
	ItemStack shield;

	@BeforeAll
	static void start() throws Exception {
		// The datapack adds a test:magic damage type and lists it in the bypasses_shield tag,
		// which damageThatBypassesShieldsIsLeftAlone relies on.
		server = Host.start(gameDir, Map.of(
				"datapacks/test/data/test/damage_type/magic.json", "{\"message_id\": \"magic\"}",
				"datapacks/test/data/minecraft/tags/damage_type/bypasses_shield.json", "{\"values\": [\"test:magic\"]}"));
	}

	@BeforeEach
	void login() {
		player = server.login();
		// The client player of the login just made; it shares the server player's equipment and
		// cooldowns, so an item or cooldown set on either side shows on the other.
		client = mc.f_91074_;
		zombie = new Mob(server.overworld());
		zombie.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_AXE));
		shield = new ItemStack(Items.SHIELD);
		// Releases the attack key and clears the crosshair target, which the hold-attack test
		// leaves set, and empties the recorded sounds so tests can read them by index.
		mc.f_91066_.f_92096_.setDown(false);
		mc.f_91077_ = null;
		server.overworld().sounds.clear();
	}

	/**
	 * Ticks counts how long the shield has been up when the next hit lands: 5 falls in the parry
	 * window, 10 past it.
	 */
	void raiseShield(int ticks) {
		player.setItemSlot(EquipmentSlot.OFFHAND, shield);
		player.m_6672_(InteractionHand.OFF_HAND);
		for (int i = 0; i < ticks; i++) player.tick();
	}

	DamageSource hit() {
		return zombie.m_9236_().damageSources().mobAttack(zombie);
	}

	/**
	 * Ticking the tracker until the shield is free also ends the cooldown, so the count can be
	 * taken only once; it is 0 if there was none.
	 */
	int cooldownTicks() {
		int ticks = 0;
		while (player.m_36335_().isOnCooldown(Items.SHIELD)) {
			player.m_36335_().tick();
			ticks++;
		}
		return ticks;
	}

	@Test
	void earlyBlockParriesLaterBlocksAddUpUntilTheGuardBreaks() {
		raiseShield(5);
		zombie.doHurtTarget(player);
		assertEquals(List.of(SoundEvents.f_12346_), player.m_9236_().sounds);
		assertNotNull(zombie.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
		assertEquals(20.0F, player.getHealth());

		shield.m_41784_().m_128350_("shield_damage", 0);
		raiseShield(10);
		zombie.doHurtTarget(player);
		// A block after 10 ticks stores 11 guard damage, under the 16.8 threshold, so the guard
		// holds and no cooldown starts.
		assertEquals(11.0F, shield.m_41784_().m_128457_("shield_damage"), 1e-4);
		assertEquals(SoundEvents.SHIELD_BLOCK, player.m_9236_().sounds.get(1));
		assertFalse(player.m_36335_().isOnCooldown(Items.SHIELD));

		// A second hit of 11 would make 22; the stored value stops at 16.8 and the guard breaks,
		// lowering the shield and slowing the player.
		zombie.doHurtTarget(player);
		assertEquals(16.8F, shield.m_41784_().m_128457_("shield_damage"), 1e-4);
		assertEquals(SoundEvents.SHIELD_BREAK, player.m_9236_().sounds.get(2));
		assertFalse(player.m_6117_());
		assertNotNull(player.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
		assertEquals(51, cooldownTicks(), "(int) ((22 - 16.8) * 10), in floats");
	}

	@Test
	void breakCooldownStaysWithinItsBounds() {
		// With the formula above, 17 damage gives (17 - 16.8) * 10, about 2 ticks, which is raised
		// to the 20-tick minimum.
		raiseShield(10);
		player.hurt(hit(), 17);
		assertEquals(20, cooldownTicks());
		raiseShield(10);
		// 100 damage gives (100 - 16.8) * 10 = 832 ticks, cut to the 100-tick maximum; the count
		// above already ended the first cooldown, so the shield can go up again.
		player.hurt(hit(), 100);
		assertEquals(100, cooldownTicks());
	}

	@Test
	void damageThatBypassesShieldsIsLeftAlone() {
		raiseShield(10);
		DamageSource magic = new DamageSource(player.m_9236_().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
				.getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("test", "magic"))), zombie);
		MinecraftForge.EVENT_BUS.post(new ShieldBlockEvent(player, magic, 100));
		assertFalse(shield.m_41784_().m_128425_("shield_damage", 99));
	}

	@Test
	void talentsShieldProficiencySkipsTheCooldown() {
		Config.isTalentsLoaded = true;
		HandlerCommonConfig.HANDLER.instance().shieldproficiency = 1;
		RegistryPassives.SHIELD_PROFICIENCY.get().setLevel(player, 10);
		raiseShield(10);
		player.hurt(hit(), 100);
		// Restored before the asserts, so a failing assert can't leave the static flag on for
		// later tests.
		Config.isTalentsLoaded = false;
		assertFalse(player.m_36335_().isOnCooldown(Items.SHIELD));
		assertTrue(player.m_6117_());
	}

	@Test
	void shieldRecoversEachInventoryTickButNotBelowZero() {
		// One tick with the shield in the offhand recovers 16.8 * 0.025 = 0.42, taking 10 to 9.58.
		player.setItemSlot(EquipmentSlot.OFFHAND, shield);
		shield.m_41784_().m_128350_("shield_damage", 10);
		player.tick();
		assertEquals(10 - 16.8F * 0.025F, shield.m_41784_().m_128457_("shield_damage"), 1e-4);
		// From 0.2, a tick would reach -0.22, which must stop at 0.
		shield.m_41784_().m_128350_("shield_damage", 0.2F);
		player.tick();
		assertEquals(0.0F, shield.m_41784_().m_128457_("shield_damage"));
	}

	@Test
	void hudShowsRemainingGuardOrTheBreak() {
		player.setItemSlot(EquipmentSlot.OFFHAND, shield);
		assertEquals(List.of(), mc.renderGui().drawn);
		// 8.4 is half of 16.8; the fill is drawn lower and shorter so that its bottom edge, 107 +
		// 9 = 116, meets the background's 100 + 16.
		shield.m_41784_().m_128350_("shield_damage", 8.4F);
		client.m_6672_(InteractionHand.OFF_HAND);
		assertEquals(List.of("solrizo:textures/gui/shield-block-background.png at 192,100 size 16x16",
				"solrizo:textures/gui/shield-block-fill.png at 192,107 size 16x9"), mc.renderGui().drawn);
		client.m_36335_().m_41524_(Items.SHIELD, 20);
		assertEquals("solrizo:textures/gui/shield-block-break.png at 192,100 size 16x16", mc.renderGui().drawn.get(1));
	}

	/**
	 * A press counts as a click only when the key was up, so releasing it afterwards lets the next
	 * call click again; the tick consumes the click.
	 */
	void useClick() {
		mc.f_91066_.f_92095_.setDown(true);
		mc.tick();
		mc.f_91066_.f_92095_.setDown(false);
	}

	@Test
	void infinityBowIsDrawnWithoutArrows() {
		ItemStack bow = new ItemStack(Items.BOW);
		client.setItemSlot(EquipmentSlot.MAINHAND, bow);
		useClick();
		assertFalse(client.m_6117_());
		bow.enchant(Enchantments.f_44952_, 1);
		useClick();
		assertTrue(client.m_6117_());
	}

	float holdAttack(Item item) {
		client.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item));
		mc.f_91077_ = new EntityHitResult(zombie);
		for (int i = 0; i < 20; i++) mc.tick();
		return zombie.getHealth();
	}

	@Test
	void holdingAttackAttacksWhenChargedButNotEmptyHandedWithNunchakuOrWhenOff() {
		Item nunchaku = BuiltInRegistries.ITEM.register(new ResourceLocation("test", "iron_nunchaku"), new SwordItem(250, 5, -2.4F));
		assertEquals(20.0F, holdAttack(Items.IRON_SWORD), "key not held");
		mc.f_91066_.f_92096_.setDown(true);
		assertEquals(20.0F, holdAttack(Items.AIR));
		assertEquals(20.0F, holdAttack(nunchaku));
		Config.isAttackHeld = false;
		assertEquals(20.0F, holdAttack(Items.IRON_SWORD));
		Config.isAttackHeld = true;
		// Starting the charge at -20 keeps the first 20 ticks from a full charge; the next 20 do
		// charge it, and one attack deals 6, taking 20 to 14.
		SolriZoMod.get(client).attackStrengthTicker = -20;
		assertEquals(20.0F, holdAttack(Items.IRON_SWORD));
		assertEquals(14.0F, holdAttack(Items.IRON_SWORD));
	}

	@Test
	void offhandAttacksAndMissesAndItsMissTimeRunsDownOnTheClient() {
		client.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.IRON_SWORD));
		SolriZoMod.Data data = SolriZoMod.get(client);
		useClick();
		assertEquals(10, data.missTime);
		assertTrue(data.swinging);
		assertEquals(InteractionHand.MAIN_HAND, client.swingingArm);

		mc.f_91077_ = new EntityHitResult(zombie);
		useClick();
		assertEquals(20.0F, zombie.getHealth(), "still in miss time");
		// Ten client ticks run the miss time down from 10, so the next click lands.
		for (int i = 0; i < 10; i++) mc.tick();
		useClick();
		assertTrue(zombie.getHealth() < 20.0F);
	}

	@Test
	void offhandSwingMovesTheOtherArm() {
		client.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.IRON_SWORD));
		useClick();
		for (int i = 0; i < 3; i++) mc.tick();
		HumanoidModel<LivingEntity> model = new HumanoidModel<>();
		model.setupAnim(client, 0);
		assertTrue(model.leftArm.f_104203_ < 0);
		assertEquals(0.0F, model.rightArm.f_104203_);
	}
}
