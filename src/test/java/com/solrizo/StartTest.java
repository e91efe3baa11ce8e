/*
 * Writes a config file with a parry window of 7 and two attacker effects before the game starts.
 * It then checks that the values reached Config, that an entry naming an unregistered effect was
 * dropped, that an option left out got its default 5 and was written back, and that the mixins
 * took hold.
 */
package com.solrizo;

import static org.junit.jupiter.api.Assertions.*;

import com.solrizo.util.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
	@TempDir static Path gameDir;

	@BeforeAll
	static void start() throws Exception {
		Host.start(gameDir, Map.of("config/SolriZo.toml", "shield_parry_ticks = 7\nshield_attacker_parry = [\"minecraft:weakness,30,2\", \"minecraft:nausea,10,0\"]\n"));
	}

	@Test
	void configFileReachesConfigAndMissingOptionsAreWritten() throws Exception {
		assertEquals(7, Config.shield_parry_ticks);
		assertEquals(List.of(new EffectEntry(MobEffects.WEAKNESS, 30, 2)), Config.shield_attacker_parry, "nausea isn't registered");
		assertEquals(5, Config.shield_raise_delay);
		assertTrue(Files.readString(HandPlatform.getConfigDirectory().resolve("SolriZo.toml")).contains("shield_raise_delay = 5"));
	}

	@Test
	void mixinsAreApplied() throws Exception {
		assertTrue(Items.IRON_HELMET instanceof ArmorDamageType);
		assertTrue(Items.IRON_SWORD instanceof ItemDamageType);
		// getDeclaredMethod throws NoSuchMethodException unless ShieldItem itself declares m_6883_
		// with this signature, which fails the test.
		assertNotNull(ShieldItem.class.getDeclaredMethod("m_6883_", ItemStack.class, Level.class, Entity.class, int.class, boolean.class));
	}
}
