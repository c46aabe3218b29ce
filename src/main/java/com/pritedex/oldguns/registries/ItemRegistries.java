/*
 * Declares every item through three helpers. mag registers a single-stack MagItem with a bullet
 * type and its mag config. gun registers a single-stack JgGunItem that starts with an empty
 * GunDataComponent and gets its reload ingredients from ammo suppliers. ammo turns an item and a
 * count into a supplier of fresh stacks. Each registration supplier runs only when the register
 * builds its entry, so later fields can name earlier holders before those items exist.
 * creativeModeTabRegister then puts every registered item into the vanilla Combat tab.
 */
package com.pritedex.oldguns.registries;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.common.item.JgGunItem;
import com.pritedex.oldguns.common.item.MagItem;
import com.pritedex.oldguns.common.item.bullets.BulletItem;
import com.pritedex.oldguns.common.item.data.GunDataComponent;
import com.pritedex.oldguns.config.Config;
import com.pritedex.oldguns.config.GunProperties;
import com.pritedex.oldguns.config.MagProperties;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's items: bullets, mags, guns and the ammo clip. Guns take their config objects here but
 * read no value from them until asked.
 */
public class ItemRegistries {
    /**
     * Must be attached to the mod event bus; every item below is added to it through
     * ITEMS.register, including those added by the helpers.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(OldGuns.MODID);

    // Bullets
    public static final DeferredItem<BulletItem> SmallBullet = ITEMS.register("small_bullet", () -> new BulletItem(new Item.Properties()));
    /**
     * Plain bullet items with default properties; the guns and the ammo clip refer to them only
     * through ammo(...).
     */
    public static final DeferredItem<BulletItem> MediumBullet = ITEMS.register("medium_bullet", () -> new BulletItem(new Item.Properties()));
    public static final DeferredItem<BulletItem> BigBullet = ITEMS.register("big_bullet", () -> new BulletItem(new Item.Properties()));
    public static final DeferredItem<BulletItem> ShotgunBullet = ITEMS.register("shotgun_bullet", () -> new BulletItem(new Item.Properties()));

    // Mags
    public static final DeferredItem<MagItem> AKMMAG = mag("akm_mag", MagItem.BulletType.MEDIUM, Config.SERVER.akmMag);
    /**
     * Each mag gets the same MagProperties object that its gun receives below, for example aksMag
     * here and in AKS74U, so mag and gun read one config source.
     */
    public static final DeferredItem<MagItem> AKS74UMAG = mag("aks-74u_mag", MagItem.BulletType.MEDIUM, Config.SERVER.aksMag);
    public static final DeferredItem<MagItem> ASVALMAG = mag("asval_mag", MagItem.BulletType.MEDIUM, Config.SERVER.asvalMag);
    /**
     * Each mag passes SMALL or MEDIUM as its bullet type; no mag here passes any other value.
     */
    public static final DeferredItem<MagItem> BIZONMAG = mag("bizon_mag", MagItem.BulletType.SMALL, Config.SERVER.bizonMag);
    public static final DeferredItem<MagItem> GALILMAG = mag("galil_mag", MagItem.BulletType.MEDIUM, Config.SERVER.galilMag);
    public static final DeferredItem<MagItem> LUGERP08MAG = mag("luger_p08_mag", MagItem.BulletType.SMALL, Config.SERVER.lugerP08Mag);
    public static final DeferredItem<MagItem> MAC10MAG = mag("mac10_mag", MagItem.BulletType.SMALL, Config.SERVER.mac10Mag);
    public static final DeferredItem<MagItem> MAKAROVMAG = mag("makarov_mag", MagItem.BulletType.SMALL, Config.SERVER.makarovMag);
    public static final DeferredItem<MagItem> MP40MAG = mag("mp40_mag", MagItem.BulletType.SMALL, Config.SERVER.mp40Mag);
    public static final DeferredItem<MagItem> MP5MAG = mag("mp5_mag", MagItem.BulletType.SMALL, Config.SERVER.mp5Mag);
    public static final DeferredItem<MagItem> SKORPIONMAG = mag("skorpion_mag", MagItem.BulletType.SMALL, Config.SERVER.skorpionMag);
    public static final DeferredItem<MagItem> STENMAG = mag("sten_mag", MagItem.BulletType.SMALL, Config.SERVER.stenMag);
    public static final DeferredItem<MagItem> THOMPSONMAG = mag("thompson_mag", MagItem.BulletType.SMALL, Config.SERVER.thompsonMag);

    // Guns with a mag: their ammo is the mag
    public static final DeferredItem<JgGunItem> AKM = gun("akm", Config.SERVER.akm, Config.SERVER.akmMag, true, ammo(AKMMAG, 1));
    /**
     * The boolean is the auto flag passed to JgGunItem. Among guns given a MagProperties, only
     * LUGERP08, MAKAROV and COLT1911 pass false.
     */
    public static final DeferredItem<JgGunItem> AKS74U = gun("aks-74u", Config.SERVER.aks, Config.SERVER.aksMag, true, ammo(AKS74UMAG, 1));
    public static final DeferredItem<JgGunItem> ASVAL = gun("asval", Config.SERVER.asval, Config.SERVER.asvalMag, true, ammo(ASVALMAG, 1));
    public static final DeferredItem<JgGunItem> BIZON = gun("bizon", Config.SERVER.bizon, Config.SERVER.bizonMag, true, ammo(BIZONMAG, 1));
    public static final DeferredItem<JgGunItem> GALIL = gun("galil", Config.SERVER.galil, Config.SERVER.galilMag, true, ammo(GALILMAG, 1));
    public static final DeferredItem<JgGunItem> LUGERP08 = gun("luger_p08", Config.SERVER.lugerP08, Config.SERVER.lugerP08Mag, false, ammo(LUGERP08MAG, 1));
    public static final DeferredItem<JgGunItem> MAC10 = gun("mac10", Config.SERVER.mac10, Config.SERVER.mac10Mag, true, ammo(MAC10MAG, 1));
    public static final DeferredItem<JgGunItem> MAKAROV = gun("makarov", Config.SERVER.makarov, Config.SERVER.makarovMag, false, ammo(MAKAROVMAG, 1));
    public static final DeferredItem<JgGunItem> MP40 = gun("mp40", Config.SERVER.mp40, Config.SERVER.mp40Mag, true, ammo(MP40MAG, 1));
    public static final DeferredItem<JgGunItem> MP5 = gun("mp5", Config.SERVER.mp5, Config.SERVER.mp5Mag, true, ammo(MP5MAG, 1));
    public static final DeferredItem<JgGunItem> SKORPION = gun("skorpion", Config.SERVER.skorpion, Config.SERVER.skorpionMag, true, ammo(SKORPIONMAG, 1));
    public static final DeferredItem<JgGunItem> STEN = gun("sten", Config.SERVER.sten, Config.SERVER.stenMag, true, ammo(STENMAG, 1));
    public static final DeferredItem<JgGunItem> THOMPSON = gun("thompson", Config.SERVER.thompson, Config.SERVER.thompsonMag, true, ammo(THOMPSONMAG, 1));
    // The config has a Colt 1911 mag but there is no mag item for it, so it has nothing to reload with.
    public static final DeferredItem<JgGunItem> COLT1911 = gun("colt1911", Config.SERVER.colt1911, Config.SERVER.colt1911Mag, false);

    // Guns loaded round by round: their ammo is the round, with the capacity as its count
    public static final DeferredItem<JgGunItem> ITHACAMODEL37 = gun("ithacamodel37", Config.SERVER.ithacaModel37, null, false, ammo(ShotgunBullet, 6));
    /**
     * Several guns share one round type: BigBullet feeds KAR98K, SKS and WINCHESTERMODEL1984,
     * while ShotgunBullet feeds ITHACAMODEL37 and OLYMPIA72. Each of these guns passes null for
     * MagProperties and false for auto.
     */
    public static final DeferredItem<JgGunItem> KAR98K = gun("kar98k", Config.SERVER.kar98k, null, false, ammo(BigBullet, 5));
    public static final DeferredItem<JgGunItem> MAUSERC96 = gun("mauser_c96", Config.SERVER.mauserC96, null, false, ammo(SmallBullet, 10));
    public static final DeferredItem<JgGunItem> OLYMPIA72 = gun("olympia72", Config.SERVER.olympia72, null, false, ammo(ShotgunBullet, 2));
    public static final DeferredItem<JgGunItem> REVOLVER = gun("revolver", Config.SERVER.revolver, null, false, ammo(MediumBullet, 6));
    public static final DeferredItem<JgGunItem> SKS = gun("sks", Config.SERVER.sks, null, false, ammo(BigBullet, 10));
    public static final DeferredItem<JgGunItem> WINCHESTERMODEL1984 = gun("winchester_model_1894", Config.SERVER.winchester, null, false, ammo(BigBullet, 7));

    // The ammo clip is reloaded like a gun (R key) but never fires; it takes big or small bullets, 8 at most.
    public static final DeferredItem<JgGunItem> AmmoClip = gun("ammo_clip", null, null, false, ammo(BigBullet, 8), ammo(SmallBullet, 8));

    // Blocks
    public static final DeferredItem<BlockItem> GUN_CRAFTING_STATION = ITEMS.register("gun_crafting_station", () -> new BlockItem(BlockRegistries.GUN_CRAFTING_STATION.get(), new Item.Properties()));

    /**
     * Called for each creative tab as its contents are built; the key check keeps every other tab
     * untouched by this method.
     */
    public static void creativeModeTabRegister(BuildCreativeModeTabContentsEvent e) {
        if (e.getTabKey() == CreativeModeTabs.COMBAT) {
            // getEntries() holds every item registered in this class, so a new field shows up in
            // the Combat tab with no change here; get() works because tab contents are built after
            // registration.
            for (DeferredHolder<Item, ? extends Item> entry : ITEMS.getEntries()) {
                e.accept(entry.get());
            }
        }
    }

    /**
     * stacksTo(1) keeps each mag in its own stack.
     */
    private static DeferredItem<MagItem> mag(String id, MagItem.BulletType bulletType, MagProperties magProperties) {
        return ITEMS.register(id, () -> new MagItem(new Item.Properties().stacksTo(1), bulletType, magProperties));
    }

    @SafeVarargs
    private static DeferredItem<JgGunItem> gun(String id, GunProperties gunProperties, MagProperties magProperties, boolean auto, Supplier<ItemStack>... ammo) {
        // Every new gun stack starts with a GunDataComponent made from two empty strings. The ammo
        // suppliers are wrapped in ReloadIngredients, so each reload stack is made only when a
        // supplier is called.
        return ITEMS.register(id, () -> new JgGunItem(new Item.Properties().stacksTo(1).component(DataComponentRegistries.GUN_DATA.get(), new GunDataComponent("", "")),
                gunProperties, magProperties, new JgGunItem.ReloadIngredients(ammo), auto));
    }

    /**
     * Returns a new ItemStack on every call, so a caller can change or use up the result without
     * affecting later calls. item.get() resolves only then, after registration.
     */
    private static Supplier<ItemStack> ammo(DeferredItem<?> item, int count) {
        return () -> new ItemStack(item.get(), count);
    }
}
