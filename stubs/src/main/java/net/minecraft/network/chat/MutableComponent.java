// Stand-in for Minecraft's MutableComponent: compared by content, style and siblings, and read through the language files.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final Object[] args;
	private final boolean translatable;
	private final List<Component> siblings = new ArrayList<>();
	private ChatFormatting style;

	MutableComponent(String text, Object[] args, boolean translatable) {
		this.text = text;
		this.args = args;
		this.translatable = translatable;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent withStyle(ChatFormatting style) {
		// Only the last formatting is kept, so bold then red leaves just red; the game's withStyle
		// adds each formatting to the style already there.
		this.style = style;
		return this;
	}

	@Override
	public String getString() {
		Object[] strings = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).toArray();
		StringBuilder out = new StringBuilder(translatable ? String.format(Language.getOrDefault(text), strings) : text);
		siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MutableComponent other && text.equals(other.text) && translatable == other.translatable
				&& Arrays.equals(args, other.args) && siblings.equals(other.siblings) && style == other.style;
	}

	@Override public int hashCode() { return Objects.hash(text, siblings, style); }
}
