/*
 * Immutable bundle of a mob effect with its duration and amplifier.
 */
package com.solrizo.util;

import net.minecraft.world.effect.MobEffect;

public record EffectEntry(MobEffect effect, int duration, int amplifier) {

}
