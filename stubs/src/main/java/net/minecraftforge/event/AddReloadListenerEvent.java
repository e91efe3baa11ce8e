// Stand-in for Forge's AddReloadListenerEvent.
package net.minecraftforge.event;

import java.util.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.eventbus.api.Event;

public class AddReloadListenerEvent extends Event {
	private final RegistryAccess registryAccess;
	private final List<PreparableReloadListener> listeners = new ArrayList<>();
	public AddReloadListenerEvent(RegistryAccess registryAccess) { this.registryAccess = registryAccess; }
	public RegistryAccess getRegistryAccess() { return registryAccess; }
	public void addListener(PreparableReloadListener listener) { listeners.add(listener); }
	public List<PreparableReloadListener> getListeners() { return listeners; }
}
