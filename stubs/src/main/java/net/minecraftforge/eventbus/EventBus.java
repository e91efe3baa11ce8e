// Stand-in for Forge's EventBus: listeners by event type and priority; a canceled event reaches no further listener.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
	private record Listener(Class<?> type, EventPriority priority, Consumer<Event> handler) {}
	private final List<Listener> listeners = new ArrayList<>();

	// A class registers its static @SubscribeEvent methods, an object its instance ones
	@Override
	public void register(Object target) {
		boolean isClass = target instanceof Class<?>;
		for (Method method : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
			SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
			if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass) continue;
			method.setAccessible(true);
			add(method.getParameterTypes()[0], subscribe.priority(), event -> {
				try {
					method.invoke(isClass ? null : target, event);
				} catch (ReflectiveOperationException e) {
					// Handler exceptions arrive wrapped in a RuntimeException, where Forge's
					// generated listeners let them pass unwrapped.
					throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
				}
			});
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> listener) {
		add(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), EventPriority.NORMAL, (Consumer<Event>) listener);
	}

	private void add(Class<?> type, EventPriority priority, Consumer<Event> handler) {
		listeners.add(new Listener(type, priority, handler));
		listeners.sort(Comparator.comparing(Listener::priority));
	}

	@Override
	public boolean post(Event event) {
		for (Listener listener : List.copyOf(listeners)) {
			// Unlike Forge, a canceled event skips every later listener, even those that set
			// receiveCanceled.
			if (!event.isCanceled() && listener.type().isInstance(event)) listener.handler().accept(event);
		}
		return event.isCanceled();
	}
}
