// Stand-in for Minecraft's registries: ids to holders, with an optional default entry and bound tags.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final ResourceLocation defaultId;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
		this.key = key;
		this.defaultId = defaultId;
	}

	public ResourceKey<? extends Registry<T>> key() { return key; }

	public <V extends T> V register(ResourceLocation id, V value) {
		Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
		byId.put(id, holder);
		byValue.put(value, holder);
		return value;
	}

	public T get(ResourceLocation id) {
		Holder.Reference<T> holder = byId.getOrDefault(id, byId.get(defaultId));
		return holder == null ? null : holder.value();
	}

	public T m_7745_(ResourceLocation id) { return get(id); }
	public T getValue(ResourceLocation id) { return get(id); }

	/**
	 * A value that isn't registered gives null even when a default id is set, whereas the game's
	 * defaulted registries return the default id.
	 */
	public ResourceLocation getKey(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder == null ? null : holder.unwrapKey().get().location();
	}

	public ResourceLocation m_7981_(T value) { return getKey(value); }
	public Holder.Reference<T> wrapAsHolder(T value) { return byValue.get(value); }
	public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> id) { return Optional.ofNullable(byId.get(id.location())); }
	public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> id) { return getHolder(id); }

	public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> id) {
		return getHolder(id).orElseThrow(() -> new IllegalStateException("Missing key in " + key.location() + ": " + id.location()));
	}

	// Each tag lists member ids; every holder learns the tags it is in
	public void bindTags(Map<ResourceLocation, Set<ResourceLocation>> tags) {
		byId.forEach((id, holder) -> holder.tags = tags.entrySet().stream().filter(tag -> tag.getValue().contains(id))
				.map(tag -> TagKey.m_203882_(key, tag.getKey())).collect(Collectors.toSet()));
	}

	@Override
	public Iterator<T> iterator() { return byId.values().stream().map(Holder::value).iterator(); }
}
