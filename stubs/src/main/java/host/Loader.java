// Stand-in for FML's mod loading: constructs each @Mod class, registers its @Mod.EventBusSubscriber classes and loads its configs.
package host;

import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

public class Loader {

	public static void load(Path gameDir) throws Exception {
		FMLPaths.gameDir = gameDir;
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		List<Class<?>> mods = new ArrayList<>();
		List<Class<?>> subscribers = new ArrayList<>();
		// Annotations are read from the class files, so that no class (a mixin least of all) is loaded before it is needed
		for (Path root : Packs.roots("META-INF/mods.toml")) {
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
					ClassNode node = new ClassNode();
					new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
					for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
						if (annotation.desc.equals(Type.getDescriptor(Mod.class))) mods.add(Class.forName(node.name.replace('/', '.')));
						if (annotation.desc.equals(Type.getDescriptor(Mod.EventBusSubscriber.class))) subscribers.add(Class.forName(node.name.replace('/', '.')));
					}
				}
			}
		}
		for (Class<?> mod : mods) ModList.get().add(mod.getAnnotation(Mod.class).value());
		for (Class<?> mod : mods) mod.getConstructor().newInstance();
		for (Class<?> subscriber : subscribers) {
			// The subscriber's modid and dist settings are ignored, so each annotated class is
			// registered on both sides for any mod; FML registers a subscriber only when its dist
			// list includes the running side.
			boolean modBusSubscriber = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
			(modBusSubscriber ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
		}
		for (ModConfig config : ModLoadingContext.get().getConfigs()) {
			config.getSpec().load(FMLPaths.CONFIGDIR.get().resolve(config.getFileName()));
			modBus.post(new ModConfigEvent.Loading(config));
		}
	}
}
