// Stand-in for Minecraft's RenderSystem; the stand-in game has no renderer, so blending does nothing.
package com.mojang.blaze3d.systems;

public class RenderSystem {
	public static void enableBlend() {}
	public static void defaultBlendFunc() {}
	public static void disableBlend() {}
}
