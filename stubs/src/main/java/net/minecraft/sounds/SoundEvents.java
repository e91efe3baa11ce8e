// Stand-in for Minecraft's sound list: the sounds the mod and the shield's entity events play.
package net.minecraft.sounds;

public class SoundEvents {
	public static final SoundEvent f_12346_ = new SoundEvent("f_12346_");
	public static final SoundEvent SHIELD_BLOCK = new SoundEvent("item.shield.block");
	public static final SoundEvent SHIELD_BREAK = new SoundEvent("item.shield.break");
}
