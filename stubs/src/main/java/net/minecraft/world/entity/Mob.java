// Stand-in for Minecraft's Mob: a monster that hits with what it holds.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {

	public Mob(Level level) { super(level); }

	public boolean doHurtTarget(Entity target) {
		// Damage is fixed at 3 plus the held item's attack damage; Minecraft reads the mob's
		// attack damage attribute.
		return target.hurt(level.damageSources().mobAttack(this), 3 + m_21205_().m_41720_().attackDamage);
	}
}
