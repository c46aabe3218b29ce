/*
 * Drives the first-person MP5 view. It registers named model parts with rest offsets, builds five
 * keyframed animations over those parts, and draws the arms, gun, magazine and hammer by stacking
 * part transforms on a PoseStack. Reload, look, melee and mag-out requests go through the
 * inherited animator, and onAnimationTick fires sounds and magazine changes at fixed ticks of
 * those animations. The held stack's mag path is the shared state: reload picks its animation by
 * it, render draws the magazine only when it is non-empty, and the tick callbacks change it.
 * initParts must run before initAnimations, which looks parts up by name.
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
import com.pritedex.oldguns.client.model.item.Mp5ModModel;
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
 * Runs on the client; the animator, client, item, part lookup and render helpers such as
 * traslateRotate, lerpToTransform, breath and muzzleFlash come from the superclass.
 */
public class Mp5Model extends AbstractGunModel {
    /**
     * Built by initAnimations and null until then. They are compared by reference in getPose and
     * onAnimationTick, so each must be the same instance that was handed to the animator.
     */
    Animation LOOK;

    Animation HIT;

    /**
     * The two reload variants share the same keyframe timing and length of 110 ticks. reload
     * chooses between them, and onAnimationTick gives them different magazine handling at tick 78.
     */
    Animation RELOAD_WITH_MAG;
    Animation RELOAD_NO_MAG;

    /**
     * Mag-out animation, 30 ticks long. It only moves parts; the magazine is cleared from the
     * stack by onAnimationTick at tick 19.
     */
    Animation MAGOUT;

    /**
     * Binds this model to the MP5 item; canReload and the reload callbacks separately work with
     * the MP5MAG item.
     */
    public Mp5Model(AbstractClientHandler client) {
        super(client, ItemRegistries.MP5.get());
    }

    /**
     * A reload is allowed when getIndexForItem finds an MP5 magazine anywhere in the player's
     * inventory, that is, any index other than -1. How much ammo that magazine holds is not
     * checked here.
     */
    @Override
    public boolean canReload(Player player) {
        return InventoryUtils.getIndexForItem(player, ItemRegistries.MP5MAG.get()) != -1;
    }

    @Override
    public void reload(Player player) {
        // An empty mag path on the held item is the same condition under which render skips
        // drawing a magazine, so the sequence with no MP5MAGOUT sound that calls loadMag instead
        // of changeMag is played. Example: right after MAGOUT's tick 19 sets the path to "", the
        // next reload takes this branch.
        if(NBTUtils.getMagPath(player.getMainHandItem()).equals("")) {
            animator.setAnimation(RELOAD_NO_MAG);
            animator.play();
        } else {
            animator.setAnimation(RELOAD_WITH_MAG);
            animator.play();
        }
    }

    /**
     * These three getters return fixed animations and ignore the player argument, so the same
     * instance is played for every player.
     */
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
        return MAGOUT;
    }

    /**
     * Nothing extra happens when the shot cooldown ends; recoil and hammer motion are derived from
     * the cooldown percent inside render instead.
     */
    @Override
    public void cooldownFinished(Player player) {}

    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        return PlayerPoseHandlers.TWO_HANDED;
    }

    @Override
    public JgPlayerPose getPose(Player player) {
        // Checks run in priority order: aim progress above 0.5 wins over sprinting, which wins
        // over an active reload. Example: a player at aim progress 0.7 in mid-reload gets AIMING,
        // and a sprinting player at aim 0.3 gets RUNNING even while a reload plays.
        if(client.getAimHandler().getProgress(item) > 0.5) return PlayerPoses.AIMING;
        if(player.isSprinting()) return PlayerPoses.RUNNING;
        // LOOK, HIT and MAGOUT are not listed here, so during them the pose falls through to
        // HOLDINGGUN.
        if(animator.getAnimation() == RELOAD_WITH_MAG || animator.getAnimation() == RELOAD_NO_MAG) return PlayerPoses.RELOADING;
        return PlayerPoses.HOLDINGGUN;
    }

    @Override
    public void initParts() {
//Creating parts
        addPart(new JgModelPart("aim", -0.32800043f, 0.47200018f, 0.43599707f, -0.097738534f, -0.03490658f, 0.0f));
        // all is applied once in render's outer frame, so it shifts every drawn piece; HIT
        // animates it to swing the whole view.
        addPart(new JgModelPart("all", -0.41999987f, 0.16f, 0.28f, 0.0f, 0.0f, 0.0f));
        // gun is applied only to the gun, magazine and hammer, after the arm animation parts, so
        // its offset places the item within the frame of the animated hands.
        addPart(new JgModelPart("gun", 0.6819994f, -0.7819995f, -1.0399994f, 0.10471975f, 0.034906585f, 0.0f));
        addPart(new JgModelPart("gunwithhammer", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("hammer", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("leftarm", -0.100000076f, -0.17999999f, -0.5399997f, 0.0f, -1.2217312f, 0.0f));
        addPart(new JgModelPart("leftarmgun", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("leftarmhammer", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("leftarmmag", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("mag", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("muzzle", 0.67999965f, -0.5399998f, -1.9399986f, 0.0f, 0.0f, 0.0f));
        // recoil is moved toward by the cooldown percent in render, and applied again in full when
        // shouldRenderDefault is true.
        addPart(new JgModelPart("recoil", 0.0f, 0.0f, 0.059999995f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("recoilaccumulation", 0.0f, 0.0f, 0.09999999f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("rightarm", 0.040000014f, -0.23999998f, -0.1399999f, -0.52359873f, 0.17453296f, 0.6981318f));
        addPart(new JgModelPart("rightarmgun", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("rightarmgunpump", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        // aim and sprint are not applied directly; render blends toward them by the aim and sprint
        // handlers' progress for the held item.
        addPart(new JgModelPart("sprint", 0.99999934f, 0.28f, 0.0f, -0.24434608f, 0.9075716f, 0.0f));
    }

    /**
     * Keyframes are given as part, tick, easing name and three values. Every animation opens and
     * closes with zero keyframes for each part it touches, so the view is back at rest when it
     * ends. LOOK moves the gun one way by tick 10 and holds it until 50, swings it to the other
     * side by 60 and holds until 100, then returns to zero at 110.
     */
    @Override
    public void initAnimations() {
//Init Animations
        LOOK = new Animation("Look")
.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.79999954f, 0.43999985f, 0.20000002f)
.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0f, 0.0f, -0.7330385f)
.translate(getPart("leftarm"), 10, "easeInOutSine", 0.13999997f, 0.16f, 0.17999999f)
.translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.79999954f, 0.43999985f, 0.20000002f)
.rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.0f, 0.0f, -0.7330385f)
.translate(getPart("leftarm"), 50, "easeInOutSine", 0.13999997f, 0.16f, 0.17999999f)
.translate(getPart("rightarmgun"), 60, "easeInOutSine", -0.6799998f, -0.10000001f, 0.14f)
.rotate(getPart("rightarmgun"), 60, "easeInOutSine", 0.0f, -0.17453289f, 0.38397235f)
.translate(getPart("leftarm"), 60, "easeInOutSine", -0.37999994f, 0.31999996f, 0.32f)
.translate(getPart("rightarmgun"), 100, "easeInOutSine", -0.6799998f, -0.10000001f, 0.14f)
.rotate(getPart("rightarmgun"), 100, "easeInOutSine", 0.0f, -0.17453289f, 0.38397235f)
.translate(getPart("leftarm"), 100, "easeInOutSine", -0.37999994f, 0.31999996f, 0.32f)
.translate(getPart("rightarmgun"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.rotate(getPart("rightarmgun"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.end();


        // Melee swing lasting 47 ticks. The arms pull back through tick 12. At tick 15 the whole
        // view is lifted and the gun part is rotated, and tick 20 eases with easeInOutBack into a
        // pose that is held until 28. The arms then settle by 47. onAnimationTick plays the swing
        // sound at 15 and calls MeleeHelper.hit at 18, inside the 15-to-20 swing.
        HIT = new Animation("Hit")
.translate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.rotate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("gun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.rotate(getPart("gun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarm"), 3, "easeInOutSine", 0.0f, 0.0f, -0.09599996f)
.translate(getPart("leftarm"), 3, "easeInOutSine", -0.32399997f, 0.0f, -0.076000005f)
.translate(getPart("rightarm"), 6, "easeInOutSine", -0.11999998f, 0.0f, -0.19199993f)
.translate(getPart("leftarm"), 6, "easeInOutSine", -0.5129998f, 0.0f, 0.10799995f)
.translate(getPart("leftarm"), 9, "easeInOutSine", -0.5219997f, -0.02f, 0.27199993f)
.translate(getPart("leftarm"), 12, "easeInOutSine", -0.32099986f, -0.06999999f, 0.3459999f)
.translate(getPart("all"), 15, "easeInOutSine", -0.6399997f, -0.7599996f, 0.79999954f)
.rotate(getPart("all"), 15, "easeInOutSine", 0.3839724f, 0.034906596f, 0.0f)
.translate(getPart("rightarm"), 15, "easeInOutSine", 0.0f, 0.0f, -0.4799998f)
.translate(getPart("gun"), 15, "easeInOutSine", 0.02f, 0.04f, -0.79999954f)
.rotate(getPart("gun"), 15, "easeInOutSine", 0.0f, 3.0368686f, -3.7252903e-09f)
.translate(getPart("leftarm"), 15, "easeInOutSine", -0.11999998f, 0.0f, 0.41999987f)
.translate(getPart("all"), 20, "easeInOutBack", -0.20000003f, -0.7199996f, 0.20000005f)
.rotate(getPart("all"), 20, "easeInOutBack", 0.52359873f, 0.034906596f, -1.1175871e-08f)
.translate(getPart("all"), 28, "easeInOutSine", -0.20000003f, -0.7199996f, 0.20000005f)
.rotate(getPart("all"), 28, "easeInOutSine", 0.52359873f, 0.034906596f, -1.1175871e-08f)
.translate(getPart("rightarm"), 28, "easeInOutSine", 0.0f, 0.0f, -0.4799998f)
.translate(getPart("gun"), 28, "easeInOutSine", 0.02f, 0.04f, -0.79999954f)
.rotate(getPart("gun"), 28, "easeInOutSine", 0.0f, 3.0368686f, -3.7252903e-09f)
.translate(getPart("leftarm"), 28, "easeInOutSine", -0.11999998f, 0.0f, 0.41999987f)
.translate(getPart("rightarm"), 31, "easeInOutSine", -0.059999995f, 0.0f, -0.38227192f)
.translate(getPart("leftarm"), 31, "easeInOutSine", -0.25556806f, 0.0f, 0.33448794f)
.translate(getPart("rightarm"), 34, "easeInOutSine", -0.08473f, 0.0f, -0.28498378f)
.translate(getPart("leftarm"), 34, "easeInOutSine", -0.49052584f, 0.0f, 0.24936083f)
.translate(getPart("rightarm"), 37, "easeInOutSine", -0.0959783f, 0.0f, -0.18827936f)
.translate(getPart("leftarm"), 37, "easeInOutSine", -0.46407408f, 0.0f, 0.10474444f)
.translate(getPart("all"), 47, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.rotate(getPart("all"), 47, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarm"), 47, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("gun"), 47, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.rotate(getPart("gun"), 47, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 47, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.end();


        // The gun tilts one way by tick 10, with a small pump move at 25, and tilts the other way
        // at 40. The left hand pulls leftarmmag out by 50, holds it until 70 and brings it back by
        // 80. The gun tilts back at 90, and everything is zero at 110. The events in
        // onAnimationTick sit at 15, 32, 78 and 98 against these keyframes, so moving a keyframe
        // usually means moving the matching tick there.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
.translate(getPart("hammer"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarmmag"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("hammer"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 10, "easeInOutSine", -0.31999996f, -0.31999996f, 0.13999999f)
.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0f, 0.0f, 0.4886921f)
.translate(getPart("leftarm"), 10, "easeInOutSine", -0.28f, 0.18f, 0.07999999f)
.translate(getPart("rightarmgunpump"), 18, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("hammer"), 20, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("rightarmgun"), 20, "easeInOutSine", -0.31999996f, -0.31999996f, 0.13999999f)
.rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0.0f, 0.0f, 0.4886921f)
.translate(getPart("leftarm"), 20, "easeInOutSine", -0.28f, 0.18f, 0.24000004f)
.translate(getPart("rightarmgunpump"), 25, "easeInOutSine", 0.0f, 0.0f, 0.02f)
.translate(getPart("hammer"), 30, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("leftarmmag"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 30, "easeInOutSine", -0.31999996f, -0.31999996f, 0.13999999f)
.rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0f, 0.0f, 0.4886921f)
.translate(getPart("rightarmgunpump"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 30, "easeInOutSine", -0.28f, 0.22000003f, 0.24000004f)
.translate(getPart("rightarmgunpump"), 38, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("hammer"), 40, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("leftarmmag"), 40, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 40, "easeInOutSine", 0.32f, 0.4199999f, 0.22000001f)
.rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.0f, 0.0f, -0.48869208f)
.translate(getPart("leftarm"), 40, "easeInOutSine", -0.09999997f, 0.07999999f, 0.3799999f)
.translate(getPart("rightarmgunpump"), 43, "easeInOutSine", 0.0f, -0.02f, 0.0f)
.translate(getPart("hammer"), 50, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("leftarmmag"), 50, "easeInOutSine", -0.4799998f, -0.3799999f, 0.0f)
.translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.32f, 0.4199999f, 0.22000001f)
.rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.0f, 0.0f, -0.48869208f)
.translate(getPart("rightarmgunpump"), 50, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 50, "easeInOutSine", -0.09999997f, 0.07999999f, 0.3799999f)
.translate(getPart("hammer"), 70, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("leftarmmag"), 70, "easeInOutSine", -0.4799998f, -0.3799999f, 0.0f)
.translate(getPart("rightarmgun"), 70, "easeInOutSine", 0.32f, 0.4199999f, 0.22000001f)
.rotate(getPart("rightarmgun"), 70, "easeInOutSine", 0.0f, 0.0f, -0.48869208f)
.translate(getPart("leftarm"), 70, "easeInOutSine", -0.09999997f, 0.07999999f, 0.3799999f)
.translate(getPart("rightarmgunpump"), 78, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("hammer"), 80, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("leftarmmag"), 80, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 80, "easeInOutSine", 0.32f, 0.4199999f, 0.22000001f)
.rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0.0f, 0.0f, -0.48869208f)
.translate(getPart("rightarmgunpump"), 80, "easeInOutSine", 0.0f, 0.019599915f, 0.0027000047f)
.translate(getPart("leftarm"), 80, "easeInOutSine", -0.09999997f, 0.07999999f, 0.3799999f)
.translate(getPart("rightarmgunpump"), 86, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("hammer"), 90, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("leftarmmag"), 90, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 90, "easeInOutSine", -0.29999998f, -0.13999997f, 0.22000001f)
.rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0.0f, 0.0f, 0.2792527f)
.translate(getPart("leftarm"), 90, "easeInOutSine", -0.28f, 0.31999996f, 0.24000002f)
.translate(getPart("hammer"), 93, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("hammer"), 96, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("leftarmmag"), 96, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 96, "easeInOutSine", -0.29999998f, -0.13999997f, 0.22000001f)
.rotate(getPart("rightarmgun"), 96, "easeInOutSine", 0.0f, 0.0f, 0.2792527f)
.translate(getPart("rightarmgunpump"), 96, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 96, "easeInOutSine", -0.28f, 0.31999996f, 0.24000002f)
.translate(getPart("hammer"), 100, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarmmag"), 100, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 100, "easeInOutSine", -0.29999998f, -0.13999997f, 0.22000001f)
.rotate(getPart("rightarmgun"), 100, "easeInOutSine", 0.0f, 0.0f, 0.2792527f)
.translate(getPart("rightarmgunpump"), 100, "easeInOutSine", 0.0f, -0.03943349f, 0.0027000047f)
.translate(getPart("leftarm"), 100, "easeInOutSine", -0.28f, -0.020000014f, 0.24000002f)
.translate(getPart("rightarmgunpump"), 104, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("hammer"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarmmag"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.rotate(getPart("rightarmgun"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgunpump"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.end();


        // Same timing as the reload with a magazine. The differences are the left arm's position
        // at tick 40, a single pump keyframe at 33 in place of those at 30, 38, 43 and 50, and a
        // slightly different pump offset at 100. leftarmmag still moves out and back here, but the
        // magazine is only drawn while the mag path is non-empty.
        RELOAD_NO_MAG = new Animation("Reload no mag")
.translate(getPart("hammer"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarmmag"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("hammer"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 10, "easeInOutSine", -0.31999996f, -0.31999996f, 0.13999999f)
.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0f, 0.0f, 0.4886921f)
.translate(getPart("leftarm"), 10, "easeInOutSine", -0.28f, 0.18f, 0.07999999f)
.translate(getPart("rightarmgunpump"), 18, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("hammer"), 20, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("rightarmgun"), 20, "easeInOutSine", -0.31999996f, -0.31999996f, 0.13999999f)
.rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0.0f, 0.0f, 0.4886921f)
.translate(getPart("leftarm"), 20, "easeInOutSine", -0.28f, 0.18f, 0.24000004f)
.translate(getPart("rightarmgunpump"), 25, "easeInOutSine", 0.0f, 0.0f, 0.02f)
.translate(getPart("hammer"), 30, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("leftarmmag"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 30, "easeInOutSine", -0.31999996f, -0.31999996f, 0.13999999f)
.rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0f, 0.0f, 0.4886921f)
.translate(getPart("leftarm"), 30, "easeInOutSine", -0.28f, 0.22000003f, 0.24000004f)
.translate(getPart("rightarmgunpump"), 33, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("hammer"), 40, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("leftarmmag"), 40, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 40, "easeInOutSine", 0.32f, 0.4199999f, 0.22000001f)
.rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.0f, 0.0f, -0.48869208f)
.translate(getPart("leftarm"), 40, "easeInOutSine", -0.28f, 0.22000003f, 0.24000004f)
.translate(getPart("hammer"), 50, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("leftarmmag"), 50, "easeInOutSine", -0.4799998f, -0.3799999f, 0.0f)
.translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.32f, 0.4199999f, 0.22000001f)
.rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.0f, 0.0f, -0.48869208f)
.translate(getPart("leftarm"), 50, "easeInOutSine", -0.09999997f, 0.07999999f, 0.3799999f)
.translate(getPart("hammer"), 70, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("leftarmmag"), 70, "easeInOutSine", -0.4799998f, -0.3799999f, 0.0f)
.translate(getPart("rightarmgun"), 70, "easeInOutSine", 0.32f, 0.4199999f, 0.22000001f)
.rotate(getPart("rightarmgun"), 70, "easeInOutSine", 0.0f, 0.0f, -0.48869208f)
.translate(getPart("leftarm"), 70, "easeInOutSine", -0.09999997f, 0.07999999f, 0.3799999f)
.translate(getPart("rightarmgunpump"), 78, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("hammer"), 80, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("leftarmmag"), 80, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 80, "easeInOutSine", 0.32f, 0.4199999f, 0.22000001f)
.rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0.0f, 0.0f, -0.48869208f)
.translate(getPart("rightarmgunpump"), 80, "easeInOutSine", 0.0f, 0.019599915f, 0.0027000047f)
.translate(getPart("leftarm"), 80, "easeInOutSine", -0.09999997f, 0.07999999f, 0.3799999f)
.translate(getPart("rightarmgunpump"), 86, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("hammer"), 90, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("leftarmmag"), 90, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 90, "easeInOutSine", -0.29999998f, -0.13999997f, 0.22000001f)
.rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0.0f, 0.0f, 0.2792527f)
.translate(getPart("leftarm"), 90, "easeInOutSine", -0.28f, 0.31999996f, 0.24000002f)
.translate(getPart("hammer"), 93, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("hammer"), 96, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("leftarmmag"), 96, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 96, "easeInOutSine", -0.29999998f, -0.13999997f, 0.22000001f)
.rotate(getPart("rightarmgun"), 96, "easeInOutSine", 0.0f, 0.0f, 0.2792527f)
.translate(getPart("rightarmgunpump"), 96, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 96, "easeInOutSine", -0.28f, 0.31999996f, 0.24000002f)
.translate(getPart("hammer"), 100, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarmmag"), 100, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 100, "easeInOutSine", -0.29999998f, -0.13999997f, 0.22000001f)
.rotate(getPart("rightarmgun"), 100, "easeInOutSine", 0.0f, 0.0f, 0.2792527f)
.translate(getPart("rightarmgunpump"), 100, "easeInOutSine", 0.0f, -0.038833514f, 0.0027000047f)
.translate(getPart("leftarm"), 100, "easeInOutSine", -0.28f, -0.020000014f, 0.24000002f)
.translate(getPart("rightarmgunpump"), 104, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("hammer"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarmmag"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.rotate(getPart("rightarmgun"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgunpump"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.end();


        // The gun tilts and the left hand reaches the magazine by tick 10, the pump dips at 13,
        // and the magazine part reaches its out position at 20. Everything is back at zero by 30.
        // onAnimationTick clears the mag path at 19, one tick before that out position, so the
        // magazine stops being drawn as the pull finishes.
        MAGOUT = new Animation("Mag out")
.translate(getPart("hammer"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarmmag"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("hammer"), 10, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.32f, 0.4199999f, 0.22000001f)
.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0f, 0.0f, -0.48869208f)
.translate(getPart("leftarmmag"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 10, "easeInOutSine", -0.09999997f, 0.07999999f, 0.3799999f)
.translate(getPart("rightarmgunpump"), 13, "easeInOutSine", 0.0f, -0.02f, 0.0f)
.translate(getPart("rightarmgunpump"), 18, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("hammer"), 20, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
.translate(getPart("rightarmgun"), 20, "easeInOutSine", 0.32f, 0.4199999f, 0.22000001f)
.rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0.0f, 0.0f, -0.48869208f)
.translate(getPart("rightarmgunpump"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarmmag"), 20, "easeInOutSine", -0.4799998f, -0.3799999f, 0.0f)
.translate(getPart("leftarm"), 20, "easeInOutSine", -0.09999997f, 0.07999999f, 0.3799999f)
.translate(getPart("hammer"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("rightarmgunpump"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarmmag"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.translate(getPart("leftarm"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
.end();


    }

    /**
     * The outer push wraps the view transforms that every piece shares: shot, recoil, breath, all,
     * aim and sprint. Each piece is then drawn inside its own push/pop, so its part transforms do
     * not leak into the next piece.
     */
    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        matrix.pushPose();
        // Used by shootAndRecoilTransformation; the variable is later reassigned to the elastic
        // easing for the hammer.
        Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");

        shootAndRecoilTransformation(matrix, easing);

        //recoil
        float shootProgress = client.getClient().getCooldownHandler().getCooldownPercent(item, 0.0f);
        // shootProgress is the item's cooldown percent at partial tick 0. Both the recoil blend
        // and the hammer offset below follow this same value.
        lerpToTransform("recoil", matrix, shootProgress);

        // When shouldRenderDefault is true, the full recoil transform is applied on top of the
        // cooldown-scaled one.
        if(client.getClient().shouldRenderDefault())
            traslateRotate("recoil", matrix);
        // The breathing sway is applied before all, so it moves every piece drawn afterwards.
        breath(matrix, 0.01f);
        traslateRotate("all", matrix);
        // Aim is applied before sprint, so sprint's offset is taken inside the aimed frame; both
        // scale with their handler's progress for the held item.
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.getItem()));
        lerpToTransform("sprint", matrix, client.getClient().getSprintHandler().getProgress(stack.getItem()));

        //Right arm
        matrix.pushPose();
        // The right arm takes the same rightarmgun and pump animation as the gun, then its own
        // rest part; it takes none of the left-hand parts.
        traslateRotate("rightarmgun", matrix);

        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarm", matrix);

        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.getClient().playerRenderer);
        matrix.popPose();

        //Left arm
        matrix.pushPose();
        // The left arm stacks leftarmgun, leftarmmag and leftarmhammer before its rest part, so
        // the hand follows the magazine during reloads and mag out.
        traslateRotate("leftarmgun", matrix);

        traslateRotate("leftarmmag", matrix);
        traslateRotate("leftarmhammer", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.getClient().playerRenderer);
        matrix.popPose();

        //render gun
        matrix.pushPose();
        // The gun takes both arms' gun parts and the pump, but not leftarmmag, so it stays in
        // place while the left hand pulls the magazine.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);

        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.popPose();

        //render mag
        if(!NBTUtils.getMagPath(stack).equals("")) {
            matrix.pushPose();

            traslateRotate("leftarmmag", matrix);
            traslateRotate("leftarmgun", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);

            traslateRotate("mag", matrix);
            // A new MP5MAG stack is created on each frame only to choose the model to draw.
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.MP5MAG.get()), buffer, light);
            matrix.popPose();
        }

        //render hammer
        matrix.pushPose();
        // The hammer is pushed along z, in the view frame and before any part transform, by
        // sin(easing(shootProgress) * 0.1). Example: an eased value of 1 gives sin(0.1), about
        // 0.0998, and 0 gives no offset.
        easing = EasingHandler.INSTANCE.getEasing("easeInOutElastic");
        matrix.translate(0, 0, Math.sin( easing.get(shootProgress) * 0.1f));

        // The hammer chain adds leftarmhammer but not leftarmmag, so it follows the gun and pump
        // but not the magazine pull.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmhammer", matrix);

        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("hammer", matrix);


        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:item/special/mp5_hammer");
        matrix.popPose();

        // The muzzle flash is drawn with the impl buffer inside the outer pose, so it inherits the
        // view transforms but none of the gun chain.
        muzzleFlash(matrix, impl);

        // Every inner push has its own pop, so this leaves the stack as it was received.
        matrix.popPose();
    }

    /**
     * Asks BakedModelHandler to update for the held stack before the superclass end handling runs.
     * This happens after every animation, including the reloads and mag out whose ticks changed
     * the stack's mag data.
     */
    @Override
    public void onAnimationEnd(Animation anim) {
        BakedModelHandler.INSTANCE.update(Utils.handStack());
        super.onAnimationEnd(anim);
    }

    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        return new Mp5ModModel(origin);
    }

    /**
     * Each event is keyed to one exact tick value compared with ==, and each is placed against the
     * keyframes built in initAnimations.
     */
    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {

        if(anim == HIT) {
            // The SWING sound plays at the tick-15 keyframe where the gun is raised;
            // MeleeHelper.hit is called with 4.0 at tick 18, while the view is still swinging
            // toward its tick-20 pose.
            if (tick == 15)
                Utils.playSoundOnServer(SoundRegistries.SWING.get());

            else if (tick == 18)
                MeleeHelper.hit(client, 4.0);

        } else if (anim == RELOAD_WITH_MAG) {
            // With a magazine attached, the order is: MP5BACK at 15, MP5MAGOUT at 32, MP5MAGIN
            // plus changeMag at 78 (just before leftarmmag returns to zero at 80), and MP5FORWARD
            // at 98.
            if (tick == 15)
                Utils.playSoundOnServer(SoundRegistries.MP5BACK.get());

            else if (tick == 32)
                Utils.playSoundOnServer(SoundRegistries.MP5MAGOUT.get());

            else if (tick == 78) {
                Utils.playSoundOnServer(SoundRegistries.MP5MAGIN.get());
                // changeMag is given the MP5MAG item and the held stack at this tick, not at the
                // animation's end.
                ReloadUnloadUtils.changeMag(ItemRegistries.MP5MAG.get(), Utils.handStack());

            } else if (tick == 98) {
                Utils.playSoundOnServer(SoundRegistries.MP5FORWARD.get());

            }
        } else if (anim == RELOAD_NO_MAG) {
            // Without a magazine there is no MP5MAGOUT sound, and loadMag receives only the
            // magazine item, not the held stack.
            if (tick == 15)
                Utils.playSoundOnServer(SoundRegistries.MP5BACK.get());

            else if (tick == 78) {
                Utils.playSoundOnServer(SoundRegistries.MP5MAGIN.get());
                ReloadUnloadUtils.loadMag(ItemRegistries.MP5MAG.get());

            } else if (tick == 98)
                Utils.playSoundOnServer(SoundRegistries.MP5FORWARD.get());

        } else if (anim == MAGOUT) {
            // restoreMag runs on the held stack at tick 2, before setMag clears the path at 19.
            // After that, render stops drawing the magazine and the next reload picks
            // RELOAD_NO_MAG.
            if (tick == 2){
                Utils.playSoundOnServer(SoundRegistries.MP5MAGOUT.get());
                ReloadUnloadUtils.restoreMag(Utils.handStack());

            } else if (tick == 19) {
                ReloadUnloadUtils.setMag("", 0);
            }
        }
    }

    /**
     * List.of rejects null elements, so this throws if it is called before initAnimations has
     * assigned all five fields.
     */
    @Override
    public List<Animation> getAnimations() {
        return List.of(LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT);
    }
}
