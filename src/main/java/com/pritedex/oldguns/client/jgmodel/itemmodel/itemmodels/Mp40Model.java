/*
 * First-person model for the MP40 gun item: it registers named parts with rest transforms, builds
 * five keyframed animations over those parts, renders arms, gun, magazine and hammer, and fires
 * sounds and magazine changes at set animation ticks. `initAnimations` looks parts up by name
 * through `getPart`, so it relies on `initParts` having added them first. `reload` and the
 * inherited `animator` choose which animation runs, and `getPose` reads the same animator state.
 * `onAnimationTick` then turns ticks of the running animation into server sounds and magazine
 * updates, and `onAnimationEnd` refreshes the held item's baked model. `render` pushes a fresh
 * pose-stack level for each drawn piece so the part transforms of one piece never leak into the
 * next.
 */
package com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.Easing;
import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.handler.handlers.EasingHandler;
import com.pritedex.oldguns.client.jgmodel.BakedModelHandler;
import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.AbstractGunModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.client.model.item.Mp40ModModel;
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

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Gun model for the MP40; all behaviour shared with other guns comes from `AbstractGunModel`, and
 * this class supplies parts, animations, per-tick events and the render order.
 */
public class Mp40Model extends AbstractGunModel {

    /**
     * The five animations stay null until `initAnimations` assigns them, and `getPose`, `reload`,
     * `onAnimationTick` and `getAnimations` compare or return these exact instances by reference.
     */
    Animation LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT;

    public Mp40Model(AbstractClientHandler client) {
        // Binds this model to the item held by the MP40 registry entry.
        super(client, ItemRegistries.MP40.get());
    }

    

    @Override
    public boolean canReload(Player player) {
        // `getIndexForItem` yields -1 when no slot holds an MP40 magazine, so reloading is allowed
        // only while at least one such magazine is in the inventory.
        return InventoryUtils.getIndexForItem(player,ItemRegistries.MP40MAG.get()) != -1;
    }

    @Override
    public void reload(Player player) {
        // An empty magazine path on the held stack counts as no magazine fitted, which selects the
        // longer 125-tick no-mag reload with hammer cocking; otherwise the 60-tick swap animation
        // plays.
        if(NBTUtils.getMagPath(player.getMainHandItem()).equals(""))
            {animator.setAnimation(RELOAD_NO_MAG); 
             animator.play();}
        else 
            {animator.setAnimation(RELOAD_WITH_MAG); 
             animator.play();}
    }

    @Override
    public Animation getLookAnimAnimation(Player player) {
        return LOOK;
    }

    @Override
    public Animation getKickbackAnimAnimation(Player player) {
        // The kickback action plays the `HIT` animation, a melee strike whose damage is applied at
        // tick 28 in `onAnimationTick`.
        return HIT;
    }

    @Override
    public Animation getMagOutAnimAnimation(Player player) {
        return MAGOUT;
    }

    @Override
    public void cooldownFinished(Player player) {
        
    }

    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        // Both arms are posed on the player model while this gun is held.
        return PlayerPoseHandlers.TWO_HANDED;
    }

    @Override
    public JgPlayerPose getPose(Player player) {
        // The checks run in priority order. Aim progress above 0.5 wins over everything, and
        // sprinting wins over reloading. A player who reloads while sprinting therefore shows
        // `RUNNING`, and one who aims at progress 0.6 during a reload shows `AIMING`.
        if(client.getAimHandler().getProgress(item) > 0.5) return PlayerPoses.AIMING;
        if(player.isSprinting()) return PlayerPoses.RUNNING;
        // The reload pose is chosen only while one of the two reload animations is the animator's
        // current animation; `MAGOUT` and `LOOK` fall through to `HOLDINGGUN`.
        if(animator.getAnimation() == RELOAD_WITH_MAG || animator.getAnimation() == RELOAD_NO_MAG)
            return PlayerPoses.RELOADING;
        return PlayerPoses.HOLDINGGUN;
    }

    @Override
    public void initParts() {
        // Each part takes a name, three translation values and three rotation values. `aim`,
        // `sprint` and `recoil` are not applied directly; `render` interpolates towards them by
        // aim, sprint or cooldown progress.
        addPart(new JgModelPart("aim",-0.27820045f,0.43800086f,0.557995f,-0.05934131f,-0.03490658f,0f));
        addPart(new JgModelPart("all",-0.45999983f,0.13999999f,0.43999985f,0f,0f,0f));
        addPart(new JgModelPart("gun",0.6639994f,-0.7819995f,-1.2599992f,0.06981317f,0.034906585f,0f));
        // Parts given all-zero values leave the matrix unchanged at rest, so any movement they add
        // comes from animation keyframes.
        addPart(new JgModelPart("gunwithhammer",0f,0f,0f,0f,0f,0f));
        addPart(new JgModelPart("hammer",0f,0f,0f,0f,0f,0f));
        addPart(new JgModelPart("leftarm",-0.100000076f,-0.17999999f,-0.71999955f,0f,-1.2217312f,0f));
        addPart(new JgModelPart("leftarmgun",0f,0f,0f,0f,0f,0f));
        addPart(new JgModelPart("leftarmmag",0f,0f,0f,0f,0f,0f));
        addPart(new JgModelPart("mag",0f,0f,0f,0f,0f,0f));
        addPart(new JgModelPart("muzzle",0.65999967f,-0.5399998f,-2.1599984f,0f,0f,0f));
        // Recoil is a small backward offset that `render` blends in by cooldown percent, so it is
        // strongest right after a shot.
        addPart(new JgModelPart("recoil",-1.6298145E-9f,0.0019999966f,0.048000053f,0f,0f,0f));
        // Rest value for a part named `recoilaccumulation`; nothing in this class reads it by
        // name.
        addPart(new JgModelPart("recoilaccumulation",0f,0f,0.09999999f,0f,0f,0f));
        addPart(new JgModelPart("rightarm",0.040000014f,-0.23999998f,-0.19999993f,-0.52359873f,0.17453296f,0.6981318f));
        addPart(new JgModelPart("rightarmgun",0f,0f,0f,0f,0f,0f));
        addPart(new JgModelPart("rightarmgunpump",0f,0f,0f,0f,0f,0f));
        // Sprint target transform, blended in by the sprint handler's progress so the gun swings
        // aside while running.
        addPart(new JgModelPart("sprint",1.1599993f,0.28f,0f,-0.24434608f,0.9075716f,0f));
    }

    @Override
    public void initAnimations() {
        // Inspect animation over 110 ticks. Both arm parts ease to a first pose by tick 10 and
        // hold it until 50, because the keyframes at 10 and 50 are identical. They then move to a
        // second pose at 60, hold it until 100, and return to zero at 110. Each keyframe lists a
        // part, its tick, an easing name and three values.
        LOOK = new Animation("Look")
        .translate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 10, "easeInOutSine", -0.22000003f, -1.4901161E-8f, 0.45999983f)
        .rotate(getPart("leftarm"), 10, "easeInOutSine", 0.3490658f, 0f, 0f)
        .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.26000002f, -0.4799998f, 0.3799999f)
        .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.4886921f, 0.24434613f, 0f)
        .translate(getPart("leftarm"), 50, "easeInOutSine", -0.22000003f, -1.4901161E-8f, 0.45999983f)
        .rotate(getPart("leftarm"), 50, "easeInOutSine", 0.3490658f, 0f, 0f)
        .translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.26000002f, -0.4799998f, 0.3799999f)
        .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.4886921f, 0.24434613f, 0f)
        .translate(getPart("leftarm"), 60, "easeInOutSine", -0.05999998f, -0.5999997f, 0.5399998f)
        .rotate(getPart("leftarm"), 60, "easeInOutSine", 0.48869208f, 0.4886921f, 0f)
        .translate(getPart("rightarmgun"), 60, "easeInOutSine", 1.459999f, -0.15999998f, 0.37999994f)
        .rotate(getPart("rightarmgun"), 60, "easeInOutSine", 0.48869213f, 0.6283186f, -0.6632252f)
        .translate(getPart("leftarm"), 100, "easeInOutSine", -0.05999998f, -0.5999997f, 0.5399998f)
        .rotate(getPart("leftarm"), 100, "easeInOutSine", 0.48869208f, 0.4886921f, 0f)
        .translate(getPart("rightarmgun"), 100, "easeInOutSine", 1.459999f, -0.15999998f, 0.37999994f)
        .rotate(getPart("rightarmgun"), 100, "easeInOutSine", 0.48869213f, 0.6283186f, -0.6632252f)
        .translate(getPart("leftarm"), 110, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("leftarm"), 110, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 110, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("rightarmgun"), 110, "easeInOutSine", 0f, 0f, 0f)
        .end();
        
        // Melee strike lasting 51 ticks. The arms draw back over ticks 3–12, and by 17 the gun has
        // turned about its y axis. `all` then pushes forward at 22 and lunges with an
        // `easeInOutBack` overshoot at 27. That lunge brackets the swing sound at tick 24 and the
        // hit at tick 28 triggered in `onAnimationTick`. Everything returns to zero by tick 51.
        HIT = new Animation("Hit")
        .translate(getPart("all"), 0, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("all"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("gun"), 0, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("gun"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarm"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 3, "easeInOutSine", -0.28800002f, 0.091999985f, 0.059999935f)
        .translate(getPart("rightarm"), 3, "easeInOutSine", 0f, 0f, -0.056f)
        .translate(getPart("leftarm"), 6, "easeInOutSine", -0.4859998f, 0.08399999f, 0.21999985f)
        .translate(getPart("rightarm"), 6, "easeInOutSine", 0f, 0f, -0.112f)
        .translate(getPart("leftarm"), 9, "easeInOutSine", -0.47733307f, 0.07599999f, 0.4599997f)
        .translate(getPart("rightarm"), 9, "easeInOutSine", -0.04f, 0f, -0.16800001f)
        .translate(getPart("leftarm"), 12, "easeInOutSine", -0.29866648f, 0.06799999f, 0.6799996f)
        .translate(getPart("rightarm"), 12, "easeInOutSine", -0.059999995f, 0f, -0.224f)
        .translate(getPart("all"), 17, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("all"), 17, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 17, "easeInOutSine", -0.04f, 0.059999995f, 0.69999963f)
        .translate(getPart("gun"), 17, "easeInOutSine", 0f, 0f, -0.26000002f)
        .rotate(getPart("gun"), 17, "easeInOutSine", 0f, 3.1066813f, 0f)
        .translate(getPart("rightarm"), 17, "easeInOutSine", 0f, 0f, -0.28f)
        .translate(getPart("all"), 22, "easeInOutSine", 0f, 0f, 0.55999976f)
        .rotate(getPart("all"), 22, "easeInOutSine", 0.034906585f, 0f, 0f)
        .translate(getPart("all"), 27, "easeInOutBack", 0.019999985f, -0.35999992f, 0.49999982f)
        .rotate(getPart("all"), 27, "easeInOutBack", 0.41887897f, 0.10471975f, 0f)
        .translate(getPart("all"), 32, "easeInOutSine", 0.019999985f, -0.35999992f, 0.49999982f)
        .rotate(getPart("all"), 32, "easeInOutSine", 0.41887897f, 0.10471975f, 0f)
        .translate(getPart("leftarm"), 32, "easeInOutSine", -0.054485157f, 0.06044799f, 0.69887966f)
        .translate(getPart("gun"), 32, "easeInOutSine", 0f, 0f, -0.25708804f)
        .rotate(getPart("gun"), 32, "easeInOutSine", 0f, 3.0718868f, 0f)
        .translate(getPart("rightarm"), 32, "easeInOutSine", -0.0033599623f, 0f, -0.27686405f)
        .translate(getPart("leftarm"), 35, "easeInOutSine", -0.20627867f, 0.011275355f, 0.72917086f)
        .translate(getPart("rightarm"), 35, "easeInOutSine", -0.0026879697f, 0f, -0.22149125f)
        .translate(getPart("leftarm"), 38, "easeInOutSine", -0.51269084f, 0.0062687933f, 0.5293277f)
        .translate(getPart("rightarm"), 38, "easeInOutSine", -0.022015978f, 0f, -0.16611844f)
        .translate(getPart("leftarm"), 41, "easeInOutSine", -0.46179378f, 0.0041791955f, 0.2728852f)
        .translate(getPart("rightarm"), 41, "easeInOutSine", -0.014677318f, 0f, -0.11074562f)
        .translate(getPart("all"), 51, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("all"), 51, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 51, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("gun"), 51, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("gun"), 51, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarm"), 51, "easeInOutSine", 0f, 0f, 0f)
        .end();
        
        // Magazine swap lasting 60 ticks, used when a magazine is already fitted. `leftarmmag`
        // moves out to its offset by tick 20, holds until 40, and comes back by 50. The clip-out
        // sound fires at tick 5, and the clip-in sound plus `changeMag` fire at tick 44, while the
        // magazine is returning. `rightarmgunpump` gets small one-tick jolts around ticks 12 and
        // 52 to suggest impacts.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
        .translate(getPart("hammer"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarmmag"), 0, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("leftarmmag"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 10, "easeInOutSine", 0.02f, -0.20000002f, 0.039999984f)
        .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.4199999f, 0.16000001f, 0.02f)
        .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0f, 0f, -0.41887897f)
        .translate(getPart("rightarmgunpump"), 11, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgunpump"), 12, "easeInOutSine", 0f, -0.02f, 0.0042999927f)
        .translate(getPart("rightarmgunpump"), 13, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgunpump"), 16, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgunpump"), 18, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarmmag"), 20, "easeInOutSine", -0.45999983f, -0.5199998f, 0f)
        .translate(getPart("leftarm"), 40, "easeInOutSine", 0.02f, -0.20000002f, 0.039999984f)
        .translate(getPart("leftarmmag"), 40, "easeInOutSine", -0.45999983f, -0.5199998f, 0f)
        .translate(getPart("rightarmgunpump"), 48, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 50, "easeInOutSine", 0.08153845f, -0.092307694f, 0.039999984f)
        .translate(getPart("leftarmmag"), 50, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.4199999f, 0.16000001f, 0.02f)
        .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0f, 0f, -0.41887897f)
        .translate(getPart("rightarmgunpump"), 52, "easeInOutSine", 0f, 0.015699996f, 9.2449896E-4f)
        .translate(getPart("rightarmgunpump"), 56, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 60, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarmmag"), 60, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 60, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("rightarmgun"), 60, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgunpump"), 60, "easeInOutSine", 0f, 0f, 0f)
        .end();

        // Reload from empty lasting 125 ticks. The left arm pulls `hammer` back by tick 20 with an
        // `easeOutBack` overshoot, and the first cocking sound fires at tick 14. A fresh magazine
        // moves out over ticks 45–55 and in by 85, with `loadMag` at tick 62 and the clip-in sound
        // at 80. The hammer is released over ticks 110–115, with the last cocking sound at 114.
        // All parts return to zero by 125.
        RELOAD_NO_MAG = new Animation("Reload no mag")
        .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("hammer"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarmmag"), 0, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("leftarmmag"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 10, "easeInOutSine", -0.17999999f, -0.33999994f, 0f)
        .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0f, 0f, 0.4537855f)
        .translate(getPart("hammer"), 10, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 10, "easeInOutSine", -0.09999999f, 0.07999999f, 0.18f)
        .translate(getPart("rightarmgunpump"), 18, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("hammer"), 20, "easeOutBack", 0f, -2.3283064E-10f, 0.18600002f)
        .translate(getPart("leftarm"), 20, "easeOutBack", -0.09999999f, 0.07999999f, 0.35999992f)
        .translate(getPart("rightarmgunpump"), 22, "easeInOutSine", 0f, 0f, 0.02f)
        .translate(getPart("hammer"), 25, "easeInOutSine", 0f, -2.3283064E-10f, 0.18600002f)
        .translate(getPart("leftarm"), 25, "easeInOutSine", -0.09999999f, 0.07999999f, 0.35999992f)
        .translate(getPart("rightarmgunpump"), 26, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 35, "easeInOutSine", -0.17999999f, -0.33999994f, 0f)
        .rotate(getPart("rightarmgun"), 35, "easeInOutSine", 0f, 0f, 0.4537855f)
        .translate(getPart("hammer"), 35, "easeOutSine", 0f, 0.008f, 0.18600002f)
        .translate(getPart("leftarm"), 35, "easeOutSine", -0.09999999f, 0.13999999f, 0.35999992f)
        .translate(getPart("rightarmgun"), 45, "easeInOutSine", 0.4199999f, 0.16000001f, 0.02f)
        .rotate(getPart("rightarmgun"), 45, "easeInOutSine", 0f, 0f, -0.41887897f)
        .translate(getPart("leftarmmag"), 45, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarmmag"), 55, "easeInOutSine", -0.45999983f, -0.5199998f, 0f)
        .translate(getPart("leftarm"), 75, "easeInOutSine", 0.02f, -0.20000002f, 0.039999984f)
        .translate(getPart("leftarmmag"), 75, "easeInOutSine", -0.45999983f, -0.5199998f, 0f)
        .translate(getPart("rightarmgunpump"), 83, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 85, "easeInOutSine", 0.4199999f, 0.16000001f, 0.02f)
        .rotate(getPart("rightarmgun"), 85, "easeInOutSine", 0f, 0f, -0.41887897f)
        .translate(getPart("leftarmmag"), 85, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgunpump"), 87, "easeInOutSine", 0f, 0.015699996f, 9.2449896E-4f)
        .translate(getPart("leftarm"), 88, "easeInOutSine", 0.09999999f, -0.059999995f, 0.039999984f)
        .rotate(getPart("leftarm"), 88, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgunpump"), 91, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 95, "easeInOutSine", -0.079999976f, -0.11999997f, 0.09999999f)
        .rotate(getPart("rightarmgun"), 95, "easeInOutSine", 0f, 0f, 0.27925265f)
        .translate(getPart("leftarmmag"), 95, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 105, "easeInOutSine", -0.31999996f, 0.13999997f, 0.6399997f)
        .rotate(getPart("leftarm"), 105, "easeInOutSine", 0.27925268f, -0.13962632f, 0f)
        .translate(getPart("hammer"), 110, "easeInOutSine", 0f, 0.008f, 0.18600002f)
        .translate(getPart("rightarmgunpump"), 111, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("hammer"), 112, "easeInOutSine", 0f, -2.3283064E-10f, 0.18600002f)
        .translate(getPart("rightarmgunpump"), 114, "easeInOutSine", 0f, -0.03948991f, 3.0036783E-5f)
        .translate(getPart("rightarmgun"), 115, "easeInOutSine", -0.0650025f, -0.11160137f, 0.097600386f)
        .rotate(getPart("rightarmgun"), 115, "easeInOutSine", 0f, 0f, 0.25831223f)
        .translate(getPart("hammer"), 115, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 115, "easeInBack", -0.2f, 0.039999984f, 0.43999988f)
        .rotate(getPart("leftarm"), 115, "easeInBack", 0.034906566f, -0.13962632f, 0f)
        .translate(getPart("rightarmgunpump"), 118, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 125, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("rightarmgun"), 125, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("hammer"), 125, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 125, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("leftarm"), 125, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarmmag"), 125, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("leftarmmag"), 125, "easeInOutSine", 0f, 0f, 0f)
        .end();

        // Magazine removal lasting 30 ticks. At tick 5 `onAnimationTick` plays the clip-out sound
        // and restores the magazine to the player. At tick 19, one tick before `leftarmmag`
        // reaches its offset, it clears the gun's magazine path. From then on `render` stops
        // drawing the magazine and `reload` chooses the no-mag animation.
        MAGOUT = new Animation("Mag out")
        .translate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("hammer"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarmmag"), 0, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("leftarmmag"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 10, "easeInOutSine", 0.02f, -0.20000002f, 0.039999984f)
        .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.4199999f, 0.16000001f, 0.02f)
        .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0f, 0f, -0.41887897f)
        .translate(getPart("rightarmgunpump"), 11, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgunpump"), 12, "easeInOutSine", 0f, -0.02f, 0.0042999927f)
        .translate(getPart("rightarmgunpump"), 13, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgunpump"), 16, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgunpump"), 18, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarm"), 20, "easeInOutSine", 0.02f, -0.20000002f, 0.039999984f)
        .rotate(getPart("leftarm"), 20, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("hammer"), 20, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarmmag"), 20, "easeInOutSine", -0.45999983f, -0.5199998f, 0f)
        .rotate(getPart("leftarmmag"), 20, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgunpump"), 20, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 20, "easeInOutSine", 0.4199999f, 0.16000001f, 0.02f)
        .rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0f, 0f, -0.41887897f)
        .translate(getPart("leftarm"), 30, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("leftarm"), 30, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("hammer"), 30, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("leftarmmag"), 30, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgunpump"), 30, "easeInOutSine", 0f, 0f, 0f)
        .translate(getPart("rightarmgun"), 30, "easeInOutSine", 0f, 0f, 0f)
        .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0f, 0f, 0f)
        .end();
    }

    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl,
            PoseStack matrix, int light) {

        // The outer push keeps every transform below local to this gun, so the caller's matrix is
        // unchanged after the final pop.
        matrix.pushPose(); {
            
            // This easing feeds only `shootAndRecoilTransformation`; the variable is reused for
            // the hammer further down.
            Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");

            shootAndRecoilTransformation(matrix, easing);

            // Cooldown percent for this item at index 0 drives both the recoil blend here and the
            // hammer kick below, so both move in step with each shot.
            float shootProgress = client.getClient().getCooldownHandler().getCooldownPercent(item, 0);
            lerpToTransform("recoil", matrix, shootProgress);
            // With default rendering on, the full recoil transform is applied a second time on top
            // of the cooldown-weighted blend.
            if(client.getClient().shouldRenderDefault()) traslateRotate("recoil",matrix);
            

            // Transforms applied here, before `all`, `aim` and `sprint`, wrap every piece drawn
            // below: breathing sway, the base `all` offset, and the aim and sprint blends.
            breath(matrix, 0.01f);

            traslateRotate("all", matrix);
            // Aim progress of 0 keeps the hip position, and 1 reaches the full `aim` transform;
            // values between interpolate.
            lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.getItem()));
            lerpToTransform("sprint", matrix, client.getClient().getSprintHandler().getProgress(stack.getItem()));

            // RIGHT ARM {
            matrix.pushPose(); {
                // The right arm follows the gun-holding part and its jolt part before its own rest
                // transform, so reload keyframes on `rightarmgun` carry the arm with the weapon.
                traslateRotate("rightarmgun", matrix);
                traslateRotate("rightarmgunpump", matrix);
                traslateRotate("rightarm", matrix);
                RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.getClient().playerRenderer);
            } matrix.popPose();
            // } LEFT ARM {
            matrix.pushPose(); {
                // The left arm follows `leftarmmag`, so the hand travels with the magazine offsets
                // during reloads.
                traslateRotate("leftarmgun", matrix);
                traslateRotate("leftarmmag", matrix);
                traslateRotate("leftarm", matrix);
                RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.getClient().playerRenderer);
            } matrix.popPose();
            // }
            // GUN {
            matrix.pushPose(); {
                // The gun applies the same `rightarmgun` and `rightarmgunpump` chain as the right
                // arm, which keeps the weapon seated in that hand while it is animated.
                traslateRotate("leftarmgun", matrix);
                traslateRotate("rightarmgun", matrix);
                traslateRotate("rightarmgunpump", matrix);
                traslateRotate("gun",matrix);
                RenderHelper.renderItem(matrix, stack, buffer, light);
            } matrix.popPose();
            // }
            // LEFT MAG{
            if(!NBTUtils.getMagPath(stack).equals("")) {
                matrix.pushPose(); {
                    traslateRotate("leftarmmag",matrix);
                    traslateRotate("leftarmgun", matrix);
                    traslateRotate("rightarmgun", matrix);
                    traslateRotate("rightarmgunpump", matrix);
                    traslateRotate("gun", matrix);
                    traslateRotate("mag",matrix);
                    // A new MP40 magazine stack is built on each frame only as a model to draw; it
                    // is not added to any inventory.
                    RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.MP40MAG.get()), buffer, light);
                } matrix.popPose();
            }
            // }
            // HAMMER {
            matrix.pushPose(); {
                easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
                // The hammer kicks along z by the sine of the eased cooldown scaled by 0.15. At
                // shootProgress 0 the offset is sin(0) = 0, and if the easing returns 1 at full
                // progress the offset is sin(0.15), about 0.149.
                matrix.translate(0, 0, Math.sin(easing.get(shootProgress)*0.15f));
                traslateRotate("leftarmgun", matrix);
                traslateRotate("rightarmgun", matrix);
                traslateRotate("rightarmgunpump", matrix);
                traslateRotate("gun",matrix);
                // The hammer follows the full gun chain plus its own parts, so it stays on the gun
                // and also takes the cocking keyframes from `RELOAD_NO_MAG`.
                traslateRotate("gunwithhammer", matrix);
                traslateRotate("hammer", matrix);
                RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:item/special/mp40_hammer");
                
            } matrix.popPose();
            // }

            muzzleFlash(matrix, impl);
        } matrix.popPose();
    }
    
    @Override
    public void onAnimationEnd(Animation anim) {
        // The held stack's baked model is rebuilt after every animation, so magazine changes made
        // during a reload or removal show on the item before the base class finishes its end
        // handling.
        BakedModelHandler.INSTANCE.update(Utils.handStack());
        super.onAnimationEnd(anim);
    }

    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        // Wraps the original baked model in the MP40-specific model used for display.
        return new Mp40ModModel(origin);
    }
    
    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        // Event selection reads the animator's current animation, not the `anim` argument. Each
        // event fires when `tick` equals its listed value exactly.
        Animation animation = animator.getAnimation();

        if(animation == HIT)
        {
            // Swing sound at tick 24, then the melee hit at tick 28 with argument 4, both during
            // the forward lunge of `HIT`.
            if(tick == 24)
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            else if(tick == 28)
                MeleeHelper.hit(client, 4);
        }
        else if(animation == RELOAD_WITH_MAG)
        {
            // The clip-out sound plays at tick 5, as the left arm starts toward the magazine.
            if(tick == 5)
                Utils.playSoundOnServer(SoundRegistries.MP40_CLIPOUT.get());
            // At tick 44 the magazine on the hand stack is swapped for a new MP40 magazine, while
            // the `leftarmmag` offset is returning to zero.
            if(tick == 44) {
                Utils.playSoundOnServer(SoundRegistries.MP40_CLIPIN.get());
                ReloadUnloadUtils.changeMag(ItemRegistries.MP40MAG.get(), Utils.handStack());
            }
        }
        else if(animation == RELOAD_NO_MAG)
        {
            // Ticks are tested in rising order within one chain, so at most one event fires per
            // call. Tick 14 plays first cocking, 62 loads a magazine, 80 plays the clip-in sound
            // and 114 plays last cocking.
            if(tick == 14)
                Utils.playSoundOnServer(SoundRegistries.MP40COKING_FIRST.get());
            else if(tick == 62)
                ReloadUnloadUtils.loadMag(ItemRegistries.MP40MAG.get());
            else if(tick == 80) Utils.playSoundOnServer(SoundRegistries.MP40_CLIPIN.get());
            else if(tick == 114) Utils.playSoundOnServer(SoundRegistries.MP40COKING_LAST.get());
        }
        else if(animation == MAGOUT) {
            // At tick 5 the clip-out sound plays and the fitted magazine is given back through
            // `restoreMag`.
            if(tick == 5)
            {Utils.playSoundOnServer(SoundRegistries.MP40_CLIPOUT.get());
             ReloadUnloadUtils.restoreMag(Utils.handStack());}
            // At tick 19 the magazine is set with an empty path, the value `render` and `reload`
            // treat as no magazine.
            if(tick == 19) ReloadUnloadUtils.setMag("",0);
        }

    }

    @Override
    public List<Animation> getAnimations() {
        // `List.of` throws `NullPointerException` on null elements, so this must run only after
        // `initAnimations` has assigned all five fields.
        return List.of(LOOK,HIT,RELOAD_WITH_MAG,RELOAD_NO_MAG,MAGOUT);
    }
}
