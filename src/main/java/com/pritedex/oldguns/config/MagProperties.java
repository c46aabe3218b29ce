/*
 * Defines the config entries for one gun's magazine inside a section named gunName plus "Mag", for
 * example "akMag". Call startSection first, then the setters, then endSection, because they all
 * work on the same builder stack.
 */
package com.pritedex.oldguns.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class MagProperties {
	ModConfigSpec.Builder builder;
	String gunName;
	public ModConfigSpec.IntValue bullets, metal;
	public ModConfigSpec.BooleanValue usesIron;

	public MagProperties(ModConfigSpec.Builder builder, String gunName) {
		this.builder = builder;
		this.gunName = gunName;
	}

	public MagProperties startSection() {
		builder.push(gunName + "Mag");
		return this;
	}

	public MagProperties endSection() {
		builder.pop();
		return this;
	}

	public MagProperties setBullets(int val) {
		// A magazine holds at least 1 bullet, and the upper bound of 9999999 is far above the
		// other entries' limits.
		bullets = builder.comment(gunName + "MagBullets").defineInRange(gunName + "MagBullets", val, 1, 9999999);
		return this;
	}

	public MagProperties setMetal(int val) {
		metal = builder.comment("How many steel ingots do you think " + gunName + "Mag should need for crafting?")
				.defineInRange(gunName + "MagMetalIngots", val, 0, 99999);
		return this;
	}

	public MagProperties usesIron(boolean val) {
		usesIron = builder.comment("Does " + gunName + "Mag uses iron ingots?")
				.define(gunName + "MagUsesIronIngots", val);
		return this;
	}
}
