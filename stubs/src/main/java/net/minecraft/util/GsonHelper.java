// Stand-in for Minecraft's GsonHelper: typed json reads that fail with a message.
package net.minecraft.util;

import java.io.*;
import com.google.gson.*;

public class GsonHelper {

	public static <T> T m_13776_(Gson gson, Reader reader, Class<T> type) {
		T value = gson.fromJson(reader, type);
		if (value == null) throw new JsonParseException("JSON data was null or empty");
		return value;
	}

	public static JsonObject m_13918_(JsonElement json, String name) {
		if (json.isJsonObject()) return json.getAsJsonObject();
		// Errors here quote the json element itself, where Minecraft's name its kind, such as an
		// array.
		throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + json);
	}

	public static String m_13805_(JsonElement json, String name) {
		if (json.isJsonPrimitive()) return json.getAsString();
		throw new JsonSyntaxException("Expected " + name + " to be a string, was " + json);
	}

	public static String m_13906_(JsonObject json, String name) {
		if (json.has(name)) return m_13805_(json.get(name), name);
		throw new JsonSyntaxException("Missing " + name + ", expected to find a string");
	}

	public static float m_13915_(JsonObject json, String name) {
		if (json.has(name) && json.get(name).isJsonPrimitive() && json.getAsJsonPrimitive(name).isNumber()) return json.get(name).getAsFloat();
		throw new JsonSyntaxException("Expected " + name + " to be a float");
	}

	public static JsonArray m_13933_(JsonObject json, String name) {
		if (json.has(name) && json.get(name).isJsonArray()) return json.getAsJsonArray(name);
		throw new JsonSyntaxException("Expected " + name + " to be a JsonArray");
	}
}
