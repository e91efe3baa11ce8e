// Stand-in for Forge's ForgeConfigSpec: options with comments, defaults and checks, read from a TOML file by night-config.
package net.minecraftforge.common;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;
	private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

	// A missing or invalid value is replaced by its default, and the file is written back
	public void load(Path file) throws IOException {
		Files.createDirectories(file.getParent());
		try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
			config.load();
			boolean corrected = false;
			for (ConfigValue<?> value : values) {
				Object raw = config.get(value.path);
				// Unlike Forge, comments are written only for corrected values, and keys not in
				// the spec stay in the file.
				if (raw == null || !value.validator.test(raw)) {
					raw = value.defaultValue;
					config.set(value.path, raw);
					config.setComment(value.path, " " + value.comment);
					corrected = true;
				}
				value.value = raw;
			}
			if (corrected) config.save();
		}
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment = "";

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return add(new BooleanValue(), path, defaultValue, o -> o instanceof Boolean);
		}

		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return add(new IntValue(), path, defaultValue, o -> o instanceof Integer i && i >= min && i <= max);
		}

		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
			return add(new DoubleValue(), path, defaultValue, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
		}

		public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			return add(new ConfigValue<>(), path, defaultValue, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
		}

		private <V extends ConfigValue<?>> V add(V value, String path, Object defaultValue, Predicate<Object> validator) {
			value.path = path;
			value.defaultValue = defaultValue;
			value.validator = validator;
			value.comment = comment;
			comment = "";
			values.add(value);
			return value;
		}

		public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
	}

	public static class ConfigValue<T> {
		String path;
		String comment;
		Object defaultValue;
		Predicate<Object> validator;
		Object value;

		/**
		 * Gives null before load, where Forge throws an IllegalStateException.
		 */
		@SuppressWarnings("unchecked")
		public T get() { return (T) value; }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {}
	public static class IntValue extends ConfigValue<Integer> {}

	public static class DoubleValue extends ConfigValue<Double> {
		@Override public Double get() { return ((Number) value).doubleValue(); }
	}
}
