package com.pritedex.oldguns.common.item;

import com.pritedex.oldguns.client.jgmodel.itemmodel.IAimable;
import com.pritedex.oldguns.config.GunProperties;
import com.pritedex.oldguns.config.MagProperties;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;

/**
 * A gun, aimable with the right mouse button. Its values live in the server config (GunProperties, and MagProperties for guns with a
 * mag); they are read only when asked for, since the server config is loaded per world.
 */
public class JgGunItem extends JgItem implements IAimable {
    private final GunProperties gunProperties;
    private final MagProperties magProperties;
    private final ReloadIngredients ammo;
    private final boolean auto;

    /**
     * gunProperties and magProperties may be null (the ammo clip has no config, guns loaded round
     * by round have no mag).
     */
    public JgGunItem(Properties properties, GunProperties gunProperties, MagProperties magProperties, ReloadIngredients ammo, boolean auto) {
        super(properties);
        this.gunProperties = gunProperties;
        this.magProperties = magProperties;
        this.ammo = ammo;
        this.auto = auto;
    }

    public GunProperties getGunProperties(ItemStack stack) {
        return gunProperties;
    }

    public MagProperties getMagProperties() {
        return magProperties;
    }

    /**
     * The ammo clip has no config, so aiming it keeps the sensitivity.
     */
    public float getAimSensitivity(ItemStack stack) {
        if (getGunProperties(stack) == null) return 1.0f;
        return getGunProperties(stack).aimingSensitivityReduction.get().floatValue();
    }

    /**
     * While true, holding attack fires again on every tick the model allows.
     */
    public boolean isAuto() {
        return auto;
    }

    public ReloadIngredients getAmmo() {
        return ammo;
    }

    /**
     * What the gun reloads with. For a mag gun data[0] is its mag; for a gun loaded round by round
     * data[0] is its round, with the gun's capacity as the count. The stacks are made on first
     * use, after the items are registered.
     */
    public static class ReloadIngredients {
        private final Supplier<ItemStack>[] suppliers;
        private ItemStack[] data;

        @SafeVarargs
        public ReloadIngredients(Supplier<ItemStack>... suppliers) {
            this.suppliers = suppliers;
        }

        public ItemStack[] getData() {
            // Built once; later calls return the same array, so its stacks are shared by every
            // caller.
            if (data == null) {
                data = Arrays.stream(suppliers).map(Supplier::get).toArray(ItemStack[]::new);
            }
            return data;
        }

        public List<ItemStack> getAsItemStackList() {
            // Arrays.asList wraps the cached array: the list cannot grow, and a set writes through
            // to the array.
            return Arrays.asList(getData());
        }
    }
}
