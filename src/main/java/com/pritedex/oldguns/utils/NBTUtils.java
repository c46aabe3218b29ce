/*
 * Reads and writes gun state on an ItemStack through registered data components. The id and the
 * mag path share one GunDataComponent, and the bullet count, previous bullet count, loaded flag,
 * scope flag, bullet path and special bullet path each have their own component. When a component
 * is absent, the getters return "", 0 or false instead of null.
 */
package com.pritedex.oldguns.utils;

import com.pritedex.oldguns.common.item.data.GunDataComponent;
import com.pritedex.oldguns.registries.DataComponentRegistries;

import net.minecraft.world.item.ItemStack;

/*
    This class give access to item stack data
 */
public class NBTUtils {
    public static String getId(ItemStack stack) {
        GunDataComponent data = stack.get(DataComponentRegistries.GUN_DATA);
        if (data != null) {
            return data.id();
        }
        return "";
    }

    public static void setId(ItemStack stack, String id) {
        // This replaces the whole component with a new one whose mag path is empty, which drops
        // any mag path set earlier. Call it before setMag, not after.
        stack.set(DataComponentRegistries.GUN_DATA.get(), new GunDataComponent(id, ""));
    }

    public static int getBullets(ItemStack stack) {
        Integer bullets = stack.get(DataComponentRegistries.BULLETS);
        if (bullets != null) {
            return bullets;
        }
        return 0;
    }

    public static void setBullets(ItemStack stack, int bullets) {
        stack.set(DataComponentRegistries.BULLETS, bullets);
    }

    public static void setLoaded(ItemStack stack, boolean isLoaded) {
        stack.set(DataComponentRegistries.LOADED, isLoaded);
    }

    public static boolean isLoaded(ItemStack stack) {
        // Boolean.TRUE.equals treats a missing component as false without unboxing a null.
        return Boolean.TRUE.equals(stack.get(DataComponentRegistries.LOADED));
    }

    /**
     * The previous bullet count is stored apart from BULLETS; writing one does not change the
     * other.
     */
    public static void setOldBullets(ItemStack stack, int bullets) {
        stack.set(DataComponentRegistries.OLDBULLETS, bullets);
    }

    public static int getOldBullets(ItemStack stack) {
        Integer result = stack.get(DataComponentRegistries.OLDBULLETS);
        if(result != null) {
            return result;
        }
        return 0;
    }

    public static void setScope(ItemStack stack, boolean hasScope) {
        stack.set(DataComponentRegistries.SCOPE, hasScope);
    }

    public static boolean hasScope(ItemStack stack) {
        return Boolean.TRUE.equals(stack.get(DataComponentRegistries.SCOPE));
    }

    public static void setMag(ItemStack stack, String magPath) {
        // Precondition: the stack must already carry GUN_DATA, for example from setId. The
        // existing component is rebuilt with withMagPath, which keeps its id. If the component is
        // absent, get returns null and the call throws a NullPointerException.
        stack.set(DataComponentRegistries.GUN_DATA, stack.get(DataComponentRegistries.GUN_DATA).withMagPath(magPath));
    }

    public static String getMagPath(ItemStack stack) {
        GunDataComponent data = stack.get(DataComponentRegistries.GUN_DATA);
        if(data != null) {
            return data.mag_path();
        }
        return "";
    }

    /**
     * The bullet path is its own component, separate from the mag path held in GUN_DATA.
     */
    public static String getBulletPath(ItemStack stack) {
        String data = stack.get(DataComponentRegistries.BULLET_PATH);
        if(data != null) {
            return data;
        }
        return "";
    }

    public static void setBulletPath(ItemStack stack, String bulletPath) {
        stack.set(DataComponentRegistries.BULLET_PATH, bulletPath);
    }

    public static String getSpecialBulletPath(ItemStack stack) {
        String specialBulletPath = stack.get(DataComponentRegistries.SPECIAL_BULLET_PATH);
        if(specialBulletPath != null) {
            return specialBulletPath;
        }
        return "";
    }

    public static void setSpecialBulletPath(ItemStack stack, String specialBulletPath) {
        stack.set(DataComponentRegistries.SPECIAL_BULLET_PATH, specialBulletPath);
    }
}
