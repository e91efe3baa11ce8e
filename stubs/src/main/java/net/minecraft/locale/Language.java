// Stand-in for Minecraft's Language: en_us from every assets/*/lang/ folder on the class path.
package net.minecraft.locale;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import com.google.gson.JsonParser;
import host.Packs;

public class Language {
	private static Map<String, String> translations;

	public static synchronized String getOrDefault(String key) {
		if (translations == null) {
			translations = new HashMap<>();
			try {
				for (Path root : Packs.roots("pack.mcmeta")) {
					if (!Files.isDirectory(root.resolve("assets"))) continue;
					try (Stream<Path> namespaces = Files.list(root.resolve("assets"))) {
						for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
							try (Reader reader = Files.newBufferedReader(file)) {
								JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
							}
						}
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException("Couldn't read the language files", e);
			}
		}
		return translations.getOrDefault(key, key);
	}
}
