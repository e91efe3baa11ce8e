// Stand-in for Minecraft's window, 854x480 at gui scale 2.
package com.mojang.blaze3d.platform;

public class Window {
	/**
	 * A fixed size, unlike Minecraft, where it follows the window.
	 */
	public int m_85445_() { return 427; }
	public int m_85446_() { return 240; }
}
