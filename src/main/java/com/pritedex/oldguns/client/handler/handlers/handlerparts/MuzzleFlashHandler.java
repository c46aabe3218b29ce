/*
 * Tracks how many more draws the muzzle flash should last. On each shot, onShoot looks the gun up
 * in an item-to-config map, which is filled on the first shot. It stores that config entry's
 * current value as the frames left, and falls back to the global count for unlisted items.
 * nextFrame is called once per draw; it uses up one frame and reports whether the flash shows.
 * There is a single counter, so a new shot replaces whatever count is left, even from another gun.
 */
package com.pritedex.oldguns.client.handler.handlers.handlerparts;

import com.pritedex.oldguns.config.Config;
import com.pritedex.oldguns.registries.ItemRegistries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Holds the muzzle flash state that the gun models draw from. A shot shows the flash for the
 * gun's own frame count (Config.CLIENT.&lt;gun&gt;MuzzleFlashFrames), or for
 * Config.CLIENT.muzzleFlashFrames when the gun has none; each frame drawn takes one off.
 */
public class MuzzleFlashHandler {

    /**
     * This holds the config entries rather than their numbers, so each shot reads the current
     * setting.
     */
    private final Map<Item, ModConfigSpec.IntValue> gunFrames = new HashMap<>();
    private int frames;

    public void onShoot(Item item) {
        // The isEmpty check fills the map only once; later shots skip straight to the lookup.
        if (gunFrames.isEmpty()) {
            gunFrames.put(ItemRegistries.AKM.get(), Config.CLIENT.akmMuzzleFlashFrames);
            gunFrames.put(ItemRegistries.AKS74U.get(), Config.CLIENT.aksMuzzleFlashFrames);
            gunFrames.put(ItemRegistries.ASVAL.get(), Config.CLIENT.asvalMuzzleFlashFrames);
            gunFrames.put(ItemRegistries.BIZON.get(), Config.CLIENT.bizonMuzzleFlashFrames);
            gunFrames.put(ItemRegistries.COLT1911.get(), Config.CLIENT.colt1911MuzzleFlashFrames);
            gunFrames.put(ItemRegistries.GALIL.get(), Config.CLIENT.galilMuzzleFlashFrames);
            gunFrames.put(ItemRegistries.ITHACAMODEL37.get(), Config.CLIENT.ithacaModel37MuzzleFlashFrames);
            gunFrames.put(ItemRegistries.KAR98K.get(), Config.CLIENT.kar98kMuzzleFlashFrames);
            gunFrames.put(ItemRegistries.LUGERP08.get(), Config.CLIENT.lugerp08MuzzleFlashFrames);
            gunFrames.put(ItemRegistries.MAC10.get(), Config.CLIENT.mac10MuzzleFlashFrames);
            gunFrames.put(ItemRegistries.MAKAROV.get(), Config.CLIENT.makarovMuzzleFlashFrames);
            gunFrames.put(ItemRegistries.MAUSERC96.get(), Config.CLIENT.mauserC96MuzzleFlashFrames);
            gunFrames.put(ItemRegistries.MP40.get(), Config.CLIENT.mp40MuzzleFlashFrames);
            gunFrames.put(ItemRegistries.MP5.get(), Config.CLIENT.mp5MuzzleFlashFrames);
            gunFrames.put(ItemRegistries.OLYMPIA72.get(), Config.CLIENT.olympia72MuzzleFlashFrames);
            gunFrames.put(ItemRegistries.REVOLVER.get(), Config.CLIENT.revolverMuzzleFlashFrames);
            gunFrames.put(ItemRegistries.SKORPION.get(), Config.CLIENT.skorpionMuzzleFlashFrames);
            gunFrames.put(ItemRegistries.SKS.get(), Config.CLIENT.sksMuzzleFlashFrames);
            gunFrames.put(ItemRegistries.STEN.get(), Config.CLIENT.stenMuzzleFlashFrames);
            gunFrames.put(ItemRegistries.THOMPSON.get(), Config.CLIENT.thompsonMuzzleFlashFrames);
            gunFrames.put(ItemRegistries.WINCHESTERMODEL1984.get(), Config.CLIENT.winchesterMuzzleFlashFrames);
        }
        // Say the gun's entry holds 3. nextFrame then returns true three times and false after
        // that.
        frames = gunFrames.getOrDefault(item, Config.CLIENT.muzzleFlashFrames).get();
    }

    /**
     * @return true while the flash shows; each call uses up one of its frames
     */
    public boolean nextFrame() {
        // A count of zero or less shows nothing. The counter stops at zero instead of going
        // negative.
        if (frames <= 0) return false;
        frames--;
        return true;
    }
}
