/*
 * Declares the mod's two configuration specs, one for client-side display settings and one for
 * server-side gun, magazine and ammo values, using the NeoForge ModConfigSpec builder. A static
 * initializer runs each holder class's constructor through a fresh builder. It keeps both the
 * resulting spec and the populated holder as static finals. The Client constructor defines a flat
 * list of numeric and boolean entries. The Server constructor nests its entries in a pushed and
 * popped section tree and hands the builder to GunProperties and MagProperties chains for the
 * per-weapon groups.
 */
package com.pritedex.oldguns.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Static holder with no instances of its own: client_config and server_config are the
 * ModConfigSpec objects that describe each file, while CLIENT and SERVER carry the typed value
 * handles whose current values are read through the handles' get methods. All four are filled
 * once, when the class is first initialized.
 */
public class Config {

    /**
     * Spec built from the definitions made in the Client constructor; it is final and assigned
     * only in the static block below.
     */
    public static final ModConfigSpec client_config;
    /**
     * Holder whose fields are the value handles created while client_config was being built, so
     * every handle here belongs to that spec.
     */
    public static final Client CLIENT;

    /**
     * Spec built from the definitions made in the Server constructor, kept apart from
     * client_config so each side has its own file layout.
     */
    public static final ModConfigSpec server_config;
    /**
     * Holder of the server value handles, created in the same configure call that produced
     * server_config.
     */
    public static final Server SERVER;

    static {
        // configure passes a new builder to the Client constructor, then builds the spec from
        // whatever that constructor defined, returning both. Using a fresh builder for each side
        // keeps client entries out of the server spec and the reverse.
        Pair<Client, ModConfigSpec> clientSpecPair = new ModConfigSpec.Builder().configure(Client::new);
        // The right element of the pair is the finished spec.
        client_config = clientSpecPair.getRight();
        // The left element is the Client instance the constructor returned, holding the handles
        // registered in that spec.
        CLIENT = clientSpecPair.getLeft();

        // Same pattern as the client pair: the Server constructor runs against its own builder
        // before the spec is built.
        Pair<Server, ModConfigSpec> serverSpecPair = new ModConfigSpec.Builder().configure(Server::new);
        server_config = serverSpecPair.getRight();
        SERVER = serverSpecPair.getLeft();
    }

    /**
     * Client-side settings: a debug switch, the hitmarker duration, a shared muzzle-flash duration
     * and one muzzle-flash frame count per gun. Each field is a handle whose value comes from the
     * loaded file, or from the default if that file lacks it.
     */
    public static class Client {

        /**
         * Boolean handle, default false; the entry's own text ties it to making gun-part and hand
         * transforms active.
         */
        public final ModConfigSpec.BooleanValue doDebugStuff;
        /**
         * Integer handle, default 10, accepted range 0 to 50 inclusive.
         */
        public final ModConfigSpec.IntValue hitmarkerTime;
        /**
         * Shared muzzle-flash duration, default 2, with a wider allowed range (0 to 50) than the
         * per-gun entries below, which stop at 20.
         */
        public final ModConfigSpec.IntValue muzzleFlashFrames;

        /**
         * Per-gun muzzle-flash frame counts, one for each of the 21 guns that Server configures;
         * each defaults to 2 and accepts 0 to 20.
         */
        public final ModConfigSpec.IntValue akmMuzzleFlashFrames;
        public final ModConfigSpec.IntValue aksMuzzleFlashFrames;
        public final ModConfigSpec.IntValue asvalMuzzleFlashFrames;
        public final ModConfigSpec.IntValue bizonMuzzleFlashFrames;
        public final ModConfigSpec.IntValue colt1911MuzzleFlashFrames;
        public final ModConfigSpec.IntValue galilMuzzleFlashFrames;
        public final ModConfigSpec.IntValue ithacaModel37MuzzleFlashFrames;
        public final ModConfigSpec.IntValue kar98kMuzzleFlashFrames;
        public final ModConfigSpec.IntValue lugerp08MuzzleFlashFrames;
        public final ModConfigSpec.IntValue mac10MuzzleFlashFrames;
        public final ModConfigSpec.IntValue makarovMuzzleFlashFrames;
        public final ModConfigSpec.IntValue mauserC96MuzzleFlashFrames;
        public final ModConfigSpec.IntValue mp40MuzzleFlashFrames;
        public final ModConfigSpec.IntValue mp5MuzzleFlashFrames;
        public final ModConfigSpec.IntValue olympia72MuzzleFlashFrames;
        public final ModConfigSpec.IntValue revolverMuzzleFlashFrames;
        public final ModConfigSpec.IntValue skorpionMuzzleFlashFrames;
        public final ModConfigSpec.IntValue sksMuzzleFlashFrames;
        public final ModConfigSpec.IntValue stenMuzzleFlashFrames;
        public final ModConfigSpec.IntValue thompsonMuzzleFlashFrames;
        public final ModConfigSpec.IntValue winchesterMuzzleFlashFrames;

        /**
         * Called only through builder.configure in the static block. Each define call both
         * registers an entry in the spec under construction and returns the handle stored in a
         * final field, so every field must be assigned here exactly once.
         */
        public Client(ModConfigSpec.Builder builder) {

            // Opens the "Debug config" section; no other push follows in this constructor, so
            // every entry defined below, including all per-gun flash counts, nests inside it.
            builder.push("Debug config");

            // comment sets the description text attached to the next entry defined; define then
            // registers "do debug stuff" with default false.
            this.doDebugStuff = builder
                    .comment("if you want to make transforms to the gun parts or hands active this")
                    .define("do debug stuff", false);
            // defineInRange stores the range with the entry, so a value in the file outside 0 to
            // 50 fails the spec's range check, while 10 is used when the entry is absent.
            this.hitmarkerTime = builder
                    .comment("Hitmarker duration")
                    .defineInRange("Hitmarker Duration", 10, 0, 50);
            // Key "Muzzleflash Duration", default 2; the key string, not the field name, is what
            // appears in the file.
            this.muzzleFlashFrames = builder
                    .comment("Muzzleflash duration")
                    .defineInRange("Muzzleflash Duration", 2, 0, 50);
            // The per-gun entries use their field name as both key and description; e.g.
            // akmMuzzleFlashFrames defaults to 2 and must lie between 0 and 20.
            this.akmMuzzleFlashFrames = builder
                    .comment("akmMuzzleFlashFrames")
                    .defineInRange("akmMuzzleFlashFrames", 2, 0, 20);
            this.aksMuzzleFlashFrames = builder
                    .comment("aksMuzzleFlashFrames")
                    .defineInRange("aksMuzzleFlashFrames", 2, 0, 20);
            this.asvalMuzzleFlashFrames = builder
                    .comment("asvalMuzzleFlashFrames")
                    .defineInRange("asvalMuzzleFlashFrames", 2, 0, 20);
            this.bizonMuzzleFlashFrames = builder
                    .comment("bizonMuzzleFlashFrames")
                    .defineInRange("bizonMuzzleFlashFrames", 2, 0, 20);
            this.colt1911MuzzleFlashFrames = builder
                    .comment("colt1911MuzzleFlashFrames")
                    .defineInRange("colt1911MuzzleFlashFrames", 2, 0, 20);
            this.galilMuzzleFlashFrames = builder
                    .comment("galilMuzzleFlashFrames")
                    .defineInRange("galilMuzzleFlashFrames", 2, 0, 20);
            this.kar98kMuzzleFlashFrames = builder
                    .comment("kar98kMuzzleFlashFrames")
                    .defineInRange("kar98kMuzzleFlashFrames", 2, 0, 20);
            this.lugerp08MuzzleFlashFrames = builder
                    .comment("lugerp08MuzzleFlashFrames")
                    .defineInRange("lugerp08MuzzleFlashFrames", 2, 0, 20);
            this.mac10MuzzleFlashFrames = builder
                    .comment("mac10MuzzleFlashFrames")
                    .defineInRange("mac10MuzzleFlashFrames", 2, 0, 20);
            this.makarovMuzzleFlashFrames = builder
                    .comment("makarovMuzzleFlashFrames")
                    .defineInRange("makarovMuzzleFlashFrames", 2, 0, 20);
            this.mauserC96MuzzleFlashFrames = builder
                    .comment("mauserC96MuzzleFlashFrames")
                    .defineInRange("mauserC96MuzzleFlashFrames", 2, 0, 20);
            // ithacaModel37's entry is defined after mauserC96's even though its field is declared
            // earlier; only the order of these define calls matters to the spec, not field order.
            this.ithacaModel37MuzzleFlashFrames = builder
                    .comment("ithacaModel37MuzzleFlashFrames")
                    .defineInRange("ithacaModel37MuzzleFlashFrames", 2, 0, 20);
            this.mp40MuzzleFlashFrames = builder
                    .comment("mp40MuzzleFlashFrames")
                    .defineInRange("mp40MuzzleFlashFrames", 2, 0, 20);
            this.mp5MuzzleFlashFrames = builder
                    .comment("mp5MuzzleFlashFrames")
                    .defineInRange("mp5MuzzleFlashFrames", 2, 0, 20);
            this.olympia72MuzzleFlashFrames = builder
                    .comment("olympia72MuzzleFlashFrames")
                    .defineInRange("olympia72MuzzleFlashFrames", 2, 0, 20);
            this.revolverMuzzleFlashFrames = builder
                    .comment("revolverMuzzleFlashFrames")
                    .defineInRange("revolverMuzzleFlashFrames", 2, 0, 20);
            this.skorpionMuzzleFlashFrames = builder
                    .comment("skorpionMuzzleFlashFrames")
                    .defineInRange("skorpionMuzzleFlashFrames", 2, 0, 20);
            this.sksMuzzleFlashFrames = builder
                    .comment("sksMuzzleFlashFrames")
                    .defineInRange("sksMuzzleFlashFrames", 2, 0, 20);
            this.stenMuzzleFlashFrames = builder
                    .comment("stenMuzzleFlashFrames")
                    .defineInRange("stenMuzzleFlashFrames", 2, 0, 20);
            this.thompsonMuzzleFlashFrames = builder
                    .comment("thompsonMuzzleFlashFrames")
                    .defineInRange("thompsonMuzzleFlashFrames", 2, 0, 20);
            // Last client entry; with it all 21 per-gun handles plus the three general ones are
            // assigned.
            this.winchesterMuzzleFlashFrames = builder
                    .comment("winchesterMuzzleFlashFrames")
                    .defineInRange("winchesterMuzzleFlashFrames", 2, 0, 20);


        }
    }

    /**
     * Server-side settings: per-gun properties, per-magazine properties and bullet recipe costs,
     * grouped into sections named "Guns", "Mags" and "Ammo".
     */
    public static class Server {
        /**
         * One GunProperties per gun, 21 in all; each is the object returned at the end of a fluent
         * chain in the constructor.
         */
        public final GunProperties akm;
        public final GunProperties aks;
        public final GunProperties asval;
        public final GunProperties bizon;
        public final GunProperties colt1911;
        public final GunProperties galil;
        public final GunProperties ithacaModel37;
        public final GunProperties kar98k;
        public final GunProperties lugerP08;
        public final GunProperties mac10;
        public final GunProperties makarov;
        public final GunProperties mauserC96;
        public final GunProperties mp40;
        public final GunProperties mp5;
        public final GunProperties olympia72;
        public final GunProperties revolver;
        public final GunProperties skorpion;
        public final GunProperties sks;
        public final GunProperties sten;
        public final GunProperties thompson;
        public final GunProperties winchester;

        /**
         * Magazine properties exist for 14 guns only; ithacaModel37, kar98k, mauserC96, olympia72,
         * revolver, sks and winchester have a GunProperties but no MagProperties field.
         */
        public final MagProperties akmMag;
        public final MagProperties aksMag;
        public final MagProperties asvalMag;
        public final MagProperties bizonMag;
        public final MagProperties colt1911Mag;
        public final MagProperties galilMag;
        public final MagProperties lugerP08Mag;
        public final MagProperties mac10Mag;
        public final MagProperties makarovMag;
        public final MagProperties mp40Mag;
        public final MagProperties mp5Mag;
        public final MagProperties skorpionMag;
        public final MagProperties stenMag;
        public final MagProperties thompsonMag;

        /**
         * Metal and gunpowder counts per bullet size; small and medium default to 1 each, big and
         * shotgun to 2 each, all limited to 0 through 99999.
         */
        public final ModConfigSpec.IntValue smallBulletMetal;
        public final ModConfigSpec.IntValue smallBulletGunpowder;

        public final ModConfigSpec.IntValue mediumBulletMetal;
        public final ModConfigSpec.IntValue mediumBulletGunpowder;

        public final ModConfigSpec.IntValue bigBulletMetal;
        public final ModConfigSpec.IntValue bigBulletGunpowder;

        public final ModConfigSpec.IntValue shotgunBulletMetal;
        public final ModConfigSpec.IntValue shotgunBulletGunpowder;

        /**
         * One boolean per bullet size, each defaulting to true; the entry text asks whether that
         * bullet uses iron ingots.
         */
        public final ModConfigSpec.BooleanValue smallBulletUsesIron;
        public final ModConfigSpec.BooleanValue mediumBulletUsesIron;
        public final ModConfigSpec.BooleanValue bigBulletUsesIron;
        public final ModConfigSpec.BooleanValue shotgunBulletUsesIron;

        /**
         * Output count per bullet recipe; unlike the cost entries these have a lower bound of 1,
         * so a configured result can never be 0.
         */
        public final ModConfigSpec.IntValue smallBulletCraftingResult;
        public final ModConfigSpec.IntValue mediumBulletCraftingResult;
        public final ModConfigSpec.IntValue bigBulletCraftingResult;
        public final ModConfigSpec.IntValue shotgunBulletCraftingResult;

        /**
         * Builds the section tree Guns, Mags, then Ammo with two subsections, Bullets Use Iron and
         * Ammo Crafting Results. Every push in this constructor is matched by a pop, so the
         * builder is back at its starting level when configure goes on to build the spec.
         */
        public Server(ModConfigSpec.Builder builder) {

            // Opens "Guns"; the GunProperties chains below run while this section is open, so
            // their entries fall beneath it.
            builder.push("Guns");

            // Each gun follows the same call order: construct with the builder and a label,
            // openGunSection, the combat setters, openGunCraftingSection, the crafting setters,
            // closeGunCraftingSection, then closeGunSection, whose GunProperties result is stored.
            // Every number passed here is a default for that gun's entries.
            this.akm = new GunProperties(builder, "Akm")
                    .openGunSection()
                    .setDamage(8f)
                    .setShootTime(3)
                    .setRecoilTime(5f)
                    .setRecoilWeight(1.4f)
                    .setVerticalRecoil(0.25f)
                    .setHorizontalRecoil(0.3f)
                    .setPower(14)
                    .setRange(17)
                    .setRangeDamageReduction(0.9f)
                    .setInnacuracy(0.2f)
                    .setMeleeDamage(6f)
                    .setAimingSensitivityReduction(0.7f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(10)
                    .setMetal(10)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // The label "Aks-74u" is also used for its magazine at 672; the two sit under
            // different top-level sections, "Guns" and "Mags".
            this.aks = new GunProperties(builder, "Aks-74u")
                    .openGunSection()
                    .setDamage(8f)
                    .setShootTime(3)
                    .setRecoilTime(5f)
                    .setRecoilWeight(1.0f)
                    .setVerticalRecoil(0.7f)
                    .setHorizontalRecoil(0.5f)
                    .setPower(10)
                    .setRange(10)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.7f)
                    .setInnacuracy(0.1f)
                    .setMeleeDamage(4f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(5)
                    .setMetal(7)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // AsVal has the lowest shootTime default among the guns (2, shared with mac10 and
            // skorpion) and takes metal 16 with wood 0.
            this.asval = new GunProperties(builder, "AsVal")
                    .openGunSection()
                    .setDamage(4f)
                    .setShootTime(2)
                    .setRecoilTime(6f)
                    .setRecoilWeight(1.6f)
                    .setVerticalRecoil(0.1f)
                    .setHorizontalRecoil(0.15f)
                    .setPower(14)
                    .setRange(15)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.7f)
                    .setInnacuracy(0.1f)
                    .setMeleeDamage(5f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(0)
                    .setMetal(16)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // The bizon label here is lowercase while its magazine label at 684 is "Bizon"; the
            // two chains receive separate strings.
            this.bizon = new GunProperties(builder, "bizon")
                    .openGunSection()
                    .setDamage(4f)
                    .setShootTime(3)
                    .setRecoilTime(2f)
                    .setRecoilWeight(1f)
                    .setVerticalRecoil(0.5f)
                    .setHorizontalRecoil(0.35f)
                    .setPower(12)
                    .setRange(14)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.98f)
                    .setInnacuracy(0.3f)
                    .setMeleeDamage(4f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(0)
                    .setMetal(13)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // colt1911 uses the lowest power default of the pistols' shared value 8 and a
            // shootTime of 4.
            this.colt1911 = new GunProperties(builder, "colt1911")
                    .openGunSection()
                    .setDamage(6f)
                    .setShootTime(4)
                    .setRecoilTime(2.0f)
                    .setRecoilWeight(1f)
                    .setVerticalRecoil(0.9f)
                    .setHorizontalRecoil(0.9f)
                    .setPower(8)
                    .setRange(10)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.9f)
                    .setInnacuracy(0.1f)
                    .setMeleeDamage(3f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(3)
                    .setMetal(7)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // galil carries the largest metal default among the guns (20) and a
            // rangeDamageReduction of 0.99, the highest value passed to that setter.
            this.galil = new GunProperties(builder, "galil")
                    .openGunSection()
                    .setDamage(8f)
                    .setShootTime(3)
                    .setRecoilTime(6.0f)
                    .setRecoilWeight(2f)
                    .setVerticalRecoil(0.4f)
                    .setHorizontalRecoil(0.4f)
                    .setPower(16)
                    .setRange(20)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.99f)
                    .setInnacuracy(0.1f)
                    .setMeleeDamage(6f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(5)
                    .setMetal(20)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // One of two guns with setBulletsPerShot(8), the other being olympia72; it also has
            // the largest setInnacuracy default (2f) and the shortest range (4).
            this.ithacaModel37 = new GunProperties(builder, "ithacaModel37")
                    .openGunSection()
                    .setDamage(3f)
                    .setShootTime(4)
                    .setRecoilTime(8.0f)
                    .setRecoilWeight(3f)
                    .setVerticalRecoil(1.2f)
                    .setHorizontalRecoil(0.9f)
                    .setPower(10)
                    .setRange(4)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.3f)
                    .setInnacuracy(2f)
                    .setMeleeDamage(6f)
                    .setBulletsPerShot(8)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(10)
                    .setMetal(14)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // kar98k has the highest damage (14f) and the longest shootTime (8) of all the guns,
            // and an aimingSensitivityReduction of 0.3f, the lowest passed to that setter.
            this.kar98k = new GunProperties(builder, "kar98k")
                    .openGunSection()
                    .setDamage(14f)
                    .setShootTime(8)
                    .setRecoilTime(6.0f)
                    .setRecoilWeight(3f)
                    .setVerticalRecoil(0.6f)
                    .setHorizontalRecoil(0.4f)
                    .setPower(18)
                    .setRange(20)
                    .setAimingSensitivityReduction(0.3f)
                    .setRangeDamageReduction(0.9f)
                    .setInnacuracy(0.04f)
                    .setMeleeDamage(6f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(16)
                    .setMetal(10)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // lugerP08's gun label starts lowercase while its magazine label at 702 is "LugerP08".
            this.lugerP08 = new GunProperties(builder, "lugerP08")
                    .openGunSection()
                    .setDamage(5f)
                    .setShootTime(3)
                    .setRecoilTime(2.0f)
                    .setRecoilWeight(1.1f)
                    .setVerticalRecoil(0.8f)
                    .setHorizontalRecoil(0.7f)
                    .setPower(8)
                    .setRange(12)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.94f)
                    .setInnacuracy(0.14f)
                    .setMeleeDamage(3f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(3)
                    .setMetal(7)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // mac10 pairs a shootTime of 2 with a rangeDamageReduction of 0.6f, and needs no wood
            // to craft.
            this.mac10 = new GunProperties(builder, "mac10")
                    .openGunSection()
                    .setDamage(4f)
                    .setShootTime(2)
                    .setRecoilTime(6.0f)
                    .setRecoilWeight(1.5f)
                    .setVerticalRecoil(0.7f)
                    .setHorizontalRecoil(0.4f)
                    .setPower(11)
                    .setRange(10)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.6f)
                    .setInnacuracy(0.3f)
                    .setMeleeDamage(3f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(0)
                    .setMetal(10)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // makarov uses recoilWeight 1.03f; its crafting defaults (wood 3, metal 7) match
            // colt1911 and lugerP08.
            this.makarov = new GunProperties(builder, "makarov")
                    .openGunSection()
                    .setDamage(6f)
                    .setShootTime(3)
                    .setRecoilTime(2.0f)
                    .setRecoilWeight(1.03f)
                    .setVerticalRecoil(0.7f)
                    .setHorizontalRecoil(0.7f)
                    .setPower(10)
                    .setRange(11)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.9f)
                    .setInnacuracy(0.16f)
                    .setMeleeDamage(3f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(3)
                    .setMetal(7)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // mauserC96 has damage 8f, higher than the other pistols, with metal 8 instead of 7.
            this.mauserC96 = new GunProperties(builder, "mauserC96")
                    .openGunSection()
                    .setDamage(8f)
                    .setShootTime(4)
                    .setRecoilTime(2.0f)
                    .setRecoilWeight(1.5f)
                    .setVerticalRecoil(0.9f)
                    .setHorizontalRecoil(0.9f)
                    .setPower(10)
                    .setRange(12)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.94f)
                    .setInnacuracy(0.2f)
                    .setMeleeDamage(3f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(3)
                    .setMetal(8)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // mp40 has range 8 and inaccuracy 0.3f; its magazine at 720 holds 32.
            this.mp40 = new GunProperties(builder, "mp40")
                    .openGunSection()
                    .setDamage(5f)
                    .setShootTime(3)
                    .setRecoilTime(6.0f)
                    .setRecoilWeight(2f)
                    .setVerticalRecoil(0.5f)
                    .setHorizontalRecoil(0.5f)
                    .setPower(10)
                    .setRange(8)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.8f)
                    .setInnacuracy(0.3f)
                    .setMeleeDamage(4f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(3)
                    .setMetal(14)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // mp5 needs metal 14 and no wood.
            this.mp5 = new GunProperties(builder, "mp5")
                    .openGunSection()
                    .setDamage(5f)
                    .setShootTime(3)
                    .setRecoilTime(6.0f)
                    .setRecoilWeight(1f)
                    .setVerticalRecoil(0.5f)
                    .setHorizontalRecoil(0.7f)
                    .setPower(11)
                    .setRange(11)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.8f)
                    .setInnacuracy(0.22f)
                    .setMeleeDamage(4f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(0)
                    .setMetal(14)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // The second eight-bullet gun; its rangeDamageReduction of 0.4f is the second lowest
            // after ithacaModel37's 0.3f.
            this.olympia72 = new GunProperties(builder, "olympia72")
                    .openGunSection()
                    .setDamage(4f)
                    .setShootTime(6)
                    .setRecoilTime(2f)
                    .setRecoilWeight(1f)
                    .setVerticalRecoil(1.4f)
                    .setHorizontalRecoil(0.7f)
                    .setPower(14)
                    .setRange(8)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.4f)
                    .setInnacuracy(1.6f)
                    .setMeleeDamage(7f)
                    .setBulletsPerShot(8)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(9)
                    .setMetal(14)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // revolver's recoilTime default of 12.0f is the largest passed to setRecoilTime, and
            // it is one of the guns without a magazine entry.
            this.revolver = new GunProperties(builder, "revolver")
                    .openGunSection()
                    .setDamage(6f)
                    .setShootTime(4)
                    .setRecoilTime(12.0f)
                    .setRecoilWeight(2f)
                    .setVerticalRecoil(1.5f)
                    .setHorizontalRecoil(0.7f)
                    .setPower(8)
                    .setRange(10)
                    .setAimingSensitivityReduction(0.5f)
                    .setRangeDamageReduction(0.9f)
                    .setInnacuracy(0.25f)
                    .setMeleeDamage(3f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(5)
                    .setMetal(5)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // skorpion has the lowest single-bullet damage default (3.4f).
            this.skorpion = new GunProperties(builder, "skorpion")
                    .openGunSection()
                    .setDamage(3.4f)
                    .setShootTime(2)
                    .setRecoilTime(6.0f)
                    .setRecoilWeight(2f)
                    .setVerticalRecoil(0.2f)
                    .setHorizontalRecoil(0.2f)
                    .setPower(8)
                    .setRange(8)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.7f)
                    .setInnacuracy(0.4f)
                    .setMeleeDamage(4f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(0)
                    .setMetal(12)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // sks shares kar98k's power 18 and recoilWeight 3f, with a shootTime of 4.
            this.sks = new GunProperties(builder, "sks")
                    .openGunSection()
                    .setDamage(12f)
                    .setShootTime(4)
                    .setRecoilTime(6.0f)
                    .setRecoilWeight(3f)
                    .setVerticalRecoil(0.6f)
                    .setHorizontalRecoil(0.4f)
                    .setPower(18)
                    .setRange(19)
                    .setAimingSensitivityReduction(0.4f)
                    .setRangeDamageReduction(0.9f)
                    .setInnacuracy(0.1f)
                    .setMeleeDamage(6f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(15)
                    .setMetal(8)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // sten takes metal 15 with no wood; its magazine at 738 holds 32.
            this.sten = new GunProperties(builder, "sten")
                    .openGunSection()
                    .setDamage(5f)
                    .setShootTime(3)
                    .setRecoilTime(4.0f)
                    .setRecoilWeight(2f)
                    .setVerticalRecoil(0.5f)
                    .setHorizontalRecoil(0.3f)
                    .setPower(10)
                    .setRange(10)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.8f)
                    .setInnacuracy(0.3f)
                    .setMeleeDamage(4f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(0)
                    .setMetal(15)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // thompson has a melee damage default of 4.5f and an inaccuracy of 0.7f.
            this.thompson = new GunProperties(builder, "thompson")
                    .openGunSection()
                    .setDamage(6f)
                    .setShootTime(3)
                    .setRecoilTime(2f)
                    .setRecoilWeight(2f)
                    .setVerticalRecoil(0.4f)
                    .setHorizontalRecoil(0.4f)
                    .setPower(10)
                    .setRange(10)
                    .setAimingSensitivityReduction(0.7f)
                    .setRangeDamageReduction(0.8f)
                    .setInnacuracy(0.7f)
                    .setMeleeDamage(4.5f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(6)
                    .setMetal(14)
                    .closeGunCraftingSection()
                    .closeGunSection();
            // Last gun chain; winchester has range 20 and damage 10f.
            this.winchester = new GunProperties(builder, "winchester")
                    .openGunSection()
                    .setDamage(10f)
                    .setShootTime(4)
                    .setRecoilTime(3.0f)
                    .setRecoilWeight(2f)
                    .setVerticalRecoil(0.9f)
                    .setHorizontalRecoil(0.7f)
                    .setPower(14)
                    .setRange(20)
                    .setAimingSensitivityReduction(0.4f)
                    .setRangeDamageReduction(0.9f)
                    .setInnacuracy(0.3f)
                    .setMeleeDamage(6f)
                    .setBulletsPerShot(1)
                    .openGunCraftingSection()
                    .cancelCraft(false)
                    .usesIron(false)
                    .setWood(8)
                    .setMetal(15)
                    .closeGunCraftingSection()
                    .closeGunSection();


            // Closes "Guns" so that the magazine section that follows is its sibling rather than
            // its child.
            builder.pop();
            // Opens "Mags"; each MagProperties chain below runs inside it.
            builder.push("Mags");

            // Each magazine chain runs startSection, setBullets, usesIron, setMetal, then
            // endSection, whose MagProperties result is stored; e.g. the Akm defaults are 30
            // bullets and metal 3.
            this.akmMag = new MagProperties(builder, "Akm")
                    .startSection()
                    .setBullets(30)
                    .usesIron(false)
                    .setMetal(3)
                    .endSection();
            this.aksMag = new MagProperties(builder, "Aks-74u")
                    .startSection()
                    .setBullets(30)
                    .usesIron(false)
                    .setMetal(3)
                    .endSection();
            this.asvalMag = new MagProperties(builder, "AsVal")
                    .startSection()
                    .setBullets(20)
                    .usesIron(false)
                    .setMetal(3)
                    .endSection();
            // Bizon's magazine has the largest bullet default, 45, together with metal 5.
            this.bizonMag = new MagProperties(builder, "Bizon")
                    .startSection()
                    .setBullets(45)
                    .usesIron(false)
                    .setMetal(5)
                    .endSection();
            // Pistol magazines (Colt1911, LugerP08, Makarov) default to 8 bullets and metal 2.
            this.colt1911Mag = new MagProperties(builder, "Colt1911")
                    .startSection()
                    .setBullets(8)
                    .usesIron(false)
                    .setMetal(2)
                    .endSection();
            this.galilMag = new MagProperties(builder, "Galil")
                    .startSection()
                    .setBullets(20)
                    .usesIron(false)
                    .setMetal(5)
                    .endSection();
            this.lugerP08Mag = new MagProperties(builder, "LugerP08")
                    .startSection()
                    .setBullets(8)
                    .usesIron(false)
                    .setMetal(2)
                    .endSection();
            this.mac10Mag = new MagProperties(builder, "Mac10")
                    .startSection()
                    .setBullets(30)
                    .usesIron(false)
                    .setMetal(3)
                    .endSection();
            this.makarovMag = new MagProperties(builder, "Makarov")
                    .startSection()
                    .setBullets(8)
                    .usesIron(false)
                    .setMetal(2)
                    .endSection();
            this.mp40Mag = new MagProperties(builder, "Mp40")
                    .startSection()
                    .setBullets(32)
                    .usesIron(false)
                    .setMetal(3)
                    .endSection();
            this.mp5Mag = new MagProperties(builder, "Mp5")
                    .startSection()
                    .setBullets(30)
                    .usesIron(false)
                    .setMetal(3)
                    .endSection();
            this.skorpionMag = new MagProperties(builder, "Skorpion")
                    .startSection()
                    .setBullets(20)
                    .usesIron(false)
                    .setMetal(3)
                    .endSection();
            this.stenMag = new MagProperties(builder, "Sten")
                    .startSection()
                    .setBullets(32)
                    .usesIron(false)
                    .setMetal(3)
                    .endSection();
            this.thompsonMag = new MagProperties(builder, "Thompson")
                    .startSection()
                    .setBullets(30)
                    .usesIron(false)
                    .setMetal(5)
                    .endSection();

            // Closes "Mags", returning to the top level before "Ammo" is opened.
            builder.pop();

            // Opens "Ammo"; the eight cost entries below sit directly in it, and two subsections
            // follow.
            builder.push("Ammo");

            // Key "SmallBulletMetalIngots", default 1, accepted 0 to 99999; with the defaults a
            // small-bullet recipe costs 1 metal and 1 gunpowder and yields 4.
            this.smallBulletMetal = builder
                    .comment("How many steel ingots do you think smallBullet should need for crafting?")
                    .defineInRange("SmallBulletMetalIngots", 1, 0, 99999);
            this.smallBulletGunpowder = builder
                    .comment("How many gunpowder do you think smallBullet should need for crafting?")
                    .defineInRange("SmallBulletGunpowder", 1, 0, 99999);

            // Medium bullets default to 1 metal and 1 gunpowder, the same as small, but yield 3.
            this.mediumBulletMetal = builder
                    .comment("How many steel ingots do you think mediumBullet should need for crafting?")
                    .defineInRange("MediumBulletMetalIngots", 1, 0, 99999);
            this.mediumBulletGunpowder = builder
                    .comment("How many gunpowder do you think mediumBullet should need for crafting?")
                    .defineInRange("MediumBulletGunpowder", 1, 0, 99999);

            // Big bullets default to 2 of each and yield 2.
            this.bigBulletMetal = builder
                    .comment("How many steel ingots do you think bigBullet should need for crafting?")
                    .defineInRange("BigBulletMetalIngots", 2, 0, 99999);
            this.bigBulletGunpowder = builder
                    .comment("How many gunpowder do you think bigBullet should need for crafting?")
                    .defineInRange("BigBulletGunpowder", 2, 0, 99999);

            // Shotgun bullets default to 2 metal and 2 gunpowder, yielding 3.
            this.shotgunBulletMetal = builder
                    .comment("How many steel ingots do you think shotgunBullet should need for crafting?")
                    .defineInRange("ShotgunBulletMetalIngots", 2, 0, 99999);
            this.shotgunBulletGunpowder = builder
                    .comment("How many gunpowder do you think shotgunBullet should need for crafting?")
                    .defineInRange("ShotgunBulletGunpowder", 2, 0, 99999);

            // Opens "Bullets Use Iron" while "Ammo" is still open, so these four booleans nest one
            // level deeper.
            builder.push("Bullets Use Iron");

            // define with a boolean default creates a BooleanValue handle; all four default to
            // true.
            this.smallBulletUsesIron = builder
                    .comment("Does smallBullet uses iron ingots?")
                    .define("smallBulletUsesIronIngots", true);
            this.mediumBulletUsesIron = builder
                    .comment("Does mediumBullet uses iron ingots?")
                    .define("mediumBulletUsesIronIngots", true);
            this.bigBulletUsesIron = builder
                    .comment("Does bigBullet uses iron ingots?")
                    .define("bigBulletUsesIronIngots", true);
            this.shotgunBulletUsesIron = builder
                    .comment("Does shotgunBullet uses iron ingots?")
                    .define("shotgunBulletUsesIronIngots", true);

            // Closes "Bullets Use Iron", leaving the builder inside "Ammo" for the next
            // subsection.
            builder.pop();
            // Also nested under "Ammo". The comment before the push is the section's own.
            builder.comment("How many bullets would you like to get by crafting a bullet recipe?");
            builder.push("Ammo Crafting Results");
            // Lower bound 1, so the smallest accepted result is one bullet; default 4.
            this.smallBulletCraftingResult = builder
                    .comment("SmallBullet")
                    .defineInRange("SmallBullet result", 4, 1, 99999);
            // Default 3, same range of 1 to 99999.
            this.mediumBulletCraftingResult = builder
                    .comment("MediumBullet")
                    .defineInRange("MediumBullet result", 3, 1, 99999);
            // Default 2.
            this.bigBulletCraftingResult = builder
                    .comment("BigBullet")
                    .defineInRange("BigBullet result", 2, 1, 99999);
            // Default 3.
            this.shotgunBulletCraftingResult = builder
                    .comment("ShotgunBullet")
                    .defineInRange("ShotgunBullet result", 3, 1, 99999);

            // Closes "Ammo Crafting Results", back to "Ammo".
            builder.pop();

            // Closes "Ammo", matching the push at 753 and leaving the builder at the top level.
            builder.pop();
        }
    }
}
