package com.solrizo.forge;

import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

@SuppressWarnings("UnstableApiUsage")
public class HandPlatformImpl {
    /**
     * This is our actual method to {@link HandPlatform#getConfigDirectory()}
     */
    public static Path getConfigDirectory() {
        // Delegates to the Forge loader's config path; this class keeps no state of its own.
        return FMLPaths.CONFIGDIR.get();
    }
}
