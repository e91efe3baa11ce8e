// Stand-in for Minecraft's FriendlyByteBuf: writes bytes, then reads them back.
package net.minecraft.network;

import java.io.*;
import java.nio.*;
import java.nio.charset.*;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private ByteBuffer readable;

	private ByteBuffer in() {
		// Bytes are copied on the first read, so later writes can't be read back; the game's
		// buffer shares one store for both.
		if (readable == null) readable = ByteBuffer.wrap(written.toByteArray());
		return readable;
	}

	public void writeBoolean(boolean value) { written.write(value ? 1 : 0); }
	public boolean readBoolean() { return in().get() != 0; }
	public void writeFloat(float value) { written.writeBytes(ByteBuffer.allocate(4).putFloat(value).array()); }
	public float readFloat() { return in().getFloat(); }

	public void m_130130_(int value) {
		while ((value & -128) != 0) {
			written.write(value & 127 | 128);
			value >>>= 7;
		}
		written.write(value);
	}

	public int m_130242_() {
		int value = 0;
		byte b;
		int shift = 0;
		do {
			b = in().get();
			value |= (b & 127) << shift;
			shift += 7;
		} while ((b & 128) != 0);
		return value;
	}

	public void m_130085_(ResourceLocation location) {
		byte[] bytes = location.toString().getBytes(StandardCharsets.UTF_8);
		m_130130_(bytes.length);
		written.writeBytes(bytes);
	}

	public ResourceLocation m_130281_() {
		byte[] bytes = new byte[m_130242_()];
		in().get(bytes);
		return new ResourceLocation(new String(bytes, StandardCharsets.UTF_8));
	}
}
