// Stand-in for Forge's OnlyIn; the stand-in game runs client and server together, so nothing is stripped.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
	Dist value();
}
