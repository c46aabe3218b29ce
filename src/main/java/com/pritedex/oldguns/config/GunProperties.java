/*
 * Builds one gun's block of config entries on a builder that the caller owns and may share with
 * other weapons. Each fluent setter defines one entry whose key starts with gunName, and it keeps
 * the returned value handle in the matching public field for later reads. Sections work like a
 * stack on that builder. Call openGunSection first, optionally wrap the crafting setters in
 * openGunCraftingSection and closeGunCraftingSection, then call closeGunSection, so the entries
 * nest as gunName.crafting.
 */
package com.pritedex.oldguns.config;

import net.neoforged.neoforge.common.ModConfigSpec;

@SuppressWarnings("unused")
public class GunProperties {
	public String gunName;
	public ModConfigSpec.Builder builder;
	/**
	 * Each handle stays null until its setter runs, so reading a field whose setter was never
	 * called fails.
	 */
	public ModConfigSpec.DoubleValue damage, recoilTime, recoilWeight, verticalRecoil, horizontalRecoil, bulletGravity,
			rangeDamageReduction, innacuracy, meleeDamage, aimingSensitivityReduction;
	public ModConfigSpec.IntValue shootTime, power, range, bulletsPerShot, gunpowderToReload, metal, wood;
	public ModConfigSpec.BooleanValue cancelCraft;
	public ModConfigSpec.BooleanValue usesIron;

	/**
	 * Only stores the name and builder and defines no entries, so the setters decide which entries
	 * exist.
	 */
	public GunProperties(ModConfigSpec.Builder builder, String gunName) {
		this.gunName = gunName;
		this.builder = builder;
	}

	public GunProperties openGunSection() {
		// Every entry defined after this push lands inside this section until it is popped.
		// Another gun's entries would nest here if closeGunSection is skipped.
		builder.push(gunName);
		return this;
	}

	public GunProperties closeGunSection() {
		// pop removes the innermost open section, so a crafting section must be closed before the
		// gun section is.
		builder.pop();
		return this;
	}

	public GunProperties openGunCraftingSection() {
		// The crafting section nests under whichever section is open, giving the path
		// gunName.crafting when it is called after openGunSection.
		builder.push("crafting");
		return this;
	}

	public GunProperties closeGunCraftingSection() {
		builder.pop();
		return this;
	}

	public GunProperties setDamage(float val) {
		// The float is widened to double. For a gunName of "ak", the key becomes "akDamage" with
		// an allowed range of 0 to 20000.
		damage = builder.comment(gunName + "Damage").defineInRange(gunName + "Damage", val, 0, 20000);
		return this;
	}

	public GunProperties setShootTime(int val) {
		// Integer entry, also bounded to 0 to 20000.
		shootTime = builder.comment(gunName + "ShootTime").defineInRange(gunName + "ShootTime", val, 0, 20000);
		return this;
	}

	public GunProperties setRecoilTime(float val) {
		recoilTime = builder.comment(gunName + "RecoilTime").defineInRange(gunName + "RecoilTime", val, 0, 20000);
		return this;
	}

	public GunProperties setRecoilWeight(float val) {
		recoilWeight = builder.comment(gunName + "RecoilWeight").defineInRange(gunName + "RecoilWeight", val, 0, 20000);
		return this;
	}

	public GunProperties setVerticalRecoil(float val) {
		verticalRecoil = builder.comment(gunName + "VerticalRecoil").defineInRange(gunName + "VerticalRecoil", val, 0,
				20000);
		return this;
	}

	public GunProperties setHorizontalRecoil(float val) {
		horizontalRecoil = builder.comment(gunName + "HorizontalRecoil").defineInRange(gunName + "HorizontalRecoil",
				val, 0, 20000);
		return this;
	}

	public GunProperties setBulletGravity(float val) {
		// The upper bound here is 200000, ten times the usual 20000, and setPower uses the same
		// bound.
		bulletGravity = builder.comment(gunName + "BulletGravity").defineInRange(gunName + "BulletGravity", val, 0,
				200000);
		return this;
	}

	public GunProperties setPower(int val) {
		power = builder.comment(gunName + "Power").defineInRange(gunName + "Power", val, 0, 200000);
		return this;
	}

	public GunProperties setRange(int val) {
		range = builder
				.comment(gunName
						+ " - This value will multiply gunDmg when bullet range is rechead - for example: dmgRed: 0.9 dmg: 4 -> 4 * 0.9 = 3.6 <- this will happen every time the range is reached")
				.defineInRange(gunName + "Range", val, 0, 20000);
		return this;
	}

	public GunProperties setRangeDamageReduction(float val) {
		rangeDamageReduction = builder
				.comment(
						"aksRangeDmgRed - This value will multiply gunDmg when bullet range is rechead - for example: dmgRed: 0.9 dmg: 4 -> 4 * 0.9 = 3.6 <- this will happen every time the range is reached")
				.defineInRange(gunName + "RangeDmgRed", val, 0.1, 20000);
		return this;
	}

	public GunProperties setInnacuracy(float val) {
		// The lower bound of 0.01 keeps this value above zero.
		innacuracy = builder.comment(gunName + "Innacuracy").defineInRange(gunName + "Innacuracy", val, 0.01, 20000);
		return this;
	}

	public GunProperties setMeleeDamage(float val) {
		// The melee damage floor is 0.1 rather than 0.
		meleeDamage = builder.comment(gunName + "MeleeDamage").defineInRange(gunName + "MeleeDamage", val, 0.1, 20000);
		return this;
	}

	public GunProperties setBulletsPerShot(int val) {
		// At least 1, so a shot always carries one or more bullets.
		bulletsPerShot = builder.comment(gunName + "BulletsPerShot").defineInRange(gunName + "BulletsPerShot", val, 1,
				20000);
		return this;
	}

	public GunProperties setGunpowerToReload(int val) {
		gunpowderToReload = builder.comment(gunName + "GunpowderToReload").defineInRange(gunName + "GunpowderToReload",
				val, 0, 20000);
		return this;
	}

	public GunProperties setAimingSensitivityReduction(float val) {
		aimingSensitivityReduction = builder.comment(gunName + "AimingSensitivityReduction")
				.defineInRange(gunName + "AimingSensitivityReduction", val, 0, 20000);
		return this;
	}

	public GunProperties cancelCraft(boolean val) {
		cancelCraft = builder.comment("Do you want to prevent players from crafting " + gunName + "?").define(
				"cancel " + gunName + " crafting?", val);
		return this;
	}

	public GunProperties usesIron(boolean val) {
		usesIron = builder.comment("Do you want players to use iron to craft " + gunName + "?")
				.define("does " + gunName + " use iron?", val);
		return this;
	}

	public GunProperties setWood(int val) {
		wood = builder.comment("How many wood planks do you think aks should need for crafting?")
				.defineInRange(gunName + "WoodPlanks", val, 0, 99999);

		return this;
	}

	public GunProperties setMetal(int val) {
		metal = builder.comment("How many steel ingots do you think aks should need for crafting?")
				.defineInRange(gunName + "MetalIngots", val, 0, 99999);
		return this;
	}
}
