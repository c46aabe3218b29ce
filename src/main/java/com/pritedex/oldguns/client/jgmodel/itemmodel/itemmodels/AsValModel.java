/*
 * Builds the first-person model of one gun from named parts, five keyframed animations that move
 * those parts, and a render pass that stacks their transforms to draw both arms, the gun, a
 * separate hammer and, when one is loaded, a magazine. The part names are the shared key:
 * initParts registers them, and initAnimations and render look them up by the same strings. reload
 * picks one of two reload animations depending on whether the held gun's mag path is empty.
 * onAnimationTick then plays sounds, triggers the melee hit and changes the magazine on fixed
 * ticks of whichever animation is playing. The animation fields stay null until initAnimations
 * runs, so getAnimations and the identity checks in getPose and onAnimationTick only see real
 * animations after that.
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
import com.pritedex.oldguns.client.model.item.AsValModModel;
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

public class AsValModel extends AbstractGunModel {

    /**
     * The five animations are assigned in initAnimations. getPose and onAnimationTick compare them
     * by reference against the animator's current animation, so each must keep being the same
     * instance once built.
     */
    Animation LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT;

    /**
     * Hands the client handler and the ASVAL registry item to the base model. Later lookups such
     * as aim progress and cooldown percent are made against that item.
     */
    public AsValModel(AbstractClientHandler client) {
        super(client, ItemRegistries.ASVAL.get());
    }

    @Override
    public JgPlayerPose getPose(Player player) {
        // The checks run in priority order and the first match wins. For example, aim progress 0.6
        // while sprinting gives AIMING, and sprinting during a reload gives RUNNING. The reloading
        // pose only shows when the player is neither aiming past half nor sprinting.
        if (client.getAimHandler().getProgress(item) > 0.5) return PlayerPoses.AIMING;
        if (player.isSprinting()) return PlayerPoses.RUNNING;
        if (animator.getAnimation() == RELOAD_WITH_MAG || animator.getAnimation() == RELOAD_NO_MAG) return PlayerPoses.RELOADING;
        return PlayerPoses.HOLDINGGUN;
    }

    @Override
    public boolean canReload(Player player) {
        // Any inventory index other than -1 for an ASVALMAG item counts as having a magazine to
        // reload with. The magazine is not taken out of the inventory here.
        return InventoryUtils.getIndexForItem(player, ItemRegistries.ASVALMAG.get()) != -1;

    }

    @Override
    public void reload(Player player) {
        // An empty mag path on the main-hand stack means no magazine is fitted. That case plays
        // the longer RELOAD_NO_MAG, which runs 105 ticks. Otherwise RELOAD_WITH_MAG runs, ending
        // at tick 70, with both the old-magazine-out and new-magazine-in motions.
        if (NBTUtils.getMagPath(player.getMainHandItem()).equals(""))
        {
            animator.setAnimation(RELOAD_NO_MAG);
            animator.play();
        }
        else
        {
            animator.setAnimation(RELOAD_WITH_MAG);
            animator.play();
        }
    }

    @Override
    public void cooldownFinished(Player player) { }

    /**
     * These three getters supply the base class with the animations for its look, kickback and
     * mag-out actions. The fields are null until initAnimations has run.
     */
    @Override
    public Animation getLookAnimAnimation(Player player) { return LOOK; }

    @Override
    public Animation getKickbackAnimAnimation(Player player) { return HIT; }

    @Override
    public Animation getMagOutAnimAnimation(Player player) { return MAGOUT; }

    @Override
    public void initParts() {
        // Each part is registered under the name that getPart in initAnimations and traslateRotate
        // in render use to find it, so renaming a part means renaming every string that refers to
        // it. Parts with six zero values start with no offset and only change when an animation
        // moves them.
        addPart(new JgModelPart("aim", -0.35600054f, 0.48200005f, 0.42599744f, -0.06981328f, -0.03490658f, 0.0f));
        addPart(new JgModelPart("all", -0.3799999f, 0.16f, 0.41999987f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("gun", 0.9779988f, -0.9379997f, -1.34999f, 0.06981317f, 0.034906585f, 0.0f));
        addPart(new JgModelPart("gunwithhammer", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("hammer", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("leftarm", -0.12000007f, -0.2f, -0.5799997f, 0.0f, -1.2217312f, 0.0f));
        addPart(new JgModelPart("leftarmgun", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("leftarmmag", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("mag", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("muzzle", 0.65999967f, -0.49999982f, -2.2799983f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("recoil", 0.0f, -0.0020000003f, 0.07200022f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("recoilaccumulation", 0.0f, 0.0f, 0.22000001f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("rightarm", 0.040000014f, -0.23999998f, -0.1399999f, -0.52359873f, 0.17453296f, 0.6981318f));
        addPart(new JgModelPart("rightarmgun", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("rightarmgunpump", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("sprint", 1.0799993f, 0.28f, -0.11999998f, -0.24434608f, 0.9075716f, 0.0f));
    }

    @Override
    public void initAnimations() {
        // Keyframes are given as part, tick, easing name and three values. LOOK moves the gun and
        // left arm to one pose by tick 10 and holds it until 40. It swings to a second pose at 50,
        // holds until 80, and is back at zero at 90, so the resting model is restored when it
        // ends.
        LOOK = new Animation("Look").
                translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0) //0
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0) //0
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0) //0
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0, -0.5399998f, 0.55999976f) //10
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.593412f, 0, 0) //10
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.3799999f, 0.26000002f, 0.5199998f) //10
                .translate(getPart("rightarmgun"), 40, "easeInOutSine", 0, -0.5399998f, 0.55999976f) //40
                .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.593412f, 0, 0) //40
                .translate(getPart("leftarm"), 40, "easeInOutSine", -0.3799999f, 0.26000002f, 0.5199998f) //40
                .translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.9999994f, -1.2399992f, 0.32f) //50
                .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.593412f, 1.047198f, 0.7330384f) //50
                .translate(getPart("leftarm"), 50, "easeInOutSine", -0.69999963f, 0.35999992f, 0.57999974f) //50
                .translate(getPart("rightarmgun"), 80, "easeInOutSine", 0.9999994f, -1.2399992f, 0.32f) //80
                .rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0.593412f, 1.047198f, 0.7330384f) //80
                .translate(getPart("leftarm"), 80, "easeInOutSine", -0.69999963f, 0.35999992f, 0.57999974f) //80
                .translate(getPart("rightarmgun"), 90, "easeInOutSine", 0, 0, 0) //90
                .rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0, 0, 0) //90
                .translate(getPart("leftarm"), 90, "easeInOutSine", 0, 0, 0) //90

                .end();

		// HIT lasts 52 ticks and ends with every part it touches back at zero. The swing sound at
		// tick 18 and the melee hit at tick 25 in onAnimationTick fall inside the 17 to 27 span,
		// where the gun part turns and the all part moves with easeInOutBack.
		HIT = new Animation("Hit").
				translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("rightarm"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("all"), 0, "easeInOutSine", 0, 0, 0) //0
				.rotate(getPart("all"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("gun"), 0, "easeInOutSine", 0, 0, 0) //0
				.rotate(getPart("gun"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("leftarm"), 3, "easeInOutSine", -0.176f, 0.059999995f, -0.06400008f) //3
				.translate(getPart("rightarm"), 3, "easeInOutSine", -0.016000006f, -0.02f, -0.016000004f) //3
				.translate(getPart("leftarm"), 6, "easeInOutSine", -0.35699993f, 0.04f, 0.1619998f) //6
				.translate(getPart("rightarm"), 6, "easeInOutSine", -0.07200001f, -0.04f, 0.047999993f) //6
				.translate(getPart("leftarm"), 9, "easeInOutSine", -0.47133315f, 0.059999995f, 0.44133306f) //9
				.translate(getPart("rightarm"), 9, "easeInOutSine", -0.034666687f, -0.07333332f, -0.08133335f) //9
				.translate(getPart("leftarm"), 12, "easeInOutSine", -0.24566664f, 0.0f, 0.5106664f) //12
				.translate(getPart("rightarm"), 12, "easeInOutSine", 0.052666664f, -0.03666667f, -0.3006667f) //12
				.translate(getPart("leftarm"), 17, "easeInOutSine", -0.059999995f, 0.05999998f, 0.39999992f) //17
				.translate(getPart("rightarm"), 17, "easeInOutSine", -0.07999999f, 0.02f, -0.28f) //17
				.translate(getPart("all"), 17, "easeInOutSine", 0, 0, 0) //17
				.rotate(getPart("all"), 17, "easeInOutSine", 0, 0, 0) //17
				.translate(getPart("gun"), 17, "easeInOutSine", -0.6399997f, 0.0f, -0.43999985f) //17
				.rotate(getPart("gun"), 17, "easeInOutSine", 0.0f, 3.071775f, 1.8626451e-8f) //17
				.translate(getPart("all"), 22, "easeInOutSine", -0.13999997f, 0.0f, 0.5399998f) //22
				.rotate(getPart("all"), 22, "easeInOutSine", 0.0f, 0.0f, 0.0f) //22
				.translate(getPart("leftarm"), 27, "easeInOutSine", -0.09907424f, 0.09999999f, 0.2759884f) //27
				.translate(getPart("rightarm"), 27, "easeInOutSine", -0.09907424f, 0.02f, -0.4985597f) //27
				.translate(getPart("all"), 27, "easeInOutBack", 2.2351742e-8f, -0.20000002f, 0.28000003f) //27
				.rotate(getPart("all"), 27, "easeInOutBack", 0.2792527f, 0.10471975f, 0.0f) //27
				.translate(getPart("gun"), 27, "easeInOutSine", -0.63670814f, 0.0f, -0.4377369f) //27
				.rotate(getPart("gun"), 27, "easeInOutSine", 0.0f, 3.0559766f, 1.8530654e-8f) //27
				.translate(getPart("leftarm"), 35, "easeInOutSine", -0.09907424f, 0.09999999f, 0.2759884f) //35
				.translate(getPart("rightarm"), 35, "easeInOutSine", -0.09907424f, 0.02f, -0.4985597f) //35
				.translate(getPart("all"), 35, "easeInOutSine", 2.2351742e-8f, -0.20000002f, 0.28000003f) //35
				.rotate(getPart("all"), 35, "easeInOutSine", 0.2792527f, 0.10471975f, 0.0f) //35
				.translate(getPart("gun"), 35, "easeInOutSine", -0.63670814f, 0.0f, -0.4377369f) //35
				.rotate(getPart("gun"), 35, "easeInOutSine", 0.0f, 3.0559766f, 1.8530654e-8f) //35
				.translate(getPart("leftarm"), 39, "easeInOutSine", -0.1909351f, 0.04f, 0.46738505f) //39
				.translate(getPart("rightarm"), 39, "easeInOutSine", -0.010935107f, 0.0f, -0.38367668f) //39
				.translate(getPart("leftarm"), 43, "easeInOutSine", -0.67132205f, 0.09999999f, 0.34355932f) //43
				.translate(getPart("rightarm"), 43, "easeInOutSine", 0.049154878f, -0.02f, -0.081291996f) //43
				.translate(getPart("leftarm"), 47, "easeInOutSine", -0.3304411f, 0.08f, -0.0022914708f) //47
				.translate(getPart("rightarm"), 47, "easeInOutSine", -0.07393864f, 0.0f, 0.04920852f) //47
				.translate(getPart("leftarm"), 52, "easeInOutSine", 0, 0, 0) //52
				.translate(getPart("rightarm"), 52, "easeInOutSine", 0, 0, 0) //52
				.translate(getPart("all"), 52, "easeInOutSine", 0, 0, 0) //52
				.rotate(getPart("all"), 52, "easeInOutSine", 0, 0, 0) //52
				.translate(getPart("gun"), 52, "easeInOutSine", 0, 0, 0) //52
				.rotate(getPart("gun"), 52, "easeInOutSine", 0, 0, 0) //52

				.end();

		// The leftarmmag offset reached at tick 20 is held through 50 and returns to zero at 60.
		// Because render applies leftarmmag to both the left arm and the magazine, the hand and
		// magazine move away together. The clip-out sound fires at tick 10, and the magazine swap
		// at tick 56 lands between the held keyframe at 50 and the return at 60.
		RELOAD_WITH_MAG = new Animation("Reload with mag").
				translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0) //0
				.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("hammer"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("leftarmmag"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("rightarmgunpump"), 8, "easeInOutSine", 0, 0, 0) //8
				.translate(getPart("leftarm"), 10, "easeInOutSine", 0.11999998f, 0, 0.31999996f) //10
				.translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.33999994f, 0.29999998f, 0.059999995f) //10
				.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.34906584f) //10
				.translate(getPart("leftarmmag"), 10, "easeInOutSine", 0, 0, 0) //10
				.translate(getPart("rightarmgunpump"), 12, "easeInOutSine", 0, -0.02f, 0) //12
				.translate(getPart("rightarmgunpump"), 16, "easeInOutSine", 0, 0, 0) //16
				.translate(getPart("leftarmmag"), 20, "easeInOutSine", -0.57999974f, -0.43999985f, 0) //20
				.translate(getPart("leftarmmag"), 40, "easeInOutSine", -0.57999974f, -0.43999985f, 0) //40
				.translate(getPart("leftarmmag"), 50, "easeInOutSine", -0.57999974f, -0.43999985f, 0) //50
				.translate(getPart("rightarmgunpump"), 58, "easeInOutSine", 0, 0, 0) //58
				.translate(getPart("leftarm"), 60, "easeInCirc", 0.11999998f, 0, 0.31999996f) //60
				.translate(getPart("rightarmgun"), 60, "easeInCirc", 0.33999994f, 0.29999998f, 0.059999995f) //60
				.rotate(getPart("rightarmgun"), 60, "easeInCirc", 0, 0, -0.34906584f) //60
				.translate(getPart("leftarmmag"), 60, "easeInCirc", 0, 0, 0) //60
				.translate(getPart("rightarmgunpump"), 62, "easeInOutSine", -1.6067606e-6f, 0.019349994f, 1.21451365e-8f) //62
				.translate(getPart("rightarmgunpump"), 66, "easeInOutSine", 0, 0, 0) //66
				.translate(getPart("leftarm"), 70, "easeInOutSine", 0, 0, 0) //70
				.translate(getPart("rightarmgun"), 70, "easeInOutSine", 0, 0, 0) //70
				.rotate(getPart("rightarmgun"), 70, "easeInOutSine", 0, 0, 0) //70
				.translate(getPart("rightarmgunpump"), 70, "easeInOutSine", 0, 0, 0) //70
				.translate(getPart("leftarmmag"), 70, "easeInOutSine", 0, 0, 0) //70

				.end();
		
		// This sequence lasts 105 ticks. It repeats the magazine motion up to tick 60, where
		// loadMag fires at tick 59, and then adds a second stage. In that stage the rightarmgun
		// pose set at 70 is held until 95, and the hammer part moves back by 0.11999998 on z at
		// tick 80 with easeInBack. That keyframe matches the slide sound played at tick 79.
		RELOAD_NO_MAG = new Animation("Reload no mag")
				.translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("hammer"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("leftarmmag"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0) //0
				.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("rightarmgunpump"), 8, "easeInOutSine", -4.9438328e-5f, 0, 3.7369318e-7f) //8
				.translate(getPart("leftarmmag"), 10, "easeInCirc", 0, 0, 0) //10
				.translate(getPart("leftarm"), 10, "easeInOutSine", 0, 0, 0) //10
				.translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.33999994f, 0.29999998f, 0.059999995f) //10
				.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.34906584f) //10
				.translate(getPart("rightarmgunpump"), 12, "easeInOutSine", -4.9438328e-5f, -0.02f, 3.7369318e-7f) //12
				.translate(getPart("rightarmgunpump"), 16, "easeInOutSine", 0, 0, 0) //16
				.translate(getPart("leftarmmag"), 20, "easeInOutSine", -0.57999974f, -0.43999985f, 0) //20
				.translate(getPart("leftarm"), 20, "easeInOutSine", -0.073137075f, -0.29999998f, 0.018301105f) //20
				.translate(getPart("leftarmmag"), 40, "easeInOutSine", -0.57999974f, -0.43999985f, 0) //40
				.translate(getPart("leftarmmag"), 50, "easeInOutSine", -0.57999974f, -0.43999985f, 0) //50
				.translate(getPart("rightarmgunpump"), 58, "easeInOutSine", 0, 0, 0) //58
				.translate(getPart("leftarmmag"), 60, "easeInCirc", 0, 0, 0) //60
				.translate(getPart("leftarm"), 60, "easeInCirc", 0.11999998f, 0, 0.31999996f) //60
				.translate(getPart("rightarmgun"), 60, "easeInCirc", 0.33999994f, 0.29999998f, 0.059999995f) //60
				.rotate(getPart("rightarmgun"), 60, "easeInCirc", 0, 0, -0.34906584f) //60
				.translate(getPart("rightarmgunpump"), 62, "easeInOutSine", -1.6067606e-6f, 0.019349994f, 1.21451365e-8f) //62
				.translate(getPart("rightarmgunpump"), 66, "easeInOutSine", 0, 0, 0) //66
				.translate(getPart("hammer"), 70, "easeInOutSine", 0, 0, 0) //70
				.translate(getPart("leftarm"), 70, "easeInOutSine", -0.30374002f, 0.13999999f, 0.29249984f) //70
				.translate(getPart("rightarmgun"), 70, "easeInOutSine", -0.4935999f, -0.73199964f, 0.05759999f) //70
				.rotate(getPart("rightarmgun"), 70, "easeInOutSine", 0, 0, 0.81681436f) //70
				.translate(getPart("rightarmgunpump"), 78, "easeInOutSine", 0, 0, 0) //78
				.translate(getPart("rightarmgunpump"), 80, "easeInOutSine", -4.4199965e-8f, 0.0005322937f, 0.02f) //80
				.translate(getPart("hammer"), 80, "easeInBack", 0, 0, 0.11999998f) //80
				.translate(getPart("leftarm"), 80, "easeInBack", -0.3048f, 0.11999998f, 0.38719985f) //80
				.translate(getPart("rightarmgunpump"), 85, "easeInOutSine", 0, 0, 0) //85
				.translate(getPart("hammer"), 85, "easeInOutSine", 0, 0, 0.11999998f) //85
				.translate(getPart("leftarm"), 85, "easeInOutSine", -0.3048f, 0.11999998f, 0.38719985f) //85
				.translate(getPart("hammer"), 88, "easeInOutSine", 0, 0, 0) //88
				.translate(getPart("leftarm"), 95, "easeOutBack", -0.5447998f, 0.11999998f, 0.38719985f) //95
				.translate(getPart("rightarmgun"), 95, "easeInOutSine", -0.4935999f, -0.73199964f, 0.05759999f) //95
				.rotate(getPart("rightarmgun"), 95, "easeInOutSine", 0, 0, 0.81681436f) //95
				.translate(getPart("hammer"), 105, "easeInOutSine", 0, 0, 0) //105
				.translate(getPart("leftarmmag"), 105, "easeInOutSine", 0, 0, 0) //105
				.translate(getPart("leftarm"), 105, "easeInOutSine", 0, 0, 0) //105
				.translate(getPart("rightarmgun"), 105, "easeInOutSine", 0, 0, 0) //105
				.rotate(getPart("rightarmgun"), 105, "easeInOutSine", 0, 0, 0) //105

                .end();
		
		// MAGOUT lasts 35 ticks. restoreMag runs at tick 11, just after the hands reach their pose
		// at 10. The mag path is cleared at tick 23, two ticks before leftarmmag reaches its
		// offset at 25, and everything is back at zero by 35.
		MAGOUT = new Animation("Mag out")
				.translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("hammer"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("leftarmmag"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0) //0
				.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0) //0
				.translate(getPart("rightarmgunpump"), 8, "easeInOutSine", 0, 0, 0) //8
				.translate(getPart("leftarmmag"), 10, "easeInOutSine", 0, 0, 0) //10
				.translate(getPart("leftarm"), 10, "easeInOutSine", 0.11999998f, 0, 0.31999996f) //10
				.translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.33999994f, 0.29999998f, 0.059999995f) //10
				.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.34906584f) //10
				.translate(getPart("leftarmmag"), 15, "easeInOutSine", 0, 0, 0) //15
				.translate(getPart("leftarm"), 15, "easeInOutSine", 0.11999998f, 0, 0.31999996f) //15
				.translate(getPart("rightarmgun"), 15, "easeInOutSine", 0.33999994f, 0.29999998f, 0.059999995f) //15
				.rotate(getPart("rightarmgun"), 15, "easeInOutSine", 0, 0, -0.34906584f) //15
				.translate(getPart("rightarmgunpump"), 17, "easeInOutSine", 0, -0.02f, 0) //17
				.translate(getPart("rightarmgunpump"), 21, "easeInOutSine", 0, 0, 0) //21
				.translate(getPart("rightarmgunpump"), 25, "easeInOutSine", 0, 0, 0) //25
				.translate(getPart("hammer"), 25, "easeInOutSine", 0, 0, 0) //25
				.translate(getPart("leftarmmag"), 25, "easeInOutSine", -0.57999974f, -0.43999985f, 0) //25
				.translate(getPart("leftarm"), 25, "easeInOutSine", 0.11999998f, 0, 0.31999996f) //25
				.translate(getPart("rightarmgun"), 25, "easeInOutSine", 0.33999994f, 0.29999998f, 0.059999995f) //25
				.rotate(getPart("rightarmgun"), 25, "easeInOutSine", 0, 0, -0.34906584f) //25
				.translate(getPart("rightarmgunpump"), 35, "easeInOutSine", 0, 0, 0) //35
				.translate(getPart("hammer"), 35, "easeInOutSine", 0, 0, 0) //35
				.translate(getPart("leftarmmag"), 35, "easeInOutSine", 0, 0, 0) //35
				.translate(getPart("leftarmmag"), 35, "easeInOutSine", 0, 0, 0) //35
				.translate(getPart("leftarmmag"), 35, "easeInOutSine", 0, 0, 0) //35
				.translate(getPart("leftarm"), 35, "easeInOutSine", 0, 0, 0) //35
				.translate(getPart("rightarmgun"), 35, "easeInOutSine", 0, 0, 0) //35
				.rotate(getPart("rightarmgun"), 35, "easeInOutSine", 0, 0, 0) //35

                .end();
		
	}

    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        // The outer push and pop at the end keep every transform in this method off the caller's
        // matrix. Each inner push and pop starts the arms, gun, hammer and magazine from the same
        // shared base of recoil, all, breathing, aim and sprint.
        matrix.pushPose();
        Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");
        shootAndRecoilTransformation(matrix, easing);

        // Cooldown percent for slot 0 drives both the partial recoil transform here and the hammer
        // offset further down.
        float shootProgress = client.getClient().getCooldownHandler().getCooldownPercent(item, 0);
        lerpToTransform("recoil", matrix, shootProgress);
        // lerpToTransform applies recoil in proportion to the cooldown. When shouldRenderDefault
        // is true, the full recoil transform is applied on top of it as well.
        if (client.getClient().shouldRenderDefault()) traslateRotate("recoil", matrix);

        traslateRotate("all", matrix);
        breath(matrix, 0.01f);

        // Aim and sprint are blended by their own progress values. Both work on the same matrix,
        // so their transforms stack when both are above zero.
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.getItem()));
        lerpToTransform("sprint", matrix, client.getClient().getSprintHandler().getProgress(stack.getItem()));

        matrix.pushPose();
        // The right arm follows the gun's animated parts before its own offset, so it moves with
        // the gun during the LOOK and reload animations.
        traslateRotate("rightarmgun",  matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.getClient().playerRenderer);
        matrix.popPose();

        matrix.pushPose();
        // leftarmmag is included here and again in the magazine chain, which keeps the left hand
        // on the magazine while reload animations move it.
        traslateRotate("leftarmgun",  matrix);
        traslateRotate("leftarmmag", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.getClient().playerRenderer);
        matrix.popPose();

        matrix.pushPose();
        // The gun is stacked on both hands' shared parts, so any animation of leftarmgun,
        // rightarmgun or rightarmgunpump carries the gun along.
        traslateRotate("leftarmgun", matrix);
	    traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.popPose();

		//Hammer is rendered as a separate part, pushed back by the shot progress.
		matrix.pushPose();

        // The extra z offset is the sine of the eased shot progress times 0.15. For example, an
        // eased value of 1 gives sin(0.15), about 0.149, and a value of 0 gives no offset. The
        // hammer is then drawn through the same chain as the gun plus gunwithhammer and hammer.
        easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
        matrix.translate(0,0,Math.sin(easing.get(shootProgress)*0.15f));

		traslateRotate("leftarmgun", matrix);
	    traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("gunwithhammer", matrix);
		traslateRotate("hammer",matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:item/special/asval_hammer");
		matrix.popPose();

        //Only render the mag if one has been supplied
        if (!NBTUtils.getMagPath(stack).isEmpty())
        {
            // The magazine chain combines the left hand's leftarmgun and leftarmmag with the gun's
            // chain and then the mag part. This makes it follow both the gun and the left hand's
            // reload motion.
            matrix.pushPose();
            traslateRotate("leftarmgun", matrix);
            traslateRotate("leftarmmag", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);
            traslateRotate("mag", matrix);
            // A fresh ASVALMAG stack is rendered rather than anything read from the gun's stack.
            // The mag path only decides whether it is drawn.
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.ASVALMAG.get()), buffer, light);
            matrix.popPose();
        }

        // This runs after all inner pops, so the muzzle flash gets the shared base transforms but
        // none of the per-part gun transforms.
        muzzleFlash(matrix, impl);

        matrix.popPose();
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // Once any animation ends, the baked model for the stack in hand is updated first, and
        // then the base class finishes its own end handling.
        BakedModelHandler.INSTANCE.update(Utils.handStack());
        super.onAnimationEnd(anim);
    }

    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        // Wraps the given baked model in an AsValModModel, which is what the rest of the renderer
        // receives.
        return new AsValModModel(origin);
    }

    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        // The branch is chosen from the animator's current animation, not from the anim argument.
        // Each action fires only when tick equals its exact number.
        Animation animation = animator.getAnimation();
        if (animation == HIT) {
            if (tick == 18) Utils.playSoundOnServer(SoundRegistries.SWING.get());
            if (tick == 25) {
                // The melee hit fires at tick 25, seven ticks after the swing sound at tick 18. It
                // is passed 7 and 2f, whose meaning is defined inside MeleeHelper.
                MeleeHelper.hit(client.getClient(), 7, 2f);
            }
        } else if (animation == RELOAD_NO_MAG) {
            if (tick == 59) {
                Utils.playSoundOnServer(SoundRegistries.ASVALCLIPIN.get());
                // The magazine is loaded from the item in the first entry of the gun's ammo data.
                // This one call both plays the clip-in sound and loads, so a reload cut short
                // before tick 59 loads nothing.
                ReloadUnloadUtils.loadMag(getGun().getAmmo().getData()[0].getItem());
            }
            // The slide sound at 79 lines up with the hammer and pump keyframes at tick 80.
            if (tick == 79) Utils.playSoundOnServer(SoundRegistries.ASVALSLIDE.get());
        } else if (animation == RELOAD_WITH_MAG) {
            // The clip-out sound at 10 and the magazine swap at 56 are exclusive branches, so at
            // most one fires on a given tick.
            if (tick == 10) Utils.playSoundOnServer(SoundRegistries.ASVALCLIPOUT.get());
            else if (tick == 56) {
                Utils.playSoundOnServer(SoundRegistries.ASVALCLIPIN.get());
                // changeMag gets both the ammo item and the held stack, replacing the fitted
                // magazine in one step at tick 56.
                ReloadUnloadUtils.changeMag(getGun().getAmmo().getData()[0].getItem(), Utils.handStack());
            }
        } else if (animation == MAGOUT) {
            if (tick == 11) {
                Utils.playSoundOnServer(SoundRegistries.ASVALCLIPOUT.get());
                // At tick 11 the held stack's magazine is handed to restoreMag. At tick 23 the mag
                // path is set to empty with a count of 0, which stops render drawing the magazine
                // and makes the next reload choose RELOAD_NO_MAG.
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            }
            else if (tick == 23) {
                ReloadUnloadUtils.setMag("", 0);
            }
        }
    }

    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        // Third-person posing for this gun comes from the shared two-handed handler rather than a
        // gun-specific one.
        return PlayerPoseHandlers.TWO_HANDED;
    }

    @Override
    public List<Animation> getAnimations() {
        // List.of rejects null elements, so calling this before initAnimations has assigned all
        // five fields throws a NullPointerException.
        return List.of(LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT);
    }
}
