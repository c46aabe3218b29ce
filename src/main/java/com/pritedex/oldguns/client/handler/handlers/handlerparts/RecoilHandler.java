/*
 * Holds one recoil value shared by all guns. onShoot reads the gun's recoilTime and sets the value
 * to 1, and each onTickPre lowers it toward 0.
 */
package com.pritedex.oldguns.client.handler.handlers.handlerparts;

import com.pritedex.oldguns.client.handler.AbstractClientHandlerPart;
import com.pritedex.oldguns.client.handler.handlers.OldGunsClientHandler;
import com.pritedex.oldguns.common.item.JgGunItem;
import com.pritedex.oldguns.common.item.JgItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The 0..1 recoil kick the models blend by. A shot sets it to 1; it falls back to 0 over the
 * gun's recoilTime in ticks.
 */
public class RecoilHandler extends AbstractClientHandlerPart<OldGunsClientHandler> {

    private float progress;
    /**
     * It starts at 1 so the division in onTickPre has a divisor before any shot.
     */
    private float recoilTime = 1.0f;

    public RecoilHandler(OldGunsClientHandler client) {
        super(client);
    }

    @Override
    public void onTickPre(LocalPlayer player, ItemStack stack, String stackId) {
        // With recoilTime 4 and a delta of 1, the value drops 0.25 per tick, going from 1 to 0 in
        // four ticks.
        progress = Math.max(0.0f, progress - Minecraft.getInstance().getTimer().getGameTimeDeltaTicks() / recoilTime);
    }

    public void onShoot(JgGunItem gun, ItemStack stack) {
        // The time is stored before the value is set to 1, so the decay after this shot uses this
        // gun's rate.
        recoilTime = gun.getGunProperties(stack).recoilTime.get().floatValue();
        progress = 1.0f;
    }

    @Override
    public void onTickPost(LocalPlayer player, ItemStack stack, String stackId) {
    }

    @Override
    public float getProgress(Item item) {
        return progress;
    }

    @Override
    public boolean shouldWork(ItemStack stack, LocalPlayer player) {
        return stack.getItem() instanceof JgItem;
    }
}
