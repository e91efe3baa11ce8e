// Stand-in for Minecraft's DamageType, read from data/*/damage_type/*.json.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}
