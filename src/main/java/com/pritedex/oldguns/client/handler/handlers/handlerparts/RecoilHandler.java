package com.pritedex.oldguns.client.handler.handlers.handlerparts;

import com.pritedex.oldguns.client.handler.AbstractClientHandlerPart;
import com.pritedex.oldguns.client.handler.handlers.OldGunsClientHandler;
import com.pritedex.oldguns.common.item.JgItem;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The 0..1 recoil kick the models blend by. It stays 0 until firing drives it.
 */
public class RecoilHandler extends AbstractClientHandlerPart<OldGunsClientHandler> {

    private float progress;

    public RecoilHandler(OldGunsClientHandler client) {
        super(client);
    }

    @Override
    public void onTickPre(LocalPlayer player, ItemStack stack, String stackId) {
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
