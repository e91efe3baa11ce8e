/*
 * Player event carrying a sweep's target, its damage and its hit box. The target is fixed at
 * construction, while listeners may replace the damage and the box through the setters, and
 * whoever posts the event can read the final values back through the getters.
 */
package com.solrizo;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class SweepingAttackEvent extends PlayerEvent {

    private final Entity target;

    private float sweepingDamage;
    private AABB sweepArea;

    public SweepingAttackEvent(Player player, Entity target, float sweepingDamage, AABB area) {
        super(player);
        this.target = target;
        this.sweepingDamage = sweepingDamage;
        this.sweepArea = area;
    }

    public Entity getTarget() {
        return target;
    }

    public float getSweepingDamage() {
        return sweepingDamage;
    }

    public AABB getSweepingBox() {
        return sweepArea;
    }

    public void setSweepingBox(AABB newArea) {
        this.sweepArea = newArea;
    }

    public void setSweepingDamage(float sweepingDamage) {
        this.sweepingDamage = sweepingDamage;
    }

}
