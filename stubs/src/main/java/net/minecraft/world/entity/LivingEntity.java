// Stand-in for Minecraft's LivingEntity: health, equipment, item use, effects, and hurt with Forge's shield and hurt events.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public class LivingEntity extends Entity {
	public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
	public Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
	private final RandomSource random = new RandomSource();
	private float health = 20;
	private ItemStack useItem = ItemStack.EMPTY;
	private int useItemTicks;
	public LivingEntity(Level level) { super(level); }
	public float getHealth() { return health; }
	@Override public boolean m_6084_() { return health > 0; }
	public RandomSource m_217043_() { return random; }
	public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
	public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
	public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
	public ItemStack m_21211_() { return useItem; }
	public int m_21252_() { return useItemTicks; }
	public boolean m_6117_() { return !useItem.m_41619_(); }

	public void m_6672_(InteractionHand hand) {
		useItem = m_21120_(hand);
		useItemTicks = 0;
	}

	public void m_5810_() {
		useItem = ItemStack.EMPTY;
		useItemTicks = 0;
	}

	public void m_6674_(InteractionHand hand) { swingingArm = hand; }
	public void m_7292_(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); }
	public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

	// A raised shield blocks once it has been up for 5 ticks
	public boolean isBlocking() { return m_6117_() && useItem.m_41780_() == UseAnim.BLOCK && useItemTicks >= 5; }

	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (level.m_5776_() || !m_6084_()) return false;
		// Any blocking entity stops the hit whichever side it comes from; the game blocks only a
		// source whose position lies in front of the shield.
		if (amount > 0 && isBlocking() && !source.m_269533_(DamageTypeTags.f_276146_)) {
			ShieldBlockEvent block = new ShieldBlockEvent(this, source, amount);
			if (!MinecraftForge.EVENT_BUS.post(block)) amount -= block.getBlockedDamage();
			if (amount <= 0) return false;
		}
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(event)) return false;
		// Armor, absorption and post-hit invulnerability are not applied and health can fall below
		// zero, unlike the game's damage handling.
		health -= event.getAmount();
		return true;
	}

	@Override
	public void handleEntityEvent(byte event) {
		if (event == 29) level.m_5594_(null, m_20183_(), SoundEvents.SHIELD_BLOCK, SoundSource.PLAYERS, 1, 1);
		if (event == 30) level.m_5594_(null, m_20183_(), SoundEvents.SHIELD_BREAK, SoundSource.PLAYERS, 1, 1);
	}

	public void tick() {
		if (m_6117_()) useItemTicks++;
	}
}
