// Stand-in for PML's DamageControl: what armor takes off a hit.
package com.kettle.pml.core;

public class DamageControl {
	private float armorReduction;
	public float getArmorReduction() { return armorReduction; }
	public void setArmorReduction(float armorReduction) { this.armorReduction = armorReduction; }
}
