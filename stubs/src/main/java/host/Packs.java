// Stand-in for Minecraft's pack repository: the class path's packs (vanilla data, the mod's resources) and a world's datapack folders.
package host;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import com.google.gson.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;

public class Packs implements ResourceManager {
	private final Map<String, Path> packs = new LinkedHashMap<>();

	public Packs(Path datapacks) throws IOException {
		for (Path root : roots("pack.mcmeta")) packs.put(root.toUri().toString(), root);
		if (datapacks != null && Files.isDirectory(datapacks)) {
			try (Stream<Path> folders = Files.list(datapacks)) {
				folders.filter(Files::isDirectory).sorted().forEach(pack -> packs.put("file/" + pack.getFileName(), pack));
			}
		}
	}

	// The folders (or jar roots) on the class path that hold the given file
	public static List<Path> roots(String marker) throws IOException {
		List<Path> roots = new ArrayList<>();
		for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(marker))) {
			try {
				URI uri = url.toURI();
				if (uri.getScheme().equals("jar")) {
					FileSystem fs;
					try { fs = FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException e) { fs = FileSystems.getFileSystem(uri); }
					roots.add(fs.getPath("/"));
				} else {
					Path root = Path.of(uri);
					for (String ignored : marker.split("/")) root = root.getParent();
					roots.add(root);
				}
			} catch (Exception e) {
				throw new IOException("Can't open " + url, e);
			}
		}
		return roots;
	}

	@Override
	public Map<ResourceLocation, List<Resource>> listResourceStacks(String directory, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, List<Resource>> found = new TreeMap<>();
		packs.forEach((id, root) -> {
			Path data = root.resolve("data");
			if (!Files.isDirectory(data)) return;
			try (Stream<Path> namespaces = Files.list(data)) {
				for (Path namespace : namespaces.toList()) {
					Path base = namespace.resolve(directory);
					if (!Files.isDirectory(base)) continue;
					try (Stream<Path> files = Files.walk(base)) {
						for (Path file : files.filter(Files::isRegularFile).toList()) {
							ResourceLocation location = new ResourceLocation(namespace.getFileName().toString().replace("/", ""), directory + "/" + base.relativize(file).toString().replace('\\', '/'));
							if (filter.test(location)) found.computeIfAbsent(location, k -> new ArrayList<>()).add(new Resource(id, file));
						}
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		return found;
	}

	// Tag files of one registry, merged over all packs: tag id -> member ids
	public Map<ResourceLocation, Set<ResourceLocation>> tags(String directory) {
		Map<ResourceLocation, Set<ResourceLocation>> tags = new HashMap<>();
		FileToIdConverter converter = FileToIdConverter.m_246568_("tags/" + directory);
		converter.m_246760_(this).forEach((file, stack) -> {
			ResourceLocation tag = converter.m_245273_(file);
			for (Resource resource : stack) {
				try (var reader = resource.m_215508_()) {
					// Every pack's values go into one set, so a "replace" flag is never read, a
					// "#" reference is not expanded, and an object entry makes the rest of that
					// file fail; the game's tag loader honours replace, resolves nested tags and
					// accepts object entries.
					for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values"))
						tags.computeIfAbsent(tag, k -> new HashSet<>()).add(new ResourceLocation(value.getAsString()));
				} catch (Exception e) {
					System.err.println("Couldn't read tag " + file + " from " + resource.m_215506_() + ": " + e);
				}
			}
		});
		return tags;
	}
}
