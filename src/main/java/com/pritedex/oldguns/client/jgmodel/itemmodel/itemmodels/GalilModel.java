/*
 * Draws the held Galil rifle and drives its animations. It registers named model parts with
 * starting values, builds five keyframed sequences over those parts, and draws the arms, rifle,
 * hammer, magazine and muzzle flash by stacking part transforms on a PoseStack. reload() picks a
 * reload sequence from the mag path stored on the held stack. onAnimationTick() plays sounds,
 * performs the melee hit and edits that same mag data at fixed ticks of whichever sequence the
 * animator holds. render() reads the path to decide whether to draw the magazine, so a path
 * cleared by the unload sequence both hides the mag and sends the next reload to the no-mag
 * variant. initParts must run before initAnimations, because every keyframe looks up its part by
 * name.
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
import com.pritedex.oldguns.client.model.item.GalilModModel;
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
 * The animator, client and item used below are inherited from AbstractGunModel. This class only
 * adds the five sequences and the rules for when they play and what they change.
 */
public class GalilModel extends AbstractGunModel {

    /**
     * Inspection sequence returned by getLookAnimAnimation. Its last keyframe is at tick 150, and
     * its cocking sounds fire at ticks 74 and 127. It stays null until initAnimations runs.
     */
    Animation LOOK;
    /**
     * Melee sequence, returned as the kickback animation. Its last keyframe is at tick 52, the
     * swing sound plays at 21 and the hit lands at 26.
     */
    Animation HIT;
    /**
     * Played by reload() when the held stack already has a mag path. It swaps the mag at tick 58
     * and ends at tick 70.
     */
    Animation RELOAD_WITH_MAG;
    /**
     * Played by reload() when the mag path is empty. It loads a mag at tick 58, then works the
     * pump and hammer, and ends at tick 105.
     */
    Animation RELOAD_NO_MAG;
    /**
     * Unload sequence. It calls restoreMag on the held stack at tick 8, clears the stack's mag
     * data at tick 20 and ends at tick 30.
     */
    Animation MAGOUT;

    /**
     * Binds this model to the GALIL registry item. Parts and sequences are not built here; they
     * come from initParts and initAnimations.
     */
    public GalilModel(AbstractClientHandler client) {
        super(client, ItemRegistries.GALIL.get());
    }

    @Override
    public boolean canReload(Player p) {
        // getIndexForItem reports absence as -1, so any found slot index passes, including 0. A
        // reload is allowed only while the inventory holds a GALILMAG.
        return InventoryUtils.getIndexForItem(p,
                ItemRegistries.GALILMAG.get()) != -1;
    }

    /**
     * Chooses the reload variant from the main-hand stack's mag path. An empty path means nothing
     * is loaded and plays RELOAD_NO_MAG; any other value plays RELOAD_WITH_MAG. setAnimation comes
     * before play in each branch so the animator starts the chosen sequence.
     */
    @Override
    public void reload(Player p) {
        if (NBTUtils.getMagPath(p.getMainHandItem()).equals("")) {
            animator.setAnimation(RELOAD_NO_MAG);
            animator.play();
            // Returning here keeps the with-mag branch below from replacing the sequence just
            // started.
            return;
        }
        animator.setAnimation(RELOAD_WITH_MAG);
        animator.play();
    }

    @Override
    public Animation getLookAnimAnimation(Player p) {
        // The player is ignored and the same LOOK instance is always returned, which matters
        // because onAnimationTick tells sequences apart by reference.
        return LOOK;
    }

    @Override
    public Animation getKickbackAnimAnimation(Player p) {
        // HIT serves as the kickback sequence; its tick callbacks carry out the melee swing and
        // hit.
        return HIT;
    }

    @Override
    public Animation getMagOutAnimAnimation(Player p) {
        // Returns the unload sequence, whose tick callbacks clear the mag data that reload() and
        // render() both test.
        return MAGOUT;
    }

    /**
     * Registers each part under a name with six starting values. render() and initAnimations find
     * parts only by these names, so renaming one here needs the same change in both places. Parts
     * given all zeros still take part in render(), so sequences can move them by name.
     */
    @Override
    public void initParts() {
        // aim is not applied directly; render() passes it to lerpToTransform together with the
        // current aim progress.
        addPart(new JgModelPart("aim", -0.35600054F, 0.45800036F, 0.42599744F,
                -0.11170116F, -0.03490658F, 0.0F));
        // all is applied once at the shared level of render(), so it moves every piece; HIT keys
        // it to shift the whole view.
        addPart(new JgModelPart("all", -0.3799999F, 0.16F, 0.41999987F, 0.0F,
                0.0F, 0.0F));
        // gun is applied only in the rifle, hammer and mag draws, never to the arms, and HIT keys
        // its rotation to spin the rifle during the melee move.
        addPart(new JgModelPart("gun", 0.89999944F, -0.87999946F, -1.1799992F,
                0.06981317F, 0.034906585F, 0.0F));
        // gunwithhammer is applied only in the hammer draw, directly before hammer; no sequence
        // here keys it.
        addPart(new JgModelPart("gunwithhammer", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F));
        // LOOK and RELOAD_NO_MAG push hammer along its third axis, by at most 0.16, to show the
        // cocking movement.
        addPart(new JgModelPart("hammer", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // leftarm is applied only to the left arm draw, so keying it moves the hand without moving
        // the rifle or mag.
        addPart(new JgModelPart("leftarm", -0.12000007F, -0.17999999F,
                -0.6799996F, 0.0F, -1.2217312F, 0.0F));
        // leftarmgun is applied to the left arm, rifle, hammer and mag draws alike, so moving it
        // would move all of them together.
        addPart(new JgModelPart("leftarmgun", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F));
        // leftarmmag is applied to both the left arm and the mag draw but not the rifle, which
        // lets the reload and unload sequences carry the mag away in the hand.
        addPart(new JgModelPart("leftarmmag", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F));
        // mag is applied last and only in the mag draw, after the rifle chain.
        addPart(new JgModelPart("mag", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("muzzle", 0.65999967F, -0.49999982F,
                -2.2799983F, 0.0F, 0.0F, 0.0F));
        // recoil is blended in by the shoot cooldown progress and, when shouldRenderDefault() is
        // true, applied again in full.
        addPart(new JgModelPart("recoil", 0.0F, -0.0020000003F, 0.07200022F,
                0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("recoilaccumulation", 0.0F, 0.0F, 0.22000001F,
                0.0F, 0.0F, 0.0F));
        // rightarm is applied only to the right arm draw, so LOOK can slide the hand along the
        // rifle while the rifle stays put.
        addPart(new JgModelPart("rightarm", 0.040000014F, -0.23999998F,
                -0.1399999F, -0.52359873F, 0.17453296F, 0.6981318F));
        // rightarmgun is applied to the right arm, rifle, hammer and mag, so keying it moves hand
        // and rifle as one; every sequence except HIT tilts the rifle this way.
        addPart(
                new JgModelPart("rightarmgun", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F));
        // rightarmgunpump follows the same draws as rightarmgun. Its keyframes are small jolts, at
        // most 0.02 along one axis, timed with the pump and mag events.
        addPart(new JgModelPart("rightarmgunpump", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F));
        // sprint is passed to lerpToTransform in render() with the sprint progress for this item.
        addPart(new JgModelPart("sprint", 1.0799993F, 0.28F, -0.11999998F,
                -0.24434608F, 0.9075716F, 0.0F));
    }

    /**
     * Each translate or rotate call keys one part at a tick with an easing name and three values,
     * and end() closes the builder. Consecutive keyframes with equal values hold a pose: in LOOK,
     * leftarm has the same translation at ticks 10 and 40, so the hand stays still for 30 ticks.
     * Every part a sequence keys is zero at tick 0 and at its own final keyframe, so each sequence
     * starts and finishes without animation offsets.
     */
    @Override
    public void initAnimations() {
        // rightarmgun tilts to -0.4537855 on its third rotation value from tick 10 to 40, then
        // swings to 1.0122914 on its first by 65. rightarm's first value goes 0.12 at 75, 0.14 at
        // 85, 0.4 from 95 to 110 and 0.56 at 120, then drops back to 0.14 at 130. The sounds at
        // ticks 74 and 127 in onAnimationTick fall at the start of that slide and during its
        // return.
        LOOK =
                new Animation("Look")
                        .translate(this.getPart("rightarmgunpump"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 0, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("leftarm"), 0, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("hammer"), 0, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgun"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("rightarmgun"), 0, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarm"), 0, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 10, "easeInOutSine",
                                0.26000002F, 0.13999997F, 0.16F)
                        .translate(this.getPart("rightarmgun"), 10,
                                "easeInOutSine", 0.5399998F, 0.33999994F, 0.16F)
                        .rotate(this.getPart("rightarmgun"), 10,
                                "easeInOutSine", 0.0F, 0.0F, -0.4537855F)
                        .translate(this.getPart("leftarm"), 40, "easeInOutSine",
                                0.26000002F, 0.13999997F, 0.16F)
                        .rotate(this.getPart("leftarm"), 40, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgun"), 40,
                                "easeInOutSine", 0.5399998F, 0.33999994F,
                                0.16F)
                        .rotate(this.getPart("rightarmgun"), 40,
                                "easeInOutSine", 0.0F, 0.0F, -0.4537855F)
                        .translate(this.getPart("leftarm"), 45, "easeInOutSine",
                                0.10995199F, 0.079999976F, 0.12534392F)
                        .rotate(this.getPart("leftarm"), 45, "easeInOutSine",
                                0.042558122F, 7.5697926E-10F, 0.0F)
                        .translate(this.getPart("leftarm"), 54, "easeInOutSine",
                                -0.26814103F, 0.15936022F, 0.39204776F)
                        .rotate(this.getPart("leftarm"), 54, "easeInOutSine",
                                0.096405804F, 1.7147653E-9F, 0.0F)
                        .translate(this.getPart("leftarm"), 58, "easeInOutSine",
                                -0.3576932F, 0.21424542F, 0.5417031F)
                        .rotate(this.getPart("leftarm"), 58, "easeInOutSine",
                                0.1262684F, 2.24593E-9F, 0.0F)
                        .translate(this.getPart("leftarm"), 65, "easeInOutCirc",
                                -0.37999994F, 0.13999997F, 0.57999974F)
                        .rotate(this.getPart("leftarm"), 65, "easeInOutCirc",
                                0.2094395F, 3.7252903E-9F, 0.0F)
                        .translate(this.getPart("rightarmgun"), 65,
                                "easeInOutCirc", -0.3799999F, -1.3599991F,
                                0.26000002F)
                        .rotate(this.getPart("rightarmgun"), 65,
                                "easeInOutCirc", 1.0122914F, 0.0F, 1.1175871E-8F)
                        .translate(this.getPart("rightarm"), 65,
                                "easeInOutCirc", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("hammer"), 75, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarm"), 75,
                                "easeInOutSine", 0.11999998F, 0.24000002F,
                                -0.3F)
                        .translate(this.getPart("rightarmgunpump"), 83,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 85,
                                "easeInOutSine", 0.0F, 0.0F, 0.02F)
                        .translate(this.getPart("hammer"), 85, "easeInOutSine",
                                0.0F, 0.0F, 0.16F)
                        .translate(this.getPart("rightarm"), 85,
                                "easeInOutBack", 0.13999999F, 0.24000002F,
                                -0.040000014F)
                        .translate(this.getPart("rightarmgunpump"), 90,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarm"), 95,
                                "easeInOutSine", 0.3999999F, 0.24000002F,
                                -0.04000002F)
                        .translate(this.getPart("rightarm"), 110,
                                "easeInOutSine", 0.3999999F, 0.24000002F,
                                -0.04000002F)
                        .translate(this.getPart("rightarm"), 120,
                                "easeInOutSine", 0.55999976F, 0.24000002F,
                                -0.04000002F)
                        .translate(this.getPart("rightarmgunpump"), 124,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 124,
                                "easeInOutSine", -0.37999994F, 0.13999997F,
                                0.57999974F)
                        .rotate(this.getPart("leftarm"), 124, "easeInOutSine",
                                0.2094395F, 3.7252903E-9F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 126,
                                "easeInOutSine", -0.02F, 0.0F, 1.51176E-4F)
                        .translate(this.getPart("leftarm"), 126,
                                "easeInOutSine", -0.39999992F, 0.13999997F,
                                0.57999974F)
                        .rotate(this.getPart("leftarm"), 126, "easeInOutSine",
                                0.2094395F, 3.7252903E-9F, 0.0F)
                        .translate(this.getPart("hammer"), 128, "easeInOutSine",
                                0.0F, 0.0F, 0.1559978F)
                        .translate(this.getPart("rightarmgunpump"), 130,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 130,
                                "easeInOutSine", -0.37999994F, 0.13999997F,
                                0.57999974F)
                        .rotate(this.getPart("leftarm"), 130, "easeInOutSine",
                                0.2094395F, 3.7252903E-9F, 0.0F)
                        .translate(this.getPart("rightarm"), 130,
                                "easeInOutBack", 0.14F, 0.22000001F,
                                -2.2351742E-8F)
                        .translate(this.getPart("hammer"), 132, "easeInCirc",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarm"), 135,
                                "easeInOutSine", 0.14F, 0.22000001F,
                                -2.2351742E-8F)
                        .translate(this.getPart("leftarm"), 140,
                                "easeInOutSine", -0.37999994F, 0.13999997F,
                                0.57999974F)
                        .rotate(this.getPart("leftarm"), 140, "easeInOutSine",
                                0.2094395F, 3.7252903E-9F, 0.0F)
                        .translate(this.getPart("rightarmgun"), 140,
                                "easeInOutSine", -0.3799999F, -1.3599991F,
                                0.26000002F)
                        .rotate(this.getPart("rightarmgun"), 140,
                                "easeInOutSine", 1.0122914F, 0.0F, 1.1175871E-8F)
                        .translate(this.getPart("rightarm"), 140,
                                "easeInOutSine", 0.14F, 0.22000001F,
                                -2.2351742E-8F)
                        .translate(this.getPart("leftarm"), 150,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("leftarm"), 150, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("hammer"), 150, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgun"), 150,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("rightarmgun"), 150,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarm"), 150,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F).end();

        // gun rotates to 3.071775 on its second rotation value by tick 17 while leftarm slides
        // out. all reaches its largest offset at tick 27 on easeInOutBack and holds it to 35, and
        // the hit in onAnimationTick lands at 26, just before that peak. From 35 the hands walk
        // back, and every keyed part is zero at 52.
        HIT =
                new Animation("Hit")
                        .translate(this.getPart("gun"), 0, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("gun"), 0, "easeInOutSine", 0.0F,
                                0.0F, 0.0F)
                        .translate(this.getPart("all"), 0, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("all"), 0, "easeInOutSine", 0.0F,
                                0.0F, 0.0F)
                        .translate(this.getPart("rightarm"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 0, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarm"), 3,
                                "easeInOutSine", -0.11599999F, 0.0F,
                                0.023999995F)
                        .translate(this.getPart("leftarm"), 3, "easeInOutSine",
                                -0.4159999F, 0.0F, 0.1159999F)
                        .translate(this.getPart("rightarm"), 6,
                                "easeInOutSine", -0.17200002F, -0.02F,
                                0.047999993F)
                        .translate(this.getPart("leftarm"), 6, "easeInOutSine",
                                -0.7369996F, 0.0F, 0.36199975F)
                        .translate(this.getPart("rightarm"), 9,
                                "easeInOutSine", -0.15466668F, -0.03333333F,
                                0.03866665F)
                        .translate(this.getPart("leftarm"), 9, "easeInOutSine",
                                -0.67133296F, 0.0F, 0.6813328F)
                        .translate(this.getPart("rightarm"), 12,
                                "easeInOutSine", -0.14733332F, 0.0033333339F,
                                -0.120666675F)
                        .translate(this.getPart("leftarm"), 12, "easeInOutSine",
                                -0.36566654F, 0.0F, 0.73066616F)
                        .translate(this.getPart("gun"), 17, "easeInOutSine",
                                -0.6399997F, 0.0F, -0.43999985F)
                        .rotate(this.getPart("gun"), 17, "easeInOutSine", 0.0F,
                                3.071775F, 1.8626451E-8F)
                        .translate(this.getPart("all"), 17, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("all"), 17, "easeInOutSine", 0.0F,
                                0.0F, 0.0F)
                        .translate(this.getPart("rightarm"), 17,
                                "easeInOutSine", -0.18F, 0.0F, -0.28F)
                        .translate(this.getPart("leftarm"), 17, "easeInOutSine",
                                -0.18F, 0.0F, 0.77999955F)
                        .translate(this.getPart("all"), 22, "easeInOutSine",
                                -0.13999997F, 0.0F, 0.5399998F)
                        .rotate(this.getPart("all"), 22, "easeInOutSine", 0.0F,
                                0.0F, 0.0F)
                        .translate(this.getPart("gun"), 27, "easeInOutSine",
                                -0.63670814F, 0.0F, -0.4377369F)
                        .rotate(this.getPart("gun"), 27, "easeInOutSine", 0.0F,
                                3.0559766F, 1.8530654E-8F)
                        .translate(this.getPart("all"), 27, "easeInOutBack",
                                0.1F, -0.20000002F, 0.28000003F)
                        .rotate(this.getPart("all"), 27, "easeInOutBack",
                                0.2792527F, 0.10471975F, 0.0F)
                        .translate(this.getPart("rightarm"), 27,
                                "easeInOutSine", -0.17907426F, 0.0F,
                                -0.27855992F)
                        .translate(this.getPart("leftarm"), 27, "easeInOutSine",
                                -0.17907426F, 0.0F, 0.7759879F)
                        .translate(this.getPart("gun"), 35, "easeInOutSine",
                                -0.63670814F, 0.0F, -0.4377369F)
                        .rotate(this.getPart("gun"), 35, "easeInOutSine", 0.0F,
                                3.0559766F, 1.8530654E-8F)
                        .translate(this.getPart("all"), 35, "easeInOutSine",
                                0.1F, -0.20000002F, 0.28000003F)
                        .rotate(this.getPart("all"), 35, "easeInOutSine",
                                0.2792527F, 0.10471975F, 0.0F)
                        .translate(this.getPart("rightarm"), 35,
                                "easeInOutSine", -0.17907426F, 0.0F,
                                -0.27855992F)
                        .translate(this.getPart("leftarm"), 35, "easeInOutSine",
                                -0.17907426F, 0.0F, 0.7759879F)
                        .translate(this.getPart("rightarm"), 39,
                                "easeInOutSine", -0.17093511F, 0.0F,
                                -0.06367675F)
                        .translate(this.getPart("leftarm"), 39, "easeInOutSine",
                                -0.5109349F, 0.0F, 0.8073847F)
                        .translate(this.getPart("rightarm"), 43,
                                "easeInOutSine", -0.19084513F, 0.0F,
                                0.018707978F)
                        .translate(this.getPart("leftarm"), 43, "easeInOutSine",
                                -0.67132205F, 0.0F, 0.52355915F)
                        .translate(this.getPart("rightarm"), 47,
                                "easeInOutSine", -0.15393864F, 0.0F,
                                0.009208523F)
                        .translate(this.getPart("leftarm"), 47, "easeInOutSine",
                                -0.49044093F, 0.02F, 0.21770856F)
                        .translate(this.getPart("gun"), 52, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("gun"), 52, "easeInOutSine", 0.0F,
                                0.0F, 0.0F)
                        .translate(this.getPart("all"), 52, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("all"), 52, "easeInOutSine", 0.0F,
                                0.0F, 0.0F)
                        .translate(this.getPart("rightarm"), 52,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 52, "easeInOutSine",
                                0.0F, 0.0F, 0.0F).end();

        // By tick 10 rightarmgun tilts to -0.34906584 on its third rotation value and leftarm
        // shifts. leftarmmag moves to about (-0.58, -0.44, 0) at 20, holds through 50 and returns
        // to zero by 60, carrying hand and mag together. onAnimationTick plays the mag-out sound
        // at 8, before the mag leaves, and swaps the mag at 58 as it comes back.
        RELOAD_WITH_MAG =
                new Animation("Reload with mag")
                        .translate(this.getPart("leftarm"), 0, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgun"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("rightarmgun"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("hammer"), 0, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarmmag"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 8,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 10,
                                "easeInOutSine", 0.11999998F, 0.0F, 0.31999996F)
                        .translate(this.getPart("rightarmgun"), 10,
                                "easeInOutSine", 0.33999994F, 0.29999998F,
                                0.059999995F)
                        .rotate(this.getPart("rightarmgun"), 10,
                                "easeInOutSine", 0.0F, 0.0F, -0.34906584F)
                        .translate(this.getPart("leftarmmag"), 10,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 12,
                                "easeInOutSine", 0.0F, -0.02F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 16,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarmmag"), 20,
                                "easeInOutSine", -0.57999974F, -0.43999985F,
                                0.0F)
                        .translate(this.getPart("leftarmmag"), 40,
                                "easeInOutSine", -0.57999974F, -0.43999985F,
                                0.0F)
                        .translate(this.getPart("leftarmmag"), 50,
                                "easeInOutSine", -0.57999974F, -0.43999985F,
                                0.0F)
                        .translate(this.getPart("rightarmgunpump"), 58,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 60, "easeInCirc",
                                0.11999998F, 0.0F, 0.31999996F)
                        .translate(this.getPart("rightarmgun"), 60,
                                "easeInCirc", 0.33999994F, 0.29999998F,
                                0.059999995F)
                        .rotate(this.getPart("rightarmgun"), 60, "easeInCirc",
                                0.0F, 0.0F, -0.34906584F)
                        .translate(this.getPart("leftarmmag"), 60,
                                "easeInCirc", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 62,
                                "easeInOutSine", -1.6067606E-6F, 0.019349994F,
                                1.21451365E-8F)
                        .translate(this.getPart("rightarmgunpump"), 66,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 70, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgun"), 70,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("rightarmgun"), 70,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 70,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarmmag"), 70,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F).end();

        // For the first 66 ticks this matches RELOAD_WITH_MAG, except that leftarm stays at zero
        // through tick 10 and reaches y -0.3 at 20. After the load at 58, rightarmgun's third
        // rotation value changes to 0.81681436 from 70 to 95. hammer is held at 0.12 from 80 to 87
        // and released by 92, and every keyed part is zero at 105.
        RELOAD_NO_MAG =
                new Animation("Reload no mag")
                        .translate(this.getPart("rightarmgun"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("rightarmgun"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("hammer"), 0, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 0, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarmmag"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 8,
                                "easeInOutSine", -4.9438328E-5F, 0.0F,
                                3.7369318E-7F)
                        .translate(this.getPart("rightarmgun"), 10,
                                "easeInCirc", 0.33999994F, 0.29999998F,
                                0.059999995F)
                        .rotate(this.getPart("rightarmgun"), 10, "easeInCirc",
                                0.0F, 0.0F, -0.34906584F)
                        .translate(this.getPart("leftarm"), 10, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarmmag"), 10,
                                "easeInCirc", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 12,
                                "easeInOutSine", -4.9438328E-5F, -0.02F,
                                3.7369318E-7F)
                        .translate(this.getPart("rightarmgunpump"), 16,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 20, "easeInOutSine",
                                -0.073137075F, -0.29999998F, 0.018301105F)
                        .translate(this.getPart("leftarmmag"), 20,
                                "easeInOutSine", -0.57999974F, -0.43999985F,
                                0.0F)
                        .translate(this.getPart("leftarmmag"), 40,
                                "easeInOutSine", -0.57999974F, -0.43999985F,
                                0.0F)
                        .translate(this.getPart("leftarmmag"), 50,
                                "easeInOutSine", -0.57999974F, -0.43999985F,
                                0.0F)
                        .translate(this.getPart("rightarmgunpump"), 58,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgun"), 60,
                                "easeInCirc", 0.33999994F, 0.29999998F,
                                0.059999995F)
                        .rotate(this.getPart("rightarmgun"), 60, "easeInCirc",
                                0.0F, 0.0F, -0.34906584F)
                        .translate(this.getPart("leftarm"), 60, "easeInCirc",
                                0.11999998F, 0.0F, 0.31999996F)
                        .translate(this.getPart("leftarmmag"), 60,
                                "easeInCirc", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 62,
                                "easeInOutSine", -1.6067606E-6F, 0.019349994F,
                                1.21451365E-8F)
                        .translate(this.getPart("rightarmgunpump"), 66,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgun"), 70,
                                "easeInOutSine", -0.4935999F, -0.73199964F,
                                0.05759999F)
                        .rotate(this.getPart("rightarmgun"), 70,
                                "easeInOutSine", 0.0F, 0.0F, 0.81681436F)
                        .translate(this.getPart("hammer"), 70, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 70, "easeInOutSine",
                                -0.30374002F, 0.13999999F, 0.29249984F)
                        .translate(this.getPart("rightarmgunpump"), 78,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("hammer"), 80, "easeInBack",
                                0.0F, 0.0F, 0.11999998F)
                        .translate(this.getPart("rightarmgunpump"), 80,
                                "easeInOutSine", -4.4199965E-8F, 5.322937E-4F,
                                0.02F)
                        .translate(this.getPart("leftarm"), 80, "easeInBack",
                                -0.3048F, 0.11999998F, 0.38719985F)
                        .translate(this.getPart("hammer"), 85, "easeInOutSine",
                                0.0F, 0.0F, 0.11999998F)
                        .translate(this.getPart("rightarmgunpump"), 85,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 85, "easeInOutSine",
                                -0.3048F, 0.11999998F, 0.38719985F)
                        .translate(this.getPart("hammer"), 87, "easeInOutSine",
                                0.0F, 0.0F, 0.11999998F)
                        .translate(this.getPart("hammer"), 92, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgun"), 95,
                                "easeInOutSine", -0.4935999F, -0.73199964F,
                                0.05759999F)
                        .rotate(this.getPart("rightarmgun"), 95,
                                "easeInOutSine", 0.0F, 0.0F, 0.81681436F)
                        .translate(this.getPart("leftarm"), 95, "easeOutBack",
                                -0.5447998F, 0.11999998F, 0.38719985F)
                        .translate(this.getPart("rightarmgun"), 105,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("rightarmgun"), 105,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("hammer"), 105,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 105,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarmmag"), 105,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F).end();

        // Tilts rightarmgun and moves leftarm by tick 10 as the reloads do, sends leftarmmag out
        // by tick 20 and returns all keyed parts to zero at 30. The mag data is cleared at tick 20
        // in onAnimationTick, at the furthest leftarmmag offset, so from then on render() draws
        // the hand returning without the mag.
        MAGOUT =
                new Animation("Mag out")
                        .translate(this.getPart("hammer"), 0, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarmmag"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgun"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("rightarmgun"), 0,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 0, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 8,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarmmag"), 10,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgun"), 10,
                                "easeInOutSine", 0.33999994F, 0.29999998F,
                                0.059999995F)
                        .rotate(this.getPart("rightarmgun"), 10,
                                "easeInOutSine", 0.0F, 0.0F, -0.34906584F)
                        .translate(this.getPart("leftarm"), 10, "easeInOutSine",
                                0.11999998F, 0.0F, 0.31999996F)
                        .translate(this.getPart("rightarmgunpump"), 12,
                                "easeInOutSine", 0.0F, -0.02F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 16,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("hammer"), 20, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 20,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarmmag"), 20,
                                "easeInOutSine", -0.57999974F, -0.43999985F,
                                0.0F)
                        .translate(this.getPart("rightarmgun"), 20,
                                "easeInOutSine", 0.33999994F, 0.29999998F,
                                0.059999995F)
                        .rotate(this.getPart("rightarmgun"), 20,
                                "easeInOutSine", 0.0F, 0.0F, -0.34906584F)
                        .translate(this.getPart("leftarm"), 20, "easeInOutSine",
                                0.11999998F, 0.0F, 0.31999996F)
                        .translate(this.getPart("hammer"), 30, "easeInOutSine",
                                0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgunpump"), 30,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarmmag"), 30,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarmmag"), 30,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarmmag"), 30,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("rightarmgun"), 30,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .rotate(this.getPart("rightarmgun"), 30,
                                "easeInOutSine", 0.0F, 0.0F, 0.0F)
                        .translate(this.getPart("leftarm"), 30, "easeInOutSine",
                                0.0F, 0.0F, 0.0F).end();
    }

    /**
     * Everything is drawn inside one outer push/pop, so no transform leaks to the caller's stack.
     * The shared view transforms come first; each piece then gets its own push/pop so that one
     * piece's part transforms never reach the next. Within a piece, parts are applied outer to
     * inner: for the rifle, the hand parts act before the rifle's own gun placement.
     */
    @SuppressWarnings("resource")
    @Override
    public void render(LocalPlayer player, ItemStack stack,
                       MultiBufferSource buffer, MultiBufferSource.BufferSource impl,
                       PoseStack matrix, int light) {
        matrix.pushPose();
        /*
         * shoot, recoil, aim and sprint transforms
         */
        Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");
        // Applied before any per-piece push, so the shot movement reaches every piece drawn below.
        this.shootAndRecoilTransformation(matrix, easing);

        // Cooldown progress of this item. It is reused below for both the recoil blend and the
        // hammer offset.
        float shootProgress =
                this.client.getClient().getCooldownHandler().getCooldownPercent(
                        this.item, 0);
        this.lerpToTransform("recoil", matrix, shootProgress);

        // When shouldRenderDefault() is true, the recoil part is applied in full on top of the
        // blend just above.
        if (this.client.getClient().shouldRenderDefault()) {
            this.traslateRotate("recoil", matrix);
        }
        this.traslateRotate("all", matrix);
        // breath is called with 0.01 at the shared level, so whatever sway it adds reaches every
        // piece.
        this.breath(matrix, 0.01F);
        // Aim and sprint are blended by their own progress for the held item. Both come after all,
        // so they move the arms and rifle together.
        this.lerpToTransform("aim", matrix,
                this.client.getAimHandler().getProgress(stack.getItem()));
        this.lerpToTransform("sprint", matrix,
                this.client.getClient().getSprintHandler()
                        .getProgress(stack.getItem()));

        /*
         * right arm
         */
        matrix.pushPose();
        // The right arm follows rightarmgun and the pump before its own rightarm offset, so it
        // stays on the rifle when those parts move.
        this.traslateRotate("rightarmgun", matrix);
        this.traslateRotate("rightarmgunpump", matrix);
        this.traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0,
                HumanoidArm.RIGHT, this.client.getClient().playerRenderer);

        matrix.popPose();

        /*
         * left arm
         */
        matrix.pushPose();
        // The left arm follows leftarmgun and leftarmmag but none of the rifle parts, so it can
        // leave the rifle while carrying the mag.
        this.traslateRotate("leftarmgun", matrix);
        this.traslateRotate("leftarmmag", matrix);
        this.traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT,
                this.client.getClient().playerRenderer);

        matrix.popPose();

        /*
         * gun
         */
        matrix.pushPose();
        // The rifle follows both hand chains but not leftarmmag, so it stays in place while the
        // mag travels with the left hand.
        this.traslateRotate("leftarmgun", matrix);
        this.traslateRotate("rightarmgun", matrix);
        this.traslateRotate("rightarmgunpump", matrix);
        this.traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);

        matrix.popPose();

        /*
         * hammer
         */
        matrix.pushPose();
        // easeOutExpo is used only for the hammer kick; the shared transforms above used
        // easeInOutSine.
        easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
        // Moves the hammer along z by the sine of the eased progress times 0.15. An eased value of
        // 1 gives sin(0.15), about 0.149, and 0 gives 0. This runs before the part chain, so the
        // offset is in the frame of the shared transforms rather than the rifle's.
        matrix.translate(0, 0, Math.sin(easing.get(shootProgress) * 0.15F));
        this.traslateRotate("leftarmgun", matrix);
        this.traslateRotate("rightarmgun", matrix);
        this.traslateRotate("rightarmgunpump", matrix);
        this.traslateRotate("gun", matrix);
        // Same chain as the rifle draw plus gunwithhammer and hammer, so the hammer rides on the
        // rifle and adds the hammer keyframes of LOOK and RELOAD_NO_MAG.
        this.traslateRotate("gunwithhammer", matrix);
        this.traslateRotate("hammer", matrix);
        // The hammer comes from a separate special model path, not from the held stack.
        RenderHelper.renderSpecial(matrix, stack, buffer, light,
                "oldguns:item/special/galil_hammer");
        matrix.popPose();
        /*
         * mag
         */
        if (!NBTUtils.getMagPath(stack).equals("")) {
            // Reached only when the stack's mag path is not empty, which stops being true once
            // MAGOUT clears it at tick 20. The mag drawn is a fresh GALILMAG stack, so the path's
            // contents do not change which model is shown.
            matrix.pushPose();
            this.traslateRotate("leftarmgun", matrix);
            // leftarmmag comes before the rifle parts here, so the mag follows the left hand's
            // reload movement and the rifle's placement together.
            this.traslateRotate("leftarmmag", matrix);
            this.traslateRotate("rightarmgun", matrix);
            this.traslateRotate("rightarmgunpump", matrix);
            this.traslateRotate("gun", matrix);
            this.traslateRotate("mag", matrix);
            RenderHelper.renderMag(matrix,
                    new ItemStack(ItemRegistries.GALILMAG.get()), buffer, light);
            matrix.popPose();
        }
        /*
         * muzzle
         */
        this.muzzleFlash(matrix, impl);

        // Balances the push at the top of render().
        matrix.popPose();
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // Updates the baked model for the stack in hand before the base handling, so the model
        // reflects mag data that the tick callbacks changed during the sequence.
        BakedModelHandler.INSTANCE.update(Utils.handStack());
        super.onAnimationEnd(anim);
    }

    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        // Wraps the given baked model in a new GalilModModel on each call.
        return new GalilModModel(origin);
    }

    /**
     * Fires sounds and inventory changes at fixed ticks. It dispatches on the animator's current
     * sequence, compared by reference with the fields, not on the anim argument. The tick tests
     * are exact float equality, so each event fires only when the callback arrives with that exact
     * whole value; those values are set against keyframes in initAnimations.
     */
    @Override
    public void onAnimationTick(Animation anim, float prevTick,
            float tick) {
        Animation animation = this.animator.getAnimation();
        if (animation == this.LOOK) {
            if (tick == 74.0F) {
                Utils.playSoundOnServer(SoundRegistries.GALILBACK.get());
            } else if (tick == 127.0F) {
                Utils.playSoundOnServer(SoundRegistries.GALILFORWARD.get());
            }
        } else if (animation == this.HIT) {
            if (tick == 21.0F) {
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if (tick == 26.0F) {
                // The melee hit lands at 26, one tick before HIT's all part reaches its keyframe
                // at 27. The 6 is passed to MeleeHelper unchanged.
                MeleeHelper.hit(this.client, 6);
            }
        } else if (animation == this.RELOAD_WITH_MAG) {
            if (tick == 8.0F) {
                Utils.playSoundOnServer(SoundRegistries.GALILMAGOUT.get());
            } else if (tick == 58.0F) {
                Utils.playSoundOnServer(SoundRegistries.GALILMAGIN.get());
                // At 58, as leftarmmag comes back from its hold, the held stack's mag is changed
                // to a GALILMAG.
                ReloadUnloadUtils.changeMag(ItemRegistries.GALILMAG.get(),
                        Utils.handStack());
            }
        } else if (animation == this.RELOAD_NO_MAG) {
            if (tick == 58.0F) {
                Utils.playSoundOnServer(SoundRegistries.GALILMAGIN.get());
                // The no-mag path loads a GALILMAG through loadMag, which takes no stack here,
                // unlike changeMag above.
                ReloadUnloadUtils.loadMag(
                        ItemRegistries.GALILMAG.get());
            } else if (tick == 78.0F) {
                // GALILBACK at 78 comes just before the hammer keyframe at 80 that pushes it to
                // 0.12.
                Utils.playSoundOnServer(SoundRegistries.GALILBACK.get());
            }
        } else if (animation == this.MAGOUT) {
            if (tick == 8.0F) {
                Utils.playSoundOnServer(SoundRegistries.GALILMAGOUT.get());
                // restoreMag runs on the held stack at tick 8, before the mag data is cleared at
                // tick 20.
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            } else if (tick == 20.0F) {
                // An empty path with 0 clears the mag. From then on render() skips the mag draw
                // and reload() picks RELOAD_NO_MAG.
                ReloadUnloadUtils.setMag("", 0);
            }
        }
    }

    @Override
    public List<Animation> getAnimations() {
        // List.of rejects null elements, so this must not be called before initAnimations has
        // assigned all five fields.
        return List.of(this.LOOK, this.HIT, this.RELOAD_WITH_MAG,
                this.RELOAD_NO_MAG,
                this.MAGOUT);
    }

    @Override
    public void cooldownFinished(Player p) {
    }

    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        // Uses the shared two-handed pose handler for the player model.
        return PlayerPoseHandlers.TWO_HANDED;
    }

    /**
     * Picks the player pose in priority order: aiming past half progress beats sprinting,
     * sprinting beats reloading, and HOLDINGGUN is the fallback. A player sprinting at aim
     * progress 0.6 gets AIMING; one sprinting during RELOAD_NO_MAG gets RUNNING.
     */
    @Override
    public JgPlayerPose getPose(Player p) {
        // The test is strict, so progress of exactly 0.5 does not count as aiming.
        if (this.client.getAimHandler().getProgress(this.item) > 0.5) {
            return PlayerPoses.AIMING;
        }
        if (p.isSprinting()) {
            return PlayerPoses.RUNNING;
        }
        // Only the two reload sequences count here; LOOK, HIT and MAGOUT fall through to
        // HOLDINGGUN.
        if (this.animator.getAnimation() == this.RELOAD_WITH_MAG
                || this.animator.getAnimation() == this.RELOAD_NO_MAG) {
            return PlayerPoses.RELOADING;
        }
        return PlayerPoses.HOLDINGGUN;
    }
}
