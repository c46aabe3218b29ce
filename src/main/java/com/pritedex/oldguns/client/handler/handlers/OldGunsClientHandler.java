/*
 * Handles client input and per-tick behaviour for held guns. Mouse buttons go to the aim part when
 * the held item is aimable. Reload, look, kickback and mag-out keys start model actions, but only
 * when no animation is playing. Each post tick scales mouse sensitivity while aim progress is past
 * half, and fires automatic guns while attack is held. The sensitivity field carries the pre-aim
 * value from the tick that starts aiming to the tick that ends it.
 */
package com.pritedex.oldguns.client.handler.handlers;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.handler.ClientHandler;
import com.pritedex.oldguns.client.handler.IClientInputHandler;
import com.pritedex.oldguns.client.handler.handlers.handlerparts.AimHandler;
import com.pritedex.oldguns.client.handler.handlers.handlerparts.HitmarkerHandler;
import com.pritedex.oldguns.client.handler.handlers.handlerparts.MuzzleFlashHandler;
import com.pritedex.oldguns.client.handler.handlers.handlerparts.RecoilHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.AbstractGunModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.IAimable;
import com.pritedex.oldguns.common.item.JgGunItem;
import com.pritedex.oldguns.utils.LogUtils;
import com.pritedex.oldguns.utils.Utils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.InputEvent;

public class OldGunsClientHandler extends AbstractClientHandler implements IClientInputHandler, ResourceManagerReloadListener {

    AimHandler aim;
    HitmarkerHandler hitmarker = new HitmarkerHandler();
    RecoilHandler recoils;

    MuzzleFlashHandler muzzle = new MuzzleFlashHandler();

    float sensitivity; // sensitivity before aiming, saved when aim starts and set back when aim ends; -1 if none saved

    public OldGunsClientHandler(ClientHandler client) {
        super(client);
        // Aim and recoil are added as parts of this handler. Hitmarker and muzzle flash are only
        // held and exposed through getters.
        this.addClientHandlerPart(aim = new AimHandler(this));
        this.addClientHandlerPart(recoils = new RecoilHandler(this));
        // -1 marks that no pre-aim sensitivity is saved.
        sensitivity = -1;
    }

    @Override
    public void handleMouse(final InputEvent.MouseButton e) {
        Item item = Utils.handStack().getItem();
        if (item instanceof IAimable) {
            aim.handleMouse(e);
        }
    }

    @Override
    public void handleKeyboard(final InputEvent.Key e) {
        var stack = Utils.handStack();
        final var player = Minecraft.getInstance().player;
        if (stack.getItem() instanceof JgGunItem) {
            // A gun item's model is assumed to be an AbstractGunModel; any other model type would
            // make this cast throw.
            var model = (AbstractGunModel) getClient().getModel();

            if (model != null) {
                Animation currentAnimation = model.getAnimator().getAnimation();
                LogUtils.log("OldGunsClientHandler", "Xd1: " + (currentAnimation == null ? null : currentAnimation.getName()));

                // A key pressed while an animation runs is ignored, not queued.
                if (currentAnimation == null) {
                    if (e.getKey() == ClientEventHandler.RELOAD.getKey().getValue()) {
                        model.tryToReload(player);
                    } else if (e.getKey() == ClientEventHandler.LOOKANIM.getKey().getValue()) {
                        model.getAnimator().setAnimation(model.getLookAnimAnimation(player));
                        model.getAnimator().play();
                        LogUtils.log("PirateGunsClientHandler", "Activating look animation");
                    } else if (e.getKey() == ClientEventHandler.KICKBACK.getKey().getValue()) {
                        model.getAnimator().setAnimation(model.getKickbackAnimAnimation(player));
                        model.getAnimator().play();
                    } else if (e.getKey() == ClientEventHandler.GETOUTMAG.getKey().getValue()) {
                        model.getAnimator().setAnimation(model.getMagOutAnimAnimation(player));
                        model.getAnimator().play();
                    }
                }
            }
        }
    }

    @Override
    public void onTickPre(final LocalPlayer player, final ItemStack stack, final String stackId) {
        super.onTickPre(player, stack, stackId);
    }

    @Override
    public void onTickPost(final LocalPlayer player, final ItemStack stack, final String stackId) {
        var item = stack.getItem();
        super.onTickPost(player, stack, stackId);

        // sensitivity
        float aimProgress = aim.getProgress(item);
        // The value is saved only while -1. Without that check, each tick would scale the
        // already-scaled option again and drive it toward zero. Example: saved 0.5 with s 0.7 sets
        // 0.35 on every aiming tick.
        if (aimProgress > 0.5f) {
            if (sensitivity == -1) {
                sensitivity = Minecraft.getInstance().options.sensitivity().get().floatValue();
            }
            // Aimable items that are not guns use 0.7.
            var s = 0.7f;
            if (item instanceof JgGunItem jgItem) {
                s = jgItem.getAimSensitivity(stack);
            }
            Minecraft.getInstance().options.sensitivity().set((double) (sensitivity * s));
        } else {
            // Resetting to -1 makes the next aim save the option's value at that time.
            if (sensitivity != -1)
                Minecraft.getInstance().options.sensitivity().set((double) sensitivity);
            sensitivity = -1;
        }

        if (item instanceof JgGunItem gun) {
            // Holding attack fires an automatic gun on every tick that canUse allows, but not
            // while a screen is open or with no model.
            if (Minecraft.getInstance().screen == null && gun.isAuto() && Minecraft.getInstance().options.keyAttack.isDown() && client.getModel() != null && client.getModel().canUse(player)) {
                // This runs on every tick the conditions hold, so the fire rate is limited only by
                // canUse.
                client.getModel().onUse(player, stack);
            }
        }
    }

    @Override
    public float getProgress(final Item item) {
        return 0.0f;
    }

    @Override
    public void onResourceManagerReload(final ResourceManager resourceManager) {
    }

    public AimHandler getAimHandler() {
        return aim;
    }

    public HitmarkerHandler getHitmarker() {
        return hitmarker;
    }

    public RecoilHandler getRecoilsHandler() {
        return recoils;
    }

    public MuzzleFlashHandler getMuzzleFlashHandler() {
        return muzzle;
    }

    /**
     * The hitmarker shows while its timer is above zero.
     */
    public boolean canRenderHitmarker() {
        return hitmarker.hitmarkerTime > 0;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(float sensitivity) {
        // The value set here is what gets restored when aiming ends; -1 discards the saved value.
        this.sensitivity = sensitivity;
    }
}
