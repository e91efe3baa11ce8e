// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

/**
 * Far fewer values than Minecraft's enum.
 */
public enum ChatFormatting { GRAY, BLUE, DARK_GREEN }
