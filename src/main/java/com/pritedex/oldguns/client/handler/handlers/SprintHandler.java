package com.pritedex.oldguns.client.handler.handlers;

import com.pritedex.oldguns.client.handler.AbstractClientHandlerPart;
import com.pritedex.oldguns.client.handler.ClientHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Ramps 0..1 while the player sprints and back while not; the models lower the gun toward their
 * "sprint" part by it.
 */
public class SprintHandler extends AbstractClientHandlerPart<ClientHandler> {

    /**
     * Stays in [0, 1]. There is one value for the player, whatever is held.
     */
    private float progress;

    public SprintHandler(ClientHandler client) {
        super(client);
    }

    @Override
    public void onTickPre(LocalPlayer player, ItemStack stack, String stackId) {
    }

    @Override
    public void onTickPost(LocalPlayer player, ItemStack stack, String stackId) {
        // 0.2 per delta tick, so the full ramp takes five game ticks.
        float step = Minecraft.getInstance().getTimer().getGameTimeDeltaTicks() * 0.2f;
        // The step follows the timer's delta ticks, so the ramp speed does not depend on the frame
        // rate. The clamp keeps long sprints from pushing it past 1.
        progress = Mth.clamp(progress + (player.isSprinting() ? step : -step), 0.0f, 1.0f);
    }

    @Override
    public float getProgress(Item item) {
        // The item is ignored; every model reads the same value.
        return progress;
    }

    @Override
    public boolean shouldWork(ItemStack stack, LocalPlayer player) {
        // Works for every stack, so the ramp follows sprinting whatever is held.
        return true;
    }
}
