// Stand-in for Minecraft's Player: attack strength, the attack, item cooldowns and the tick with Forge's player tick events.
package net.minecraft.world.entity.player;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
	public int attackStrengthTicker;
	protected ItemCooldowns cooldowns = new ItemCooldowns();
	public Player(Level level) { super(level); }
	public boolean m_7578_() { return false; }
	public ItemCooldowns m_36335_() { return cooldowns; }

	public float m_36403_(float partialTick) {
		float delay = 20.0F / (4.0F + m_21205_().m_41720_().attackSpeed);
		return Mth.m_14036_((attackStrengthTicker + partialTick) / delay, 0.0F, 1.0F);
	}

	/**
	 * Unlike Minecraft, this attack only scales held-item damage by charge: no critical hits,
	 * knockback, sweep or enchantment bonus.
	 */
	public void attack(Entity target) {
		float strength = m_36403_(0.5F);
		float damage = (1 + m_21205_().m_41720_().attackDamage) * (0.2F + strength * strength * 0.8F);
		attackStrengthTicker = 0;
		target.hurt(level.damageSources().playerAttack(this), damage);
	}

	@Override
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.tick();
		attackStrengthTicker++;
		cooldowns.tick();
		equipment.forEach((slot, stack) -> stack.inventoryTick(level, this, slot.ordinal(), slot == EquipmentSlot.MAINHAND));
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}
}
