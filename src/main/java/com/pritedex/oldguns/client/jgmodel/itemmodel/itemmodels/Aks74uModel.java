/*
 * Drives the first-person AKS-74U view model: named parts with base offsets are registered,
 * keyframed animations are built from those parts, and on each frame the pose stack is layered
 * with recoil, breathing, aim and sprint blends before the arms, gun, magazine and hammer are
 * drawn. A reload request picks one of two reload animations from the held stack's mag path.
 * onAnimationTick turns chosen ticks of the animations into sounds, melee hits and magazine
 * changes. The five animation fields are shared by initAnimations, reload, the getters,
 * onAnimationTick and getPose, which compare the animator's current animation against them by
 * reference, and part names tie initParts to initAnimations and render.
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
import com.pritedex.oldguns.client.model.item.Aks74uModModel;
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

public class Aks74uModel extends AbstractGunModel {

    /**
     * Built once in initAnimations and compared by reference in onAnimationTick and getPose, so
     * the animator must be handed these exact instances. Until initAnimations runs they are null,
     * and getAnimations would then throw, because List.of rejects null elements.
     */
    Animation LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT;

    /**
     * Binds this model to the AKS74U registry item through the parent constructor; the item field
     * read in render and getPose is inherited, not declared here.
     */
    public Aks74uModel(AbstractClientHandler client) {
        super(client, ItemRegistries.AKS74U.get());
    }

    @Override
    public boolean canReload(Player player) {
        // getIndexForItem returning -1 means no AKS74U magazine was found in the player's
        // inventory, so reloading is refused; any other index, including 0, allows it.
        return InventoryUtils.getIndexForItem(player, ItemRegistries.AKS74UMAG.get()) != -1;
    }

    @Override
    public void reload(Player player) {
        // The main-hand stack's mag path chooses the animation. An empty path plays RELOAD_NO_MAG,
        // whose keyframes run to tick 110 and include the hammer. Any other path plays
        // RELOAD_WITH_MAG, which ends at tick 60 and swaps the mag at tick 42. In both branches
        // setAnimation comes before play, so play starts the newly chosen animation.
        if(NBTUtils.getMagPath(player.getMainHandItem()).equals("")) {
            animator.setAnimation(RELOAD_NO_MAG);
            animator.play();
        }else {
            animator.setAnimation(RELOAD_WITH_MAG);
            animator.play();
        }
    }

    /**
     * The look, kickback and mag-out requests from the parent get fixed animations; the player
     * argument is ignored, so every player gets the same instance.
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
     * Each part gets six base values. The names registered here are looked up by getPart in
     * initAnimations and by traslateRotate and lerpToTransform in render, so renaming a part means
     * changing it in all three places. Parts given all zeros have no base offset; several of them
     * (hammer, leftarmmag, rightarmgun, rightarmgunpump) are only moved by animation keyframes.
     */
    @Override
    public void initParts() {
        addPart(new JgModelPart("aim", -0.35000038F, 0.48000056F, 0.359999925F, -0.09424788F, -0.041887894F, 0.0F));
        addPart(new JgModelPart("all", -0.39999992F, 0.11999998F, 0.17999999F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("gun", 0.90399915F, -0.96199936F, -1.6599988F, 0.06981317F, 0.034906585F, 0.0F));
        addPart(new JgModelPart("gunwithhammer", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("hammer", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("leftarm", -0.100000076F, -0.17999999F, -0.5399997F, 0.0F, -1.2217312F, 0.0F));
        addPart(new JgModelPart("leftarmgun", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("leftarmmag", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("mag", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("muzzle", 0.65999967F, -0.5399998F, -2.0599985F, 0.0F, 0.0F, 0.0F));
        // render passes this part to lerpToTransform with the cooldown percent, and also applies
        // it in full through traslateRotate when shouldRenderDefault is true.
        addPart(new JgModelPart("recoil", 0.0F, 0.0F, 0.07999999F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("recoilaccumulation", 0.0F, 0.0F, 0.1599999964F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("rightarm", 0.040000014F, -0.23999998F, -0.1399999F, -0.52359873F, 0.17453296F, 0.6981318F));
        addPart(new JgModelPart("rightarmgun", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("rightarmgunpump", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // render blends this part with the sprint handler's progress after the aim blend, so the
        // sprint transform stacks on top of whatever the aim blend produced.
        addPart(new JgModelPart("sprint", 0.8199996F, 0.31999996F, 0.0F, -0.24434608F, 0.9075716F, 0.0F));
    }

    @Override
    public void initAnimations() {
        // Keyframes fall at ticks 0, 10, 40, 50, 80 and 90. Both arms reach a first pose by 10 and
        // hold it until 40. They move to a second pose by 50 and hold it until 80, then return to
        // zero at 90 with easeOutSine. The gun body and hammer are drawn through rightarmgun, so
        // the weapon follows that arm's motion.
        LOOK = new Animation("Look")

            .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 10, "easeInOutSine", -0.9599994F, -0.4799998F, 0.0F)
            .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0F, 0.0F, 0.7330384F)
            .translate(getPart("leftarm"), 10, "easeInOutSine", -0.6399997F, -0.18000002F, 0.09999997F)
            .rotate(getPart("leftarm"), 10, "easeInOutSine", 0.2792527F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 40, "easeInOutSine", -0.9599994F, -0.4799998F, 0.0F)
            .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.0F, 0.0F, 0.7330384F)
            .translate(getPart("leftarm"), 40, "easeInOutSine", -0.6399997F, -0.18000002F, 0.09999997F)
            .rotate(getPart("leftarm"), 40, "easeInOutSine", 0.2792527F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.5999997F, 0.43999988F, 0.22000001F)
            .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.0F, 0.0F, -0.66322523F)
            .translate(getPart("leftarm"), 50, "easeInOutSine", 0.039999984F, -0.16000001F, 0.2F)
            .rotate(getPart("leftarm"), 50, "easeInOutSine", 0.2792527F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 80, "easeInOutSine", 0.5999997F, 0.43999988F, 0.22000001F)
            .rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0.0F, 0.0F, -0.66322523F)
            .translate(getPart("leftarm"), 80, "easeInOutSine", 0.039999984F, -0.16000001F, 0.2F)
            .rotate(getPart("leftarm"), 80, "easeInOutSine", 0.2792527F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 90, "easeOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("rightarmgun"), 90, "easeOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 90, "easeOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("leftarm"), 90, "easeOutSine", 0.0F, 0.0F, 0.0F)
            .end();


        // Runs 46 ticks. Between 0 and 9 the two arms shift in small steps. By 15 the gun has
        // turned and moved, and the whole view (all) moves to a new offset at 25. It gains an
        // easeOutBack rotation that peaks at tick 28, the same tick on which onAnimationTick calls
        // MeleeHelper.hit; the swing sound at tick 20 lands before that. The pose holds until 33,
        // and every part is back at zero at 46.
        HIT = new Animation("Hit")
            .translate(getPart("all"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("all"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("gun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("gun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 3, "easeInOutSine", -0.17200002F, -0.004F, 0.052000005F)
            .translate(getPart("rightarm"), 3, "easeInOutSine", 0.16F, -0.028000003F, 0.07200002F)
            .translate(getPart("leftarm"), 6, "easeInOutSine", -0.21400002F, 0.031999998F, 0.28400004F)
            .translate(getPart("rightarm"), 6, "easeInOutSine", 0.30999997F, -0.031000001F, 0.019000057F)
            .translate(getPart("leftarm"), 9, "easeInOutSine", -0.22933336F, 0.014666665F, 0.43599987F)
            .translate(getPart("rightarm"), 9, "easeInOutSine", 0.26000002F, -0.034F, -0.16733323F)
            .translate(getPart("all"), 15, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("gun"), 15, "easeInOutSine", -0.65999967F, -0.07999999F, 0.26000002F)
            .rotate(getPart("gun"), 15, "easeInOutSine", 0.0F, 3.1066813F, -1.1175871e-08F)
            .translate(getPart("leftarm"), 15, "easeInOutSine", -0.26000002F, -0.02F, 0.26000002F)
            .translate(getPart("rightarm"), 15, "easeInOutSine", -0.2F, -0.04F, -0.5399998F)
            .translate(getPart("all"), 25, "easeInOutSine", -0.35999992F, -0.20000002F, 0.41999987F)
            .rotate(getPart("all"), 25, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("all"), 28, "easeInOutSine", -0.080000006F, -0.20000002F, 0.3799999F)
            .rotate(getPart("all"), 28, "easeOutBack", 0.31415927F, 0.0F, 0.0F)
            .translate(getPart("all"), 33, "easeInOutSine", -0.080000006F, -0.20000002F, 0.3799999F)
            .rotate(getPart("all"), 33, "easeInOutSine", 0.31415927F, 0.0F, 0.0F)
            .translate(getPart("gun"), 33, "easeInOutSine", -0.65999967F, -0.07999999F, 0.26000002F)
            .rotate(getPart("gun"), 33, "easeInOutSine", 0.0F, 3.1066813F, -1.1175871e-08F)
            .translate(getPart("leftarm"), 33, "easeInOutSine", -0.26000002F, -0.02F, 0.26000002F)
            .translate(getPart("rightarm"), 33, "easeInOutSine", -0.2F, -0.04F, -0.5399998F)
            .translate(getPart("leftarm"), 36, "easeInOutSine", -0.17809987F, -0.013699989F, 0.39809978F)
            .translate(getPart("rightarm"), 36, "easeInOutSine", 0.16300009F, -0.0073999856F, -0.38989955F)
            .translate(getPart("leftarm"), 39, "easeInOutSine", -0.27795485F, 0.012465016F, 0.31895453F)
            .translate(getPart("rightarm"), 39, "easeInOutSine", 0.33364987F, -0.035069965F, -0.088444605F)
            .translate(getPart("all"), 46, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("all"), 46, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("gun"), 46, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("gun"), 46, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 46, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarm"), 46, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .end();

        // Over 60 ticks the right arm tilts the gun by tick 10, and the pump offset dips between
        // ticks 8 and 17. leftarmmag reaches its offset at tick 20 with easeOutBack, holds until
        // 40 and is back at zero by 50. The magazine is drawn through leftarmmag, so it travels
        // with that offset. onAnimationTick swaps the mag at tick 42, while leftarmmag is heading
        // back. The pump then rises again between 48 and 57, and all parts rest at tick 60.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
            .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("hammer"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarmmag"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 8, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.5199998F, 0.35999992F, 0.0F)
            .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0F, 0.0F, -0.4886921F)
            .translate(getPart("leftarm"), 10, "easeInOutSine", 0.09999999F, -0.02F, 0.07999999F)
            .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 12, "easeInOutSine", 0.0F, -0.040999983F, 0.0F)
            .translate(getPart("rightarmgunpump"), 17, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 20, "easeInOutSine", 0.5199998F, 0.35999992F, 0.0F)
            .rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0.0F, 0.0F, -0.4886921F)
            .translate(getPart("leftarm"), 20, "easeOutBack", 0.09999999F, -0.02F, 0.07999999F)
            .translate(getPart("leftarmmag"), 20, "easeOutBack", -0.5999997F, -0.4799998F, 0.0F)
            .translate(getPart("rightarmgun"), 40, "easeInOutSine", 0.5199998F, 0.35999992F, 0.0F)
            .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.0F, 0.0F, -0.4886921F)
            .translate(getPart("leftarm"), 40, "easeInOutSine", 0.09999999F, -0.02F, 0.07999999F)
            .translate(getPart("leftarmmag"), 40, "easeInOutSine", -0.5999997F, -0.4799998F, 0.0F)
            .translate(getPart("rightarmgunpump"), 48, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.5199998F, 0.35999992F, 0.0F)
            .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.0F, 0.0F, -0.4886921F)
            .translate(getPart("leftarm"), 50, "easeInOutSine", 0.09999999F, -0.02F, 0.07999999F)
            .rotate(getPart("leftarm"), 50, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 50, "easeInOutSine", 0.0F, 0.039663993F, 0.0F)
            .translate(getPart("leftarmmag"), 50, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 57, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("rightarmgun"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("leftarm"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarmmag"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .end();

        // Up to tick 57 this resembles RELOAD_WITH_MAG, but it has no early pump dip and the left
        // arm does not move until tick 40. From tick 60 to 110 the right arm tilts the other way
        // and the left arm swings far across. The hammer part slides to z 0.22 at tick 80 and is
        // back by 85, and the pump offset twitches between 78 and 87. onAnimationTick loads the
        // mag at tick 44 and plays the hammer sound at tick 80, the tick of the hammer keyframe.
        RELOAD_NO_MAG = new Animation("Reload no mag")
            .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("hammer"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarmmag"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.5199998F, 0.35999992F, 0.0F)
            .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0F, 0.0F, -0.4886921F)
            .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 20, "easeInOutSine", 0.5199998F, 0.35999992F, 0.0F)
            .rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0.0F, 0.0F, -0.4886921F)
            .translate(getPart("leftarmmag"), 20, "easeInOutSine", -0.5999997F, -0.4799998F, 0.0F)
            .translate(getPart("rightarmgun"), 40, "easeInOutSine", 0.5199998F, 0.35999992F, 0.0F)
            .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.0F, 0.0F, -0.4886921F)
            .translate(getPart("leftarm"), 40, "easeInOutSine", 0.09999999F, -0.02F, 0.07999999F)
            .translate(getPart("leftarmmag"), 40, "easeInOutSine", -0.5999997F, -0.4799998F, 0.0F)
            .translate(getPart("rightarmgunpump"), 48, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.5199998F, 0.35999992F, 0.0F)
            .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.0F, 0.0F, -0.4886921F)
            .translate(getPart("leftarm"), 50, "easeInOutSine", 0.09999999F, -0.02F, 0.07999999F)
            .rotate(getPart("leftarm"), 50, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 50, "easeInOutSine", 0.0F, 0.039663993F, 0.0F)
            .translate(getPart("leftarmmag"), 50, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 57, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 60, "easeInOutSine", -0.55999976F, -0.4199999F, 0.0F)
            .rotate(getPart("rightarmgun"), 60, "easeInOutSine", 0.0F, 0.0F, 0.48869205F)
            .translate(getPart("leftarm"), 60, "easeInOutSine", 0.7199996F, -0.97999936F, 0.32F)
            .rotate(getPart("leftarm"), 60, "easeInOutSine", 0.45378554F, 0.66322523F, -0.31415924F)
            .translate(getPart("leftarmmag"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("hammer"), 70, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 70, "easeInOutSine", 0.7199996F, -0.77999955F, 0.37999994F)
            .translate(getPart("leftarmmag"), 70, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 78, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("hammer"), 80, "easeInOutSine", 0.0F, 0.0F, 0.22000003F)
            .translate(getPart("leftarm"), 80, "easeInOutBack", 0.7199996F, -0.77999955F, 0.6399997F)
            .rotate(getPart("leftarm"), 80, "easeInOutSine", 0.45378554F, 0.66322523F, -0.31415924F)
            .translate(getPart("leftarmmag"), 80, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 82, "easeInOutSine", 0.0F, 0.0013031363F, 0.04F)
            .translate(getPart("hammer"), 85, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 87, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 90, "easeInOutSine", -0.55999976F, -0.4199999F, 0.0F)
            .rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0.0F, 0.0F, 0.48869205F)
            .translate(getPart("hammer"), 90, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 90, "easeInOutSine", 0.89999944F, -0.77999955F, 0.57999974F)
            .rotate(getPart("leftarm"), 90, "easeInOutSine", 0.45378554F, 0.66322523F, -0.31415924F)
            .translate(getPart("leftarmmag"), 90, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 100, "easeInOutSine", -0.55999976F, -0.4199999F, 0.0F)
            .rotate(getPart("rightarmgun"), 100, "easeInOutSine", 0.0F, 0.0F, 0.48869205F)
            .translate(getPart("hammer"), 100, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 100, "easeInOutSine", 0.59352F, -0.8399995F, 0.022159908F)
            .rotate(getPart("leftarm"), 100, "easeInOutSine", 0.45378554F, 0.66322523F, -0.31415924F)
            .translate(getPart("rightarmgunpump"), 100, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarmmag"), 100, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 110, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("rightarmgun"), 110, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("hammer"), 110, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 110, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("leftarm"), 110, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 110, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarmmag"), 110, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .end();

        // A 30-tick animation shaped like the first half of RELOAD_WITH_MAG. onAnimationTick calls
        // restoreMag at tick 8, then calls setMag with an empty path and 0 at tick 19, one tick
        // before leftarmmag reaches its offset at 20. Every part is back at zero by tick 30.
        MAGOUT = new Animation("Mag out")
            .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarmmag"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("hammer"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 8, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.5199998F, 0.35999992F, 0.0F)
            .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0F, 0.0F, -0.4886921F)
            .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 10, "easeInOutSine", 0.09999999F, -0.02F, 0.07999999F)
            .translate(getPart("rightarmgunpump"), 12, "easeInOutSine", 0.0F, -0.040999983F, 0.0F)
            .translate(getPart("rightarmgunpump"), 17, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgun"), 20, "easeInOutSine", 0.5199998F, 0.35999992F, 0.0F)
            .rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0.0F, 0.0F, -0.4886921F)
            .translate(getPart("leftarmmag"), 20, "easeInOutSine", -0.5999997F, -0.4799998F, 0.0F)
            .translate(getPart("leftarm"), 20, "easeInOutSine", 0.09999999F, -0.02F, 0.07999999F)
            .translate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("leftarm"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .translate(getPart("rightarmgunpump"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
            .end();
    }

    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        // The matching pop at the end keeps every transform in this method off the caller's stack.
        // Each block below also pushes and pops its own pose, so an arm's offsets never reach the
        // gun or the other arm.
        matrix.pushPose();
        // This easing is used only by shootAndRecoilTransformation; the hammer block later
        // reassigns the variable to easeOutExpo.
        Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");

        shootAndRecoilTransformation(matrix, easing);

        // The cooldown percent for this item is used twice: for the recoil blend right after this
        // line and for the hammer offset further down.
        float shootProgress = client.getClient().getCooldownHandler().getCooldownPercent(item, 0f);

        lerpToTransform("recoil", matrix, shootProgress);

        if(client.getClient().shouldRenderDefault())
            traslateRotate("recoil", matrix);

        // Breathing, the base all offset and the aim and sprint blends each act on a stack that
        // recoil has already moved. Every arm, gun, mag and hammer block below inherits all of
        // them, in this order.
        breath(matrix, 0.01f);
        traslateRotate("all", matrix);
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.getItem()));
        lerpToTransform("sprint", matrix, client.getClient().getSprintHandler().getProgress(stack.getItem()));

        //Right
        matrix.pushPose();
        // The right arm takes the same rightarmgun and rightarmgunpump offsets as the gun body,
        // then its own rightarm offset, so animations on those parts move hand and gun together.
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.getClient().playerRenderer);
        matrix.popPose();

        //Left
        matrix.pushPose();
        // leftarmmag is applied to the left arm but not to the gun body, so during reload
        // keyframes the left hand can move away while the gun stays put.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmmag", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.getClient().playerRenderer);
        matrix.popPose();

        //Gun body
        matrix.pushPose();
        // The gun body stacks leftarmgun, rightarmgun and the pump offset before its own gun
        // offset. It does not use leftarmmag or mag, so magazine motion never moves the gun.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.popPose();

        //Mag
        if(!NBTUtils.getMagPath(stack).equals("")) {
            matrix.pushPose();
            traslateRotate("leftarmgun", matrix);
            traslateRotate("leftarmmag", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);
            traslateRotate("mag", matrix);
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.AKS74UMAG.get()), buffer, light);
            matrix.popPose();
        }

        //Hammer
        matrix.pushPose();
        easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
        // The hammer shifts along z by sin(e * 0.15), where e is easeOutExpo of the cooldown
        // percent. For example, e = 1 gives sin(0.15), about 0.149. This translation comes before
        // the part chain, so it is applied in the frame produced by the shared transforms above.
        matrix.translate(0, 0, Math.sin(easing.get(shootProgress)*0.15f));
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("gunwithhammer", matrix);
        traslateRotate("hammer", matrix);
        // The hammer is drawn as a separate special model by resource path, so its keyframes and
        // the shot offset move it apart from the gun body.
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:item/special/aks-74u_hammer");
        matrix.popPose();

        // Called after the inner blocks have popped, so the flash inherits recoil, breathing, all,
        // aim and sprint but none of the arm or gun part offsets.
        muzzleFlash(matrix, impl);

        matrix.popPose();
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // Refreshes the baked model for the current hand stack whenever any of this model's
        // animations ends, then lets the parent finish its own end handling.
        BakedModelHandler.INSTANCE.update(Utils.handStack());
        super.onAnimationEnd(anim);
    }

    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        // Wraps the given baked model in the AKS74U mod model used for display.
        return new Aks74uModModel(origin);
    }

    @Override
    public void onAnimationTick(Animation animation, float prevTick, float tick) {
        // Each branch matches one animation by reference. Ticks are compared with == against the
        // float tick, so an action runs only when the tick value equals that number exactly;
        // prevTick is not consulted.
        if(animation == HIT) {
            if (tick == 20) {
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if (tick == 28) {
                MeleeHelper.hit(client, 3.0);
            }
        } else if(animation == RELOAD_WITH_MAG) {
            // The mag-out sound at tick 8 coincides with the start of the pump dip. At tick 42 the
            // mag-in sound plays and changeMag puts an AKS74U mag on the hand stack.
            if(tick == 8) {
                Utils.playSoundOnServer(SoundRegistries.AK74UMAGOUT.get());
            } else if(tick == 42) {
                Utils.playSoundOnServer(SoundRegistries.AK74UMAGIN.get());
                ReloadUnloadUtils.changeMag(ItemRegistries.AKS74UMAG.get(), Utils.handStack());
            }
        } else if(animation == RELOAD_NO_MAG) {
            // The mag-in sound and loadMag at tick 44 come while the left arm rests between
            // keyframes 40 and 50. The hammer-back sound at 80 matches the hammer keyframe at that
            // tick.
            if(tick == 44) {
                Utils.playSoundOnServer(SoundRegistries.AK74UMAGIN.get());
                ReloadUnloadUtils.loadMag(ItemRegistries.AKS74UMAG.get());
            } else if (tick == 80) {
                Utils.playSoundOnServer(SoundRegistries.AK74UHAMMERBACK.get());
            }
        } else if(animation == MAGOUT) {
            // At tick 8 the mag-out sound plays and restoreMag runs on the hand stack. At tick 19
            // setMag is called with an empty path and 0, after restoreMag.
            if(tick == 8) {
                Utils.playSoundOnServer(SoundRegistries.AK74UMAGOUT.get());
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            } else if (tick == 19) {
                ReloadUnloadUtils.setMag("", 0);
            }
        }
    }

    @Override
    public List<Animation> getAnimations() {
        // Lists the same five fields in declaration order; List.of returns an unmodifiable list.
        return List.of(LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT);
    }

    @Override
    public void cooldownFinished(Player player) {}

    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        // Both arms hold the gun, which matches render drawing the right and left arms around it.
        return PlayerPoseHandlers.TWO_HANDED;
    }

    @Override
    public JgPlayerPose getPose(Player player) {
        // Checks run in priority order: aim progress above 0.5 wins even while sprinting or
        // reloading, then sprinting, then either reload animation, and otherwise the holding pose.
        // For example, aim progress 0.6 while sprinting returns AIMING, while exactly 0.5 fails
        // the test and falls through to the sprint check.
        if(client.getAimHandler().getProgress(item) > 0.5D) {
            return PlayerPoses.AIMING;
        }
        if(player.isSprinting()) {
            return PlayerPoses.RUNNING;
        }
        // Only the two reload animations produce RELOADING. LOOK, HIT and MAGOUT are not checked
        // here, so while they play the player gets the sprint or holding pose.
        if(animator.getAnimation() == RELOAD_WITH_MAG || animator.getAnimation() == RELOAD_NO_MAG) {
            return PlayerPoses.RELOADING;
        }
        return PlayerPoses.HOLDINGGUN;
    }
}
