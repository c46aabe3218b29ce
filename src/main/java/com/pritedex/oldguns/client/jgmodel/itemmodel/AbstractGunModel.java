package com.pritedex.oldguns.client.jgmodel.itemmodel;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.Easing;
import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.handler.handlers.OldGunsClientHandler;
import com.pritedex.oldguns.client.render.RenderHelper;
import com.pritedex.oldguns.common.item.JgGunItem;
import com.pritedex.oldguns.common.network.Networking;
import com.pritedex.oldguns.common.network.ShootMessage;
import com.pritedex.oldguns.utils.NBTUtils;
import com.pritedex.oldguns.utils.Utils;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The base of the gun models: reload, inspect, melee and mag-out entry points for the keys, and
 * the recoil and muzzle flash placement every gun shares.
 */
public abstract class AbstractGunModel extends JgModel<OldGunsClientHandler> {

    public static final String MUZZLE_FLASH = "oldguns:item/special/muzzle_flash";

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
        // canReload runs first because it also readies the reload; calling reload alone would skip
        // that step.
        if (canReload(player)) {
            reload(player);
        }
    }

    /**
     * Aiming waits until no animation plays.
     */
    public boolean canAim(Player player) {
        // Any playing animation blocks aiming, and the AimHandler then ramps the aim back down.
        return animator.getAnimation() == null;
    }

    /**
     * A shot needs a bullet in the gun, no cooldown on it and no animation playing.
     */
    @Override
    public boolean canUse(Player player) {
        // Reads the bullets from the hand stack, not from a passed stack.
        return NBTUtils.getBullets(Utils.handStack()) > 0 && !client.getClient().getCooldownHandler().isOnCooldown(getGun())
                && animator.getAnimation() == null;
    }

    /**
     * Fires: takes one bullet (the server takes its own through ShootMessage and fires the
     * bullets), starts the cooldown from the gun's shootTime, kicks the recoil and shows the
     * muzzle flash, then runs afterUse.
     */
    @Override
    public void onUse(Player player, ItemStack stack) {
        // No floor here; canUse is what keeps the count above 0.
        NBTUtils.setBullets(stack, NBTUtils.getBullets(stack) - 1);
        client.getClient().getCooldownHandler().addCooldown(getGun(), getGun().getGunProperties(stack).shootTime.get());
        client.getRecoilsHandler().onShoot(getGun(), stack);
        client.getMuzzleFlashHandler().onShoot(item);
        Networking.sendToServer(new ShootMessage());
        // Runs last, so a subclass sees the bullet already taken and the cooldown already set.
        afterUse(player);
    }

    /**
     * Called after a shot.
     */
    public void afterUse(Player player) {
    }

    public JgGunItem getGun() {
        // Throws ClassCastException if the item is not a JgGunItem.
        return (JgGunItem) item;
    }

    /**
     * The kick that builds up over repeated fire, along the "recoilaccumulation" part.
     */
    protected void shootAndRecoilTransformation(PoseStack matrix, Easing easing) {
        // The recoil falls from 1 to 0, so right after a shot the full part transform applies and
        // at rest none.
        lerpToTransform("recoilaccumulation", matrix, easing.get(client.getRecoilsHandler().getProgress(item)));
    }

    /**
     * Draws the flash at the "muzzle" part, after the inner pops of render, for the frames the
     * MuzzleFlashHandler allows after a shot.
     */
    protected void muzzleFlash(PoseStack matrix, MultiBufferSource.BufferSource impl) {
        // nextFrame uses up a frame, so this must run once per drawn frame.
        if (client.getMuzzleFlashHandler().nextFrame()) {
            // Pushed so the muzzle placement does not carry over to whatever renders after the
            // flash.
            matrix.pushPose();
            traslateRotate("muzzle", matrix);
            // Full bright, so the flash is not darkened by world light.
            RenderHelper.renderSpecial(matrix, new ItemStack(item), impl, LightTexture.FULL_BRIGHT, MUZZLE_FLASH);
            matrix.popPose();
        }
    }
}
