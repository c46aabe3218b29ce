/*
 * First-person model for the ITHACAMODEL37 item, held in both hands. It registers named transform
 * parts, builds four keyframe animations from them, and renders the arms, the gun and a separate
 * loader by stacking those part transforms. Reloading is a two-step handshake: canReload counts
 * ShotgunBullet items and sets how many times RELOAD repeats, then reload builds and plays it.
 * onAnimationTick then fires at set ticks to play sounds, land the melee hit and load one shell
 * per repetition. cooldownFinished plays SHOOT after each shot, and getPose picks the player body
 * pose from aim, sprint and reload state.
 */
package com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.Easing;
import com.pritedex.oldguns.client.animation.RepetitiveAnimation;
import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.handler.handlers.EasingHandler;
import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.AbstractGunModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.client.model.item.IthacaModel37ModModel;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPose;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPoseHandler;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoseHandlers;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoses;
import com.pritedex.oldguns.client.render.RenderHelper;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.registries.SoundRegistries;
import com.pritedex.oldguns.utils.InventoryUtils;
import com.pritedex.oldguns.utils.MeleeHelper;
import com.pritedex.oldguns.utils.NBTUtils;
import com.pritedex.oldguns.utils.ReloadUnloadUtils;
import com.pritedex.oldguns.utils.Utils;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Animation fields stay null until initAnimations runs, so every method that reads them relies on
 * the base class having called it first.
 */
public class IthacaModel37Model extends AbstractGunModel {

    Animation LOOK;
    Animation HIT;
    /**
     * A RepetitiveAnimation whose cycle count changes on each reload, so it is rebuilt every time
     * rather than built once.
     */
    RepetitiveAnimation RELOAD;
    Animation SHOOT;

    public IthacaModel37Model(AbstractClientHandler client) {
        // The registry entry is resolved here with get(), so the model must be built after the
        // item registry is populated.
        super(client, ItemRegistries.ITHACAMODEL37.get());
    }

    @Override
    public boolean canReload(Player player) {
        int bullets = NBTUtils.getBullets(player.getMainHandItem());
        // The magazine holds six. With 2 loaded, toReload is 4, and a full gun gives 0 or less and
        // refuses the reload before the inventory is searched.
        int toReload = 6 - bullets;
        if (toReload <= 0) return false;
        // toReload is passed as the wanted count, so the total found is the number of shells this
        // reload will try to insert.
        InventoryUtils.InvData data = InventoryUtils.getTotalCountAndIndexForItem(player, ItemRegistries.ShotgunBullet.get(), toReload);
        if (data.getTotal() > 0) {
            // One pass through the repeated section always plays, so cycles counts only the extra
            // passes. With 3 shells found, cycles is 2, and onAnimationTick inserts on 2 + 1 = 3
            // passes.
            RELOAD.setCycles(data.getTotal() - 1);
            return true;
        }
        return false;
    }

    @Override
    public void reload(Player player) {
        // build reads the cycle count that canReload last set, so canReload must run before this
        // for the repetitions to match the inventory.
        RELOAD.build();
        animator.setAnimation(RELOAD);
        animator.play();
    }

    @Override
    public Animation getLookAnimAnimation(Player player) {
        return LOOK;
    }

    @Override
    public Animation getKickbackAnimAnimation(Player player) {
        return HIT;
    }

    @Override
    public Animation getMagOutAnimAnimation(Player player) {
        // No mag-out animation exists for this gun, so callers get null here.
        return null;
    }

    @Override
    public boolean canAim(Player player) {
        // Aiming stays allowed during SHOOT even when the base rule would refuse it, so the
        // post-shot animation does not cancel aiming.
        return super.canAim(player) || animator.getAnimation() == SHOOT;
    }

    @Override
    public void initParts() {
        // "aim" and "sprint" are target poses that render blends toward by progress. "all" and
        // "gun" are fixed offsets applied every frame.
        addPart(new JgModelPart("aim", -0.26600048f, 0.371602f, 0.2580002f, -0.087266564f,  -0.03490658f, 0f));
        addPart(new JgModelPart("all", -0.47999984f, 0.26000002f, 0.29999998f, 0f,  0f, 0f));
        // The all-zero parts are carriers that start neutral and are moved only by the animations
        // or by the recoil blend in render.
        addPart(new JgModelPart("bullet", 0f, 0f, 0f, 0f,  0f, 0f));
        addPart(new JgModelPart("gun", 0.46399957f, -0.7019996f, -0.9999994f, 0.06981317f,  0.034906585f, 0f));
        addPart(new JgModelPart("leftarm", -0.100000076f, -0.2f, -0.5399997f, 0f,  -1.2217312f, 0f));
        addPart(new JgModelPart("leftarmgun", 0f, 0f, 0f, 0f,  0f, 0f));
        addPart(new JgModelPart("leftarmloader", 0f, 0f, 0f, 0f,  0f, 0f));
        addPart(new JgModelPart("loader", 0f, 0f, 0f, 0f,  0f, 0f));
        addPart(new JgModelPart("muzzle", 0.65999967f, -0.47999984f, -2.579998f, 0f,  0f, 0f));
        // Only "recoil" has a nonzero start among the animated carriers, and render scales it by
        // the shot cooldown.
        addPart(new JgModelPart("recoil", 0f, 0f, 0.33999994f, 0f,  0f, 0f));
        addPart(new JgModelPart("recoilaccumulation", 0f, 0f, 0f, 0f,  0f, 0f));
        addPart(new JgModelPart("rightarm", 0.040000014f, -0.23999998f, -0.1399999f, -0.52359873f, 0.17453296f, 0.6981318f));
        addPart(new JgModelPart("rightarmgun", 0f, 0f, 0f, 0f,  0f, 0f));
        addPart(new JgModelPart("rightarmgunpump", 0f, 0f, 0f, 0f,  0f, 0f));
        addPart(new JgModelPart("sprint", 0.9179976f, 0.32399943f, 0f, -0.24434608f, 0.9075716f, 0f));
    }

    @Override
    public void initAnimations() {
        // The right hand and left arm move out by tick 10 and hold until 40. They swing across to
        // the opposite pose by 50, hold until 80 and are back at rest at 90.
        LOOK = new Animation("Look")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", -0.89999944f, -0.7399996f, 0f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0f, 0f, 0.872665f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.7199996f, -0.04f, -0.13999997f)
                .translate(getPart("rightarmgun"), 40, "easeInOutSine", -0.89999944f, -0.7399996f, 0f)
                .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0f, 0f, 0.872665f)
                .translate(getPart("leftarm"), 40, "easeInOutSine", -0.7199996f, -0.04f, -0.13999997f)
                .translate(getPart("leftarm"), 44, "easeInOutSine", -0.17344058f, -0.095460236f, -0.16504024f)
                .translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.67999965f, -0.18000002f, 0.5399998f)
                .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.3839724f, 0f, -0.8726649f)
                .translate(getPart("leftarm"), 50, "easeInOutSine", -0.06000001f, 0.22000003f, 0.1f)
                .translate(getPart("rightarmgun"), 80, "easeInOutSine", 0.67999965f, -0.18000002f, 0.5399998f)
                .rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0.3839724f, 0f, -0.8726649f)
                .translate(getPart("leftarm"), 80, "easeInOutSine", -0.06000001f, 0.22000003f, 0.1f)
                .translate(getPart("rightarmgun"), 90, "easeInOutSine", 0f, 0f, 0f)
                .rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarm"), 90, "easeInOutSine", 0f, 0f, 0f)
                .end();
        // Wind-up peaks at tick 10, where onAnimationTick plays the swing. The back-eased strike
        // lands by 15 and holds to 20, the hit fires at 12 and the pose returns to rest by 30.
        HIT = new Animation("Hit")
                .translate(getPart("all"), 0, "easeInOutSine", 0f, 0f, 0f)
                .rotate(getPart("all"), 0, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("all"), 10, "easeInOutSine", 0.24000004f, -0.20000002f, 0f)
                .rotate(getPart("all"), 10, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgun"), 10, "easeInSine", -0.31999996f, -0.35999992f, 0.77999955f)
                .rotate(getPart("rightarmgun"), 10, "easeInSine", 0f, 0f, 0.69813186f)
                .translate(getPart("leftarm"), 10, "easeInSine", -0.16f, 0.33999994f, 0.5199998f)
                .translate(getPart("all"), 15, "easeInOutBack", -0.019999985f, -0.31999996f, -0.039999984f)
                .rotate(getPart("all"), 15, "easeInOutBack", 0.20943953f, 0f, -1.1175871e-08f)
                .translate(getPart("rightarmgun"), 15, "easeOutBack", -0.31999996f, -0.35999992f, 0.77999955f)
                .rotate(getPart("rightarmgun"), 15, "easeOutBack", 0f, 0f, 0.69813186f)
                .translate(getPart("leftarm"), 15, "easeOutBack", -0.16f, 0.33999994f, 0.5199998f)
                .translate(getPart("all"), 20, "easeInOutSine", -0.019999985f, -0.31999996f, -0.039999984f)
                .rotate(getPart("all"), 20, "easeInOutSine", 0.20943953f, 0f, -1.1175871e-08f)
                .translate(getPart("rightarmgun"), 20, "easeInOutSine", -0.31999996f, -0.35999992f, 0.77999955f)
                .rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0f, 0f, 0.69813186f)
                .translate(getPart("leftarm"), 20, "easeInOutSine", -0.16f, 0.33999994f, 0.5199998f)
                .translate(getPart("all"), 30, "easeInOutSine", 0f, 0f, 0f)
                .rotate(getPart("all"), 30, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgun"), 30, "easeInOutSine", 0f, 0f, 0f)
                .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarm"), 30, "easeInOutSine", 0f, 0f, 0f)
                .end();
        // The keyframes flagged true at ticks 10 and 45 bound the section that repeats once per
        // shell. The same 10 and 45 are passed to isRepTick in onAnimationTick, so retiming one
        // means retiming the other. The pump nudges at 39 and 72 and the loader move between 55
        // and 80 play around the shell insert.
        RELOAD = new RepetitiveAnimation("Reload")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarmloader"), 0, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.4799998f, 0.55999976f, 0f, true)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", -0.17453294f, 0f, -0.52359873f, true)
                .translate(getPart("leftarmloader"), 10, "easeInOutSine", 0f, 0f, 0f, true)
                .translate(getPart("rightarmgunpump"), 10, "easeInOutSine", 0f, 0f, 0f, true)
                .translate(getPart("leftarm"), 10, "easeInOutSine", 0.059999995f, -0.07999999f, 0.22000003f, true)
                .translate(getPart("leftarm"), 15, "easeInCirc", 0.059999995f, -0.16f, 0.22000003f)
                .translate(getPart("leftarm"), 20, "easeInOutSine", 0.059999995f, -0.16f, 0.22000003f)
                .translate(getPart("leftarm"), 25, "easeInOutSine", 0.059999995f, -0.059999995f, 0.22000003f)
                .translate(getPart("rightarmgunpump"), 35, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarm"), 35, "easeInOutSine", 0.059999995f, -0.02f, 0.22000003f)
                .translate(getPart("rightarmgunpump"), 39, "easeInOutSine", 0f, 0f, -0.019281287f)
                .translate(getPart("rightarmgunpump"), 43, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgun"), 45, "easeInOutSine", 0.4799998f, 0.55999976f, 0f, true)
                .rotate(getPart("rightarmgun"), 45, "easeInOutSine", -0.17453294f, 0f, -0.52359873f, true)
                .translate(getPart("leftarmloader"), 45, "easeInOutSine", 0f, 0f, 0f, true)
                .translate(getPart("rightarmgunpump"), 45, "easeInOutSine", 0f, 0f, 0f, true)
                .translate(getPart("leftarm"), 45, "easeInOutSine", 0.059999995f, -0.02f, 0.09999999f, true)
                .translate(getPart("leftarmloader"), 55, "easeInOutSine", 0f, 0.02f, 0f)
                .translate(getPart("leftarm"), 55, "easeInOutSine", 0.05975999f, -0.019919997f, -0.2804f)
                .translate(getPart("rightarmgunpump"), 63, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarmloader"), 65, "easeOutExpo", 0f, 0.02f, 0.22000003f)
                .translate(getPart("leftarmloader"), 70, "easeInCirc", 0f, 0.02f, 0.22000003f)
                .translate(getPart("rightarmgunpump"), 72, "easeInOutSine", 0f, 0f, 0.020999976f)
                .translate(getPart("rightarmgunpump"), 76, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgunpump"), 78, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgun"), 80, "easeInOutSine", 0.4799998f, 0.55999976f, 0f)
                .rotate(getPart("rightarmgun"), 80, "easeInOutSine", -0.17453294f, 0f, -0.52359873f)
                .translate(getPart("leftarmloader"), 80, "easeOutBack", 0f, 0.02f, 0f)
                .translate(getPart("leftarm"), 80, "easeInOutSine", 0.05975999f, -0.019919997f, -0.2804f)
                .translate(getPart("rightarmgunpump"), 83, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgunpump"), 87, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgun"), 90, "easeInOutSine", 0f, 0f, 0f)
                .rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarmloader"), 90, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarm"), 90, "easeInOutSine", 0f, 0f, 0f)
                .end();
        // The gun dips and settles by tick 10. The pump and loader move between 18 and 26, the
        // pose holds until 35 and returns to rest by 45. onAnimationTick matches this with slide
        // sounds at ticks 10 and 29.
        SHOOT = new Animation("Shoot")
                .translate(getPart("all"), 0, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarmloader"), 0, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("all"), 10, "easeInOutSine", 0f, -0.059999995f, 0f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.04f, -0.02f, -0.26000002f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", -0.22000003f, -0.3999999f, 0.16f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0f, 0f, 0.4886921f)
                .translate(getPart("leftarmloader"), 10, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgunpump"), 18, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarmloader"), 20, "easeInOutBack", 0f, 0f, 0.24000002f)
                .translate(getPart("rightarmgunpump"), 22, "easeInOutSine", 0f, 0f, 0.02f)
                .translate(getPart("leftarmloader"), 25, "easeInOutSine", 0f, 0f, 0.24000002f)
                .translate(getPart("rightarmgunpump"), 26, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("all"), 35, "easeOutSine", 0f, -0.059999995f, 0f)
                .translate(getPart("leftarm"), 35, "easeInOutBack", -0.04f, -0.02f, -0.26000002f)
                .translate(getPart("rightarmgun"), 35, "easeOutSine", -0.22000003f, -0.3999999f, 0.16f)
                .rotate(getPart("rightarmgun"), 35, "easeOutSine", 0f, 0f, 0.4886921f)
                .translate(getPart("leftarmloader"), 35, "easeInOutBack", 0f, 0f, 0f)
                .translate(getPart("all"), 45, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarm"), 45, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmgun"), 45, "easeInOutSine", 0f, 0f, 0f)
                .rotate(getPart("rightarmgun"), 45, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("leftarmloader"), 45, "easeInOutSine", 0f, 0f, 0f)
                .end();
    }

    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        // The outer push is matched by the final pop, so none of the shared recoil, aim or sprint
        // transforms leak into later rendering.
        matrix.pushPose();
        Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");
        shootAndRecoilTransformation(matrix, easing);
        // Cooldown progress of this item, slot 0, drives how far the recoil part is blended in.
        float shootProgress = client.getClient().getCooldownHandler().getCooldownPercent(item, 0);
        lerpToTransform("recoil", matrix, shootProgress);
        // When default rendering is on, the full recoil part transform is applied as well, after
        // the cooldown-scaled blend.
        if (client.getClient().shouldRenderDefault()) traslateRotate("recoil", matrix);
        traslateRotate("all", matrix);

        // ------- ARMS and GUN ----------
        breath(matrix, 0.01f);
        // Aim and sprint are blended in after "all", so they move everything below: both arms, the
        // gun, the loader and the muzzle flash.
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.getItem()));
        lerpToTransform("sprint", matrix, client.getClient().getSprintHandler().getProgress(stack.getItem()));
        // Each group below sits in its own push/pop, so its part transforms apply to that group
        // only and the next group starts from the shared pose.
        matrix.pushPose();
        // -----------RIGHT------------
        traslateRotate("rightarmgun", matrix);
        // The pump carrier is applied after the right-hand carrier, so pump movement is relative
        // to wherever the right hand has moved the gun.
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.getClient().playerRenderer);
        matrix.popPose();
        matrix.pushPose();
        // -----------LEFT---------------
        traslateRotate("leftarmgun", matrix);
        // The left arm follows its loader carrier, so the hand travels with the loader during
        // reload and shoot.
        traslateRotate("leftarmloader", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.getClient().playerRenderer);
        matrix.popPose();
        matrix.pushPose();
        // -----------GUN----------
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.popPose();
        matrix.pushPose();
        // --------LOADER--------------
        traslateRotate("leftarmloader", matrix);
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("loader", matrix);
        // The loader is drawn as a separate model looked up by this resource path, not as part of
        // the item model.
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:item/special/ithacamodel37_loader");
        matrix.popPose();
        // The muzzle flash is drawn inside the outer pose, so it takes recoil, aim and sprint but
        // none of the per-group hand transforms.
        muzzleFlash(matrix, impl);

        matrix.popPose();
    }

    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        // The inventory-facing model wraps the baked model it is given.
        return new IthacaModel37ModModel(origin);
    }

    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        // Ticks are compared exactly, so each event fires on the tick equal to the given number,
        // not on a range.
        if (anim == HIT) {
            if (tick == 10) Utils.playSoundOnServer(SoundRegistries.SWING.get());
            else if (tick == 12) MeleeHelper.hit(client, 6.0);
        } else if (anim == SHOOT) {
            if (tick == 10) Utils.playSoundOnServer(SoundRegistries.MODEL37_SLIDE_BACK.get());
            else if (tick == 29) Utils.playSoundOnServer(SoundRegistries.MODEL37_SLIDE_FORWARD.get());
        } else if (anim == RELOAD) {
            // The section bounds 10 and 45, the tick 37 inside it and the pass count getCycles() +
            // 1 give one shell insert per repetition. Since cycles was set to the shell total
            // minus one, the passes equal the shells found.
            if (isRepTick(10, 37.0f, tick, 45, RELOAD.getCycles() + 1)) {
                Utils.playSoundOnServer(SoundRegistries.MODEL37_SHELL_INSERT.get());
                // The inventory is searched again at each insert, because shells may have been
                // used or moved since canReload counted them.
                int index = InventoryUtils.getIndexForItem(Minecraft.getInstance().player, ItemRegistries.ShotgunBullet.get());
                // When no shell is left in the inventory, the reload is cut short instead of
                // loading anything.
                if (index != -1) {
                    // A round is added first, then one item is taken from the slot just found,
                    // given as the pair {index, 1}.
                    ReloadUnloadUtils.addBullet();
                    InventoryUtils.consumeData(new int[]{index, 1});
                } else quitAnimation();
            } else if (tick == RELOAD.getDuration() - 34) {
                Utils.playSoundOnServer(SoundRegistries.MODEL37_SLIDE_BACK.get());
            } else if (tick == RELOAD.getDuration() - 19) {
                Utils.playSoundOnServer(SoundRegistries.MODEL37_SLIDE_FORWARD.get());
            }
        }
    }

    @Override
    public List<Animation> getAnimations() {
        // List.of rejects null elements, so calling this before initAnimations throws instead of
        // returning a partial list.
        return List.of(
                LOOK, HIT, RELOAD, SHOOT
        );
    }

    @Override
    public void cooldownFinished(Player player) {
        // Each finished shot cooldown starts SHOOT, replacing whatever animation the animator
        // held.
        animator.setAnimation(SHOOT);
        animator.play();
    }

    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        // The player body uses the two-handed pose handler for this gun.
        return PlayerPoseHandlers.TWO_HANDED;
    }

    @Override
    public JgPlayerPose getPose(Player player) {
        // Checks run in priority order: aim progress above 0.5 wins even while sprinting or
        // reloading. For example, a player sprinting at aim progress 0.6 gets AIMING.
        if (client.getAimHandler().getProgress(item) > 0.5) return PlayerPoses.AIMING;
        else if (player.isSprinting()) return PlayerPoses.RUNNING;
        else if (animator.getAnimation() == RELOAD) return PlayerPoses.RELOADING;
        // With no aim, sprint or reload, the plain holding pose is the fallback.
        return PlayerPoses.HOLDINGGUN;
    }
}
