/*
 * Parts are ticked in the order they were added, and each one runs only when its shouldWork
 * accepts the current stack and player. ClientHandler runs every handler's pre pass, then the
 * animators, then every post pass.
 */
package com.pritedex.oldguns.client.handler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A custom handler added to the ClientHandler. It is ticked every frame and ticks its own parts.
 */
public abstract class AbstractClientHandler {

    protected ClientHandler client;

    /**
     * A list, not a set: a part added twice is ticked twice per pass.
     */
    private final List<AbstractClientHandlerPart<?>> parts = new ArrayList<>();

    protected AbstractClientHandler(ClientHandler client) {
        this.client = client;
    }

    public ClientHandler getClient() {
        return client;
    }

    protected void addClientHandlerPart(AbstractClientHandlerPart<?> part) {
        parts.add(part);
    }

    public void onTickPre(LocalPlayer player, ItemStack stack, String stackId) {
        for (AbstractClientHandlerPart<?> part : parts) {
            if (part.shouldWork(stack, player)) part.onTickPre(player, stack, stackId);
        }
    }

    public void onTickPost(LocalPlayer player, ItemStack stack, String stackId) {
        // shouldWork is asked again here, so a part whose state changed after the pre pass can get
        // one call without the other.
        for (AbstractClientHandlerPart<?> part : parts) {
            if (part.shouldWork(stack, player)) part.onTickPost(player, stack, stackId);
        }
    }

    public abstract float getProgress(Item item);
}
