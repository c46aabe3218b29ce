package com.pritedex.oldguns.client.handler;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * One feature of a handler, ticked by its parent every frame while shouldWork holds. It exposes a
 * 0..1 progress that the models blend by.
 */
public abstract class AbstractClientHandlerPart<T> {

    /**
     * The handler that owns this part, typed by T so the part can reach its parent's own members.
     */
    protected T parent;

    protected AbstractClientHandlerPart(T parent) {
        this.parent = parent;
    }

    public abstract void onTickPre(LocalPlayer player, ItemStack stack, String stackId);

    public abstract void onTickPost(LocalPlayer player, ItemStack stack, String stackId);

    public abstract float getProgress(Item item);

    /**
     * Asked separately before onTickPre and before onTickPost each frame, so the answer may differ
     * between them.
     */
    public abstract boolean shouldWork(ItemStack stack, LocalPlayer player);
}
