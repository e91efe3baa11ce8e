// Stand-in for Minecraft's GameRenderer; nothing is rendered.
package net.minecraft.client.renderer;

public class GameRenderer {}
