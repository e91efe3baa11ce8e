// Stand-in for Minecraft's AABB (named by the mod's SweepingAttackEvent, which nothing posts).
package net.minecraft.world.phys;

public class AABB {}
