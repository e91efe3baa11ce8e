// Stand-in for Forge's ModConfigEvent, posted on the mod's bus.
package net.minecraftforge.fml.config;

import net.minecraftforge.eventbus.api.Event;

public abstract class ModConfigEvent extends Event {
	private final ModConfig config;
	protected ModConfigEvent(ModConfig config) { this.config = config; }
	public ModConfig getConfig() { return config; }

	public static class Loading extends ModConfigEvent {
		public Loading(ModConfig config) { super(config); }
	}
}
