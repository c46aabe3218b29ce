package com.pritedex.oldguns.client.jgmodel.itemmodel;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.Easing;
import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.handler.handlers.OldGunsClientHandler;
import com.pritedex.oldguns.common.item.JgGunItem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * The base of the gun models: reload, inspect, melee and mag-out entry points for the keys, and
 * the recoil and muzzle flash placement every gun shares.
 */
public abstract class AbstractGunModel extends JgModel<OldGunsClientHandler> {

    public AbstractGunModel(AbstractClientHandler client, Item item) {
        super(client, item);
    }

    /**
     * Also readies the reload (a repeated reload sets its cycle count here), so it runs right
     * before reload.
     */
    public abstract boolean canReload(Player player);

    public abstract void reload(Player player);

    public abstract Animation getLookAnimAnimation(Player player);

    public abstract Animation getKickbackAnimAnimation(Player player);

    /**
     * @return null when the gun has no mag to take out
     */
    public abstract Animation getMagOutAnimAnimation(Player player);

    public void tryToReload(Player player) {
        if (canReload(player)) {
            reload(player);
        }
    }

    /**
     * Aiming waits until no animation plays.
     */
    public boolean canAim(Player player) {
        return animator.getAnimation() == null;
    }

    /**
     * Called after a shot.
     */
    public void afterUse(Player player) {
    }

    public JgGunItem getGun() {
        return (JgGunItem) item;
    }

    /**
     * The kick that builds up over repeated fire, along the "recoilaccumulation" part.
     */
    protected void shootAndRecoilTransformation(PoseStack matrix, Easing easing) {
        lerpToTransform("recoilaccumulation", matrix, easing.get(client.getRecoilsHandler().getProgress(item)));
    }

    /**
     * The place of the muzzle flash, after the inner pops of render; no flash shows without a
     * shot.
     */
    protected void muzzleFlash(PoseStack matrix, MultiBufferSource.BufferSource impl) {
    }
}
