/*
 * Client-side helpers for reloading and unloading. They read the local player's inventory and held
 * item, then send SetMagMessage, RestoreMagMessage or SetBulletsMessage to the server to apply the
 * change. The mag path and bullet count stored on a gun through NBTUtils decide whether an old mag
 * is handed back. Reload ingredients are checked and consumed through InventoryUtils. Every method
 * here that reads Minecraft.getInstance().player needs a client with a player present.
 */
package com.pritedex.oldguns.utils;

import com.pritedex.oldguns.common.item.JgGunItem;
import com.pritedex.oldguns.common.item.MagItem;
import com.pritedex.oldguns.common.item.bullets.BulletItem;
import com.pritedex.oldguns.common.network.Networking;
import com.pritedex.oldguns.common.network.RestoreMagMessage;
import com.pritedex.oldguns.common.network.SetBulletsMessage;
import com.pritedex.oldguns.common.network.SetMagMessage;
import com.pritedex.oldguns.registries.ItemRegistries;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ReloadUnloadUtils {
    /**
     * The gun's old mag path and bullet count are read before any message is sent, so the restore
     * message carries the old values even though the new mag is sent first. The old mag is
     * restored even when the new mag is not found in the inventory.
     */
    public static void changeMag(Item mag, ItemStack stack) {
        String magPath = NBTUtils.getMagPath(stack);
        int bullets = NBTUtils.getBullets(stack);
        Item magItem = BuiltInRegistries.ITEM.get(ResourceLocation.parse(magPath));
        int index = InventoryUtils.getIndexForItem(Minecraft.getInstance().player, mag);
        if (index != -1) {
            ItemStack newMagStack = Minecraft.getInstance().player.getInventory().getItem(index);
            // The new mag is sent with its own bullet count, taken from the mag stack rather than
            // the gun.
            setMag(newMagStack);
            InventoryUtils.consumeItem(mag);
        }

        // BuiltInRegistries.ITEM returns Items.AIR for an unknown id, so an unknown mag path sends
        // no restore message.
        if (magItem != Items.AIR) {
            // The free slot is worked out on the client; vanilla getFreeSlot returns -1 when the
            // inventory is full.
            Networking.sendToServer(new RestoreMagMessage(magPath, bullets, Minecraft.getInstance().player.getInventory().getFreeSlot()));
        }
    }

    /**
     * Works like changeMag but never returns an old mag to the inventory.
     */
    public static void loadMag(Item mag) {
        int index = InventoryUtils.getIndexForItem(Minecraft.getInstance().player, mag);
        if (index != -1) {
            ItemStack stack = Minecraft.getInstance().player.getInventory().getItem(index);
            setMag(stack);
            InventoryUtils.consumeItem(mag);
        }
    }

    /**
     * This overload takes the mag's path from its item id via Utils.item and the bullet count from
     * the mag stack itself.
     */
    public static void setMag(ItemStack magStack) {
        Networking.sendToServer(new SetMagMessage(Utils.item(magStack.getItem()), NBTUtils.getBullets(magStack)));
    }

    public static void setMag(String magPath, int bullets) {
        Networking.sendToServer(new SetMagMessage(magPath, bullets));
    }

    public static void restoreMag(ItemStack stack) {
        String magPath = NBTUtils.getMagPath(stack);
        // The empty check comes before parsing, and the AIR check then skips paths that are not
        // registered.
        if (!magPath.equals("")) {
            Item magItem = BuiltInRegistries.ITEM.get(ResourceLocation.parse(magPath));
            if (magItem != Items.AIR) {
                Networking.sendToServer(new RestoreMagMessage(magPath, NBTUtils.getBullets(stack), Minecraft.getInstance().player.getInventory().getFreeSlot()));
            }
        }
    }

    /**
     * A type with no case leaves bullet null, and the method returns null. If a registered item is
     * not a BulletItem, the cast throws a ClassCastException.
     */
    public static BulletItem getBulletForType(MagItem.BulletType type) {
        Item bullet = null;
        switch (type) {
            case SMALL -> bullet = ItemRegistries.SmallBullet.get();
            case MEDIUM -> bullet = ItemRegistries.MediumBullet.get();
            case BIG -> bullet = ItemRegistries.BigBullet.get();
            case SHOTGUN -> bullet = ItemRegistries.ShotgunBullet.get();
            default -> {
            }
        }
        return (BulletItem) bullet;
    }

    public static boolean processReloadIngredients(JgGunItem.ReloadIngredients ingredients) {
        // Only entries at even positions are checked. A -1 in any of them returns false before
        // anything is consumed, so consumption is all or nothing. For example, [3, 2, -1, 0]
        // returns false.
        int[] data = InventoryUtils.getDataForItems(ingredients.getAsItemStackList());
        LogUtils.log("ReloadUnloadUtils", "Data: " + Arrays.toString(data));
        for (int i = 0; i < data.length; i += 2) {
            if (data[i] == -1) {
                return false;
            }
        }
        InventoryUtils.consumeData(data);
        return true;
    }

    /**
     * The count is sent as given; the server applies it to the held item.
     */
    public static void setBullets(int bullets) {
        Minecraft.getInstance().player.getMainHandItem();
        Networking.sendToServer(new SetBulletsMessage(bullets));
    }

    public static void addBullet() {
        ItemStack stack = Minecraft.getInstance().player.getMainHandItem();
        // The held stack is updated locally first, so a count of 5 shows 6 straight away and 6 is
        // sent.
        NBTUtils.setBullets(stack, NBTUtils.getBullets(stack) + 1);
        Networking.sendToServer(new SetBulletsMessage(NBTUtils.getBullets(stack)));
    }

    public static void substractBullet() {
        ItemStack stack = Minecraft.getInstance().player.getMainHandItem();
        // Unlike addBullet, the local stack is not changed. A count of 5 sends 4, and a count of 0
        // sends -1, since no lower bound is applied here.
        Networking.sendToServer(new SetBulletsMessage(NBTUtils.getBullets(stack) - 1));
    }
}
