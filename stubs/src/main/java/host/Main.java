// The host example: starts the mod as Forge would, loads a world's datapack folder, logs one player in and prints what the client was told.
package host;

import java.nio.file.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.*;

public class Main {

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: Main <datapacks folder>");
			System.exit(2);
		}
		Loader.load(Path.of("run"));
		MinecraftServer server = new MinecraftServer(Path.of(args[0]));
		server.login();
		for (Item item : BuiltInRegistries.ITEM) {
			if (!(item instanceof TieredItem || item instanceof ArmorItem || item instanceof ShieldItem)) continue;
			System.out.println(BuiltInRegistries.ITEM.getKey(item));
			for (Component line : new ItemStack(item).getTooltipLines(Minecraft.getInstance().f_91074_)) System.out.println("    " + line.getString());
		}
	}
}
