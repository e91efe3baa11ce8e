// Stand-in for Minecraft's profiler, which the stand-in game doesn't run.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
	ProfilerFiller EMPTY = new ProfilerFiller() {};
}
