// Stand-in for Minecraft's KeyMapping: held state and pending clicks.
package net.minecraft.client;

public class KeyMapping {
	private boolean isDown;
	private int clickCount;

	public void setDown(boolean down) {
		if (down && !isDown) clickCount++;
		isDown = down;
	}

	public boolean m_90857_() { return isDown; }

	public boolean consumeClick() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}

	public void m_90866_() {
		isDown = false;
		clickCount = 0;
	}
}
