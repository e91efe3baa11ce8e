// Stand-in for Minecraft's GuiGraphics: records what is drawn; a texture the resources lack is drawn as missing.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	public final List<String> drawn = new ArrayList<>();

	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		boolean found = ClassLoader.getSystemResource("assets/" + texture.getNamespace() + "/" + texture.m_135815_()) != null;
		drawn.add((found ? texture.toString() : "missing") + " at " + x + "," + y + " size " + width + "x" + height);
	}
}
