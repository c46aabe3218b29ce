/*
 * Drives the first-person SKS rifle: it registers named model parts with base transforms, builds
 * keyframed animations for look, melee hit, two looping reload variants, an empty clip reload and
 * shooting, and stacks the part transforms to draw both arms, the gun and a separate hammer model.
 * Reloading runs in a fixed order. canReload works out how many rounds fit and how many the
 * inventory holds, then stores a cycle count on the reload animation that matches whether the
 * magazine is empty. reload rebuilds and plays that same animation, and onAnimationTick inserts
 * one round per insert tick. The hammer part's dtransform is shared state: afterUse and onSetModel
 * offset it when the gun is empty, and the empty reload zeroes it again.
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
import com.pritedex.oldguns.client.model.item.SksModModel;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPose;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPoseHandler;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoseHandlers;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoses;
import com.pritedex.oldguns.client.render.RenderHelper;
import com.pritedex.oldguns.common.item.JgGunItem;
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
 * Every animation field is compared by reference against animator.getAnimation(), so the instances
 * built in initAnimations must be the ones handed to the animator.
 */
public class SksModel extends AbstractGunModel {

    private Animation LOOK;
    private Animation HIT;
    /**
     * canReload writes the cycle count into these two repetitive animations before reload plays
     * them, so they carry state from one reload to the next.
     */
    private RepetitiveAnimation RELOAD_NO_BULLETS;
    private RepetitiveAnimation RELOAD_WITH_BULLETS;
    private Animation RELOADWITHCLIP;
    /**
     * canAim checks for this instance, so aiming stays allowed while the shot animation is
     * playing.
     */
    private Animation SHOOT;
    private String id;

    /**
     * Binds the model to the client handler and to the SKS item from the item registry, which
     * later supplies getGun() and item.
     */
    public SksModel(AbstractClientHandler client){
        super(client, ItemRegistries.SKS.get());
    }

    /**
     * Reads the round count from the player's main-hand item, not from the stack argument. With
     * zero rounds the hammer dtransform gets the same offset that initParts gives the hammer as
     * its base. With any rounds left it is left as it is.
     */
    @Override
    public void onSetModel(Player player, ItemStack stack, String stackId) {
        int bullets = NBTUtils.getBullets(player.getMainHandItem());
        if(bullets == 0){
            getPart("hammer").getDtransform().set(-0.004f, 0f, 0.18f, 0f, 0f, 0f);
        }
    }

    /**
     * Has a side effect beyond its answer: on success it stores the cycle count in the reload
     * animation that reload will choose. Both methods pick that animation from the current round
     * count, so the count must not change between the two calls.
     */
    @Override
    public boolean canReload(Player player){
        JgGunItem.ReloadIngredients ammo = getGun().getAmmo();
        int bullets = NBTUtils.getBullets(player.getMainHandItem());
        // The count of the first ammo entry serves as the capacity. For example, a capacity of 10
        // with 3 loaded gives 7 to reload; anything at or below zero means the magazine is already
        // full.
        int toReload = ammo.getData()[0].getCount() - bullets;
        if(toReload <= 0){
            return false;
        }
        // The needed amount is passed to the inventory lookup along with the ammo item. A total of
        // zero falls through to false and leaves both cycle counts untouched.
        InventoryUtils.InvData data = InventoryUtils.getTotalCountAndIndexForItem(player, ammo.getData()[0].getItem(), toReload);
        if(data.getTotal() > 0){
            // Cycles are set to total - 1 because onAnimationTick counts getCycles() + 1 insert
            // passes. For example, 4 rounds found gives 3 cycles and 4 inserts.
            if(bullets == 0){
                RELOAD_NO_BULLETS.setCycles(data.getTotal() - 1);
            }else{
                RELOAD_WITH_BULLETS.setCycles(data.getTotal() - 1);
            }
            return true;
        }
        return false;
    }

    @Override
    public void reload(Player player){
        int bullets = NBTUtils.getBullets(player.getMainHandItem());
        if(bullets == 0){
            RELOAD_NO_BULLETS.build();
            animator.setAnimation(RELOAD_NO_BULLETS);
            animator.play();
        }else{
            RELOAD_WITH_BULLETS.build();
            animator.setAnimation(RELOAD_WITH_BULLETS);
            animator.play();
        }
    }

    @Override
    public boolean canAim(Player player){
        // Aiming is refused only when the parent refuses and the shot animation is not the current
        // one.
        return super.canAim(player) || animator.getAnimation() == SHOOT;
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
        // This model has no magazine-out animation, so callers receive null.
        return null;
    }

    @Override
    public void initParts() {
        // render blends toward this transform by the aim progress of the held item.
        addPart(new JgModelPart("aim",-0.45400023f,0.48600024f,0.55999476f,-0.07330394f,-0.03490658f,0.0f));	//0
        addPart(new JgModelPart("all",-0.29999998f,0.13999999f,0.3999999f,0.0f,0.0f,0.0f));	//1
        addPart(new JgModelPart("ammo_clip",0.68399936f,-0.86199945f,-1.1399993f,0.06981317f,0.034906585f,0.0f));	//2
        addPart(new JgModelPart("bullet",0.0f,0.0f,0.0f,0.0f,0.0f,0.0f));	//3
        addPart(new JgModelPart("gun",0.68399936f,-0.86199945f,-1.1399993f,0.06981317f,0.034906585f,0.0f));	//4
        // The base offset here matches the value that onSetModel and afterUse write into the
        // hammer dtransform when the gun runs empty.
        addPart(new JgModelPart("hammer",-0.004f,0.0f,0.18f,0.0f,0.0f,0.0f));	//5
        addPart(new JgModelPart("leftarm",-0.08000008f,-0.2f,-0.7799995f,0.0f,-1.2217312f,0.0f));	//6
        addPart(new JgModelPart("leftarmgun",0.0f,0.0f,0.0f,0.0f,0.0f,0.0f));	//7
        addPart(new JgModelPart("leftarmhammer",0.0f,0.0f,0.0f,0.0f,0.0f,0.0f));	//8
        addPart(new JgModelPart("muzzle",0.65999967f,-0.49999982f,-2.639998f,0.0f,0.0f,0.0f));	//9
        // render blends toward this transform by the shot cooldown percent, and applies it in full
        // when the client renders the default way.
        addPart(new JgModelPart("recoil",0.0f,-0.02f,0.05999998f,0.034906585f,0.0f,0.0f));	//10
        addPart(new JgModelPart("recoilaccumulation",0.0f,0.0f,0.15999998f,0.0f,0.0f,0.0f));	//11
        addPart(new JgModelPart("rightarm",0.040000014f,-0.23999998f,-0.1399999f,-0.52359873f,0.17453296f,0.6981318f));	//12
        addPart(new JgModelPart("rightarmgun",0.0f,0.0f,0.0f,0.0f,0.0f,0.0f));	//13
        addPart(new JgModelPart("rightarmgunpump",0.0f,0.0f,0.0f,0.0f,0.0f,0.0f));	//14
        addPart(new JgModelPart("rightarmhammer",0.0f,0.0f,0.0f,0.0f,0.0f,0.0f));	//15
        // render blends toward this transform by the sprint progress of the held item.
        addPart(new JgModelPart("sprint",0.89999944f,0.28f,0.0f,-0.24434608f,0.9075716f,0.0f));	//16
    }

    @Override
    public void initAnimations() {
        // Over 180 ticks the left arm and the gun-holding right arm move through three poses. Each
        // pose is reached in 10 ticks and held for 30 (10 to 40, 50 to 80, 90 to 130, 140 to 170),
        // and everything returns to zero at 180.
        LOOK = (new Animation("Look"))
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line0
                .rotate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line1
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line2
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line3
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.32f, 0.04f, 0.02f)	//line4
                .rotate(getPart("leftarm"), 10, "easeInOutSine", 0.0f, -0.24434611f, 0.0f)	//line5
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.39999992f, 0.33999994f, 0.20000002f)	//line6
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0f, 0.0f, -0.593412f)	//line7
                .translate(getPart("leftarm"), 40, "easeInOutSine", -0.32f, 0.04f, 0.02f)	//line8
                .rotate(getPart("leftarm"), 40, "easeInOutSine", 0.0f, -0.24434611f, 0.0f)	//line9
                .translate(getPart("rightarmgun"), 40, "easeInOutSine", 0.39999992f, 0.33999994f, 0.20000002f)	//line10
                .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.0f, 0.0f, -0.593412f)	//line11
                .translate(getPart("leftarm"), 50, "easeInOutSine", -0.37999994f, 0.11999997f, 0.5199998f)	//line12
                .rotate(getPart("leftarm"), 50, "easeInOutSine", 0.0f, 0.24434613f, 0.0f)	//line13
                .translate(getPart("rightarmgun"), 50, "easeInOutSine", -0.87999946f, -0.32f, 0.20000002f)	//line14
                .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.0f, 0.0f, 0.5934119f)	//line15
                .translate(getPart("leftarm"), 80, "easeInOutSine", -0.37999994f, 0.11999997f, 0.5199998f)	//line16
                .rotate(getPart("leftarm"), 80, "easeInOutSine", 0.0f, 0.24434613f, 0.0f)	//line17
                .translate(getPart("rightarmgun"), 80, "easeInOutSine", -0.87999946f, -0.32f, 0.20000002f)	//line18
                .rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0.0f, 0.0f, 0.5934119f)	//line19
                .translate(getPart("leftarm"), 90, "easeInOutSine", -0.04f, -0.12f, 0.45999983f)	//line20
                .rotate(getPart("leftarm"), 90, "easeInOutSine", 0.3839724f, 0.0f, 0.0f)	//line21
                .translate(getPart("rightarmgun"), 90, "easeInOutSine", 0.4999998f, -0.87999946f, 0.41999987f)	//line22
                .rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0.80285174f, 0.0f, -0.52359873f)	//line23
                .translate(getPart("leftarm"), 130, "easeInOutSine", -0.04f, -0.12f, 0.45999983f)	//line24
                .rotate(getPart("leftarm"), 130, "easeInOutSine", 0.3839724f, 0.0f, 0.0f)	//line25
                .translate(getPart("rightarmgun"), 130, "easeInOutSine", 0.4999998f, -0.87999946f, 0.41999987f)	//line26
                .rotate(getPart("rightarmgun"), 130, "easeInOutSine", 0.80285174f, 0.0f, -0.52359873f)	//line27
                .translate(getPart("leftarm"), 140, "easeInOutSine", -0.17999999f, -0.5199998f, 0.57999974f)	//line28
                .rotate(getPart("leftarm"), 140, "easeInOutSine", 0.66322523f, 0.31415927f, 0.0f)	//line29
                .translate(getPart("rightarmgun"), 140, "easeInOutSine", -0.7199996f, -1.1999992f, -0.040000014f)	//line30
                .rotate(getPart("rightarmgun"), 140, "easeInOutSine", 0.80285174f, 0.0f, 0.45378554f)	//line31
                .translate(getPart("leftarm"), 170, "easeInOutSine", -0.17999999f, -0.5199998f, 0.57999974f)	//line32
                .rotate(getPart("leftarm"), 170, "easeInOutSine", 0.66322523f, 0.31415927f, 0.0f)	//line33
                .translate(getPart("rightarmgun"), 170, "easeInOutSine", -0.7199996f, -1.1999992f, -0.040000014f)	//line34
                .rotate(getPart("rightarmgun"), 170, "easeInOutSine", 0.80285174f, 0.0f, 0.45378554f)	//line35
                .translate(getPart("leftarm"), 180, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line36
                .rotate(getPart("leftarm"), 180, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line37
                .translate(getPart("rightarmgun"), 180, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line38
                .rotate(getPart("rightarmgun"), 180, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line39
                .end();	//line40

        // A 52-tick melee swing in which the gun turns about its y axis by tick 17.
        // onAnimationTick ties the swing sound to tick 20 and the hit to tick 26, so moving these
        // keyframes means moving those ticks as well.
        HIT = (new Animation("Hit"))
                .translate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line0
                .rotate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line1
                .translate(getPart("gun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line2
                .rotate(getPart("gun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line3
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line4
                .translate(getPart("rightarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line5
                .translate(getPart("leftarm"), 3, "easeInOutSine", -0.176f, 0.059999995f, -0.06400008f)	//line6
                .translate(getPart("rightarm"), 3, "easeInOutSine", -0.016000006f, -0.02f, -0.016000004f)	//line7
                .translate(getPart("leftarm"), 6, "easeInOutSine", -0.35699993f, 0.0f, 0.22199985f)	//line8
                .translate(getPart("rightarm"), 6, "easeInOutSine", -0.07200001f, -0.02f, -0.172f)	//line9
                .translate(getPart("leftarm"), 9, "easeInOutSine", -0.47133315f, -0.04f, 0.44133306f)	//line10
                .translate(getPart("rightarm"), 9, "easeInOutSine", -0.11466667f, 0.0066666678f, -0.16133335f)	//line11
                .translate(getPart("leftarm"), 12, "easeInOutSine", -0.44566646f, -0.09999999f, 0.6106663f)	//line12
                .translate(getPart("rightarm"), 12, "easeInOutSine", -0.10733332f, 0.0033333302f, -0.26066673f)	//line13
                .translate(getPart("all"), 17, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line14
                .rotate(getPart("all"), 17, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line15
                .translate(getPart("gun"), 17, "easeInOutSine", 0.039999984f, 0.0f, -0.43999985f)	//line16
                .rotate(getPart("gun"), 17, "easeInOutSine", 0.0f, 3.071775f, 1.8626451E-8f)	//line17
                .translate(getPart("leftarm"), 17, "easeInOutSine", -0.059999995f, 0.05999998f, 0.39999992f)	//line18
                .translate(getPart("rightarm"), 17, "easeInOutSine", -0.07999999f, 0.02f, -0.28f)	//line19
                .translate(getPart("all"), 22, "easeInOutSine", -0.13999997f, 0.0f, 0.5399998f)	//line20
                .rotate(getPart("all"), 22, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line21
                .translate(getPart("all"), 27, "easeInOutSine", -0.11999997f, -0.11999998f, 0.35999995f)	//line22
                .rotate(getPart("all"), 27, "easeInOutBack", 0.2792527f, 0.10471975f, 0.0f)	//line23
                .translate(getPart("gun"), 27, "easeInOutSine", -0.056708448f, 0.0f, -0.4377369f)	//line24
                .rotate(getPart("gun"), 27, "easeInOutSine", 0.0f, 3.0559766f, 1.8530654E-8f)	//line25
                .translate(getPart("leftarm"), 27, "easeInOutSine", -0.09907424f, 0.09999999f, 0.2759884f)	//line26
                .translate(getPart("rightarm"), 27, "easeInOutSine", -0.09907424f, 0.02f, -0.4985597f)	//line27
                .translate(getPart("all"), 35, "easeInOutSine", -0.11999997f, -0.11999998f, 0.35999995f)	//line28
                .rotate(getPart("all"), 35, "easeInOutSine", 0.2792527f, 0.10471975f, 0.0f)	//line29
                .translate(getPart("gun"), 35, "easeInOutSine", -0.056708448f, 0.0f, -0.4377369f)	//line30
                .rotate(getPart("gun"), 35, "easeInOutSine", 0.0f, 3.0559766f, 1.8530654E-8f)	//line31
                .translate(getPart("leftarm"), 35, "easeInOutSine", -0.09907424f, 0.09999999f, 0.2759884f)	//line32
                .translate(getPart("rightarm"), 35, "easeInOutSine", -0.09907424f, 0.02f, -0.4985597f)	//line33
                .translate(getPart("leftarm"), 39, "easeInOutSine", -0.1909351f, 0.04f, 0.46738505f)	//line34
                .translate(getPart("rightarm"), 39, "easeInOutSine", -0.010935107f, 0.0f, -0.38367668f)	//line35
                .translate(getPart("leftarm"), 43, "easeInOutSine", -0.67132205f, -0.04f, 0.4835592f)	//line36
                .translate(getPart("rightarm"), 43, "easeInOutSine", 0.049154878f, -0.02f, -0.081291996f)	//line37
                .translate(getPart("leftarm"), 47, "easeInOutSine", -0.3304411f, -0.019999992f, 0.17770854f)	//line38
                .translate(getPart("rightarm"), 47, "easeInOutSine", -0.07393864f, 0.0f, 0.04920852f)	//line39
                .translate(getPart("all"), 52, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line40
                .rotate(getPart("all"), 52, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line41
                .translate(getPart("gun"), 52, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line42
                .rotate(getPart("gun"), 52, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line43
                .translate(getPart("leftarm"), 52, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line44
                .translate(getPart("rightarm"), 52, "easeInOutSine", 0.0f, 0.0f, 0.0f)	//line45
                .end();	//line46

        // The reload used when rounds remain. The hammer travels to its offset by tick 30 and
        // springs back to zero at 125 with easeOutBack. The keyframes at ticks 70 and 95 pass an
        // extra true flag. The insert callback watches from tick 70, and the slide sounds fire at
        // tick 24 and at 18 ticks before the end.
        RELOAD_WITH_BULLETS = (new RepetitiveAnimation("Reload with bullets"))
                .translate(getPart("rightarmgun"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line0
                .rotate(getPart("rightarmgun"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line1
                .translate(getPart("hammer"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line2
                .translate(getPart("leftarm"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line3
                .rotate(getPart("leftarm"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line4
                .translate(getPart("rightarmgunpump"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line5
                .translate(getPart("rightarmgun"),10,"easeInOutSine",-0.24000004f,-0.57999974f,0.11999998f)	//line6
                .rotate(getPart("rightarmgun"),10,"easeInOutSine",0.0f,0.0f,0.5934119f)	//line7
                .translate(getPart("leftarm"),10,"easeInOutSine",-0.26000002f,0.24000004f,0.26000002f)	//line8
                .rotate(getPart("leftarm"),10,"easeInOutSine",0.0f,0.0f,0.0f)	//line9
                .translate(getPart("hammer"),20,"easeInOutSine",0.0f,0.0f,0.0f)	//line10
                .translate(getPart("leftarm"),20,"easeInOutSine",-0.13999999f,0.13999999f,0.26000002f)	//line11
                .rotate(getPart("leftarm"),20,"easeInOutSine",0.0f,0.0f,0.0f)	//line12
                .translate(getPart("rightarmgunpump"),27,"easeInOutSine",0.0f,0.0f,0.0f)	//line13
                .translate(getPart("hammer"),30,"easeInOutBack",-0.004f,0.0f,0.18f)	//line14
                .translate(getPart("leftarm"),30,"easeInOutBack",-0.13999999f,0.11999998f,0.43999985f)	//line15
                .rotate(getPart("leftarm"),30,"easeInOutBack",0.0f,0.0f,0.0f)	//line16
                .translate(getPart("rightarmgunpump"),30,"easeInOutBack",0.0f,0.0f,0.04f)	//line17
                .translate(getPart("rightarmgunpump"),34,"easeInOutSine",0.0f,0.0f,0.0f)	//line18
                .translate(getPart("hammer"),35,"easeInOutSine",-0.004f,0.0f,0.18f)	//line19
                .translate(getPart("leftarm"),35,"easeInOutSine",-0.13999999f,0.11999998f,0.43999985f)	//line20
                .rotate(getPart("leftarm"),35,"easeInOutSine",0.0f,0.0f,0.0f)	//line21
                .translate(getPart("leftarm"),45,"easeInOutSine",-0.43999985f,-0.41999987f,0.35999992f)	//line22
                .rotate(getPart("leftarm"),45,"easeInOutSine",0.0f,0.0f,0.0f)	//line23
                .translate(getPart("rightarmgun"),60,"easeInOutSine",-0.24000004f,-0.57999974f,0.11999998f)	//line24
                .rotate(getPart("rightarmgun"),60,"easeInOutSine",0.0f,0.0f,0.5934119f)	//line25
                .translate(getPart("hammer"),60,"easeInOutSine",-0.004f,0.0f,0.18f)	//line26
                .translate(getPart("leftarm"),60,"easeInOutSine",-0.43999985f,-0.41999987f,0.35999992f)	//line27
                .rotate(getPart("leftarm"),60,"easeInOutSine",0.0f,0.0f,0.0f)	//line28
                .translate(getPart("rightarmgunpump"),60,"easeInOutSine",0.0f,0.0f,0.0f)	//line29
                .translate(getPart("rightarmgun"),70,"easeInOutSine",-0.24000004f,-0.57999974f,0.11999998f,true)	//line30
                .rotate(getPart("rightarmgun"),70,"easeInOutSine",0.0f,0.0f,0.5934119f,true)	//line31
                .translate(getPart("hammer"),70,"easeInOutSine",-0.004f,0.0f,0.18f,true)	//line32
                .translate(getPart("leftarm"),70,"easeInOutSine",-0.17999998f,0.09999998f,0.3999999f,true)	//line33
                .rotate(getPart("leftarm"),70,"easeInOutSine",0.0f,0.0f,0.0f,true)	//line34
                .translate(getPart("rightarmgunpump"),70,"easeInOutSine",0.0f,0.0f,0.0f,true)	//line35
                .translate(getPart("leftarm"),80,"easeInOutSine",-0.13999996f,0.03999999f,0.33999994f)	//line36
                .rotate(getPart("leftarm"),80,"easeInOutSine",0.0f,0.0f,0.0f)	//line37
                .translate(getPart("rightarmgunpump"),88,"easeInOutSine",0.0f,0.0f,0.0f)	//line38
                .translate(getPart("leftarm"),90,"easeInOutSine",-0.13999996f,0.03999999f,0.26000002f)	//line39
                .rotate(getPart("leftarm"),90,"easeInOutSine",0.0f,0.0f,0.0f)	//line40
                .translate(getPart("rightarmgunpump"),93,"easeInOutSine",0.0f,0.0f,-0.04f)	//line41
                .translate(getPart("rightarmgun"),95,"easeInOutSine",-0.24000004f,-0.57999974f,0.11999998f,true)	//line42
                .rotate(getPart("rightarmgun"),95,"easeInOutSine",0.0f,0.0f,0.5934119f,true)	//line43
                .translate(getPart("hammer"),95,"easeInOutSine",-0.004f,0.0f,0.18f,true)	//line44
                .translate(getPart("leftarm"),95,"easeInOutSine",-0.13999996f,0.03999999f,0.26000002f,true)	//line45
                .rotate(getPart("leftarm"),95,"easeInOutSine",0.0f,0.0f,0.0f,true)	//line46
                .translate(getPart("rightarmgunpump"),95,"easeInOutSine",0.0f,0.0f,0.0f,true)	//line47
                .translate(getPart("leftarm"),105,"easeInOutSine",-0.13999999f,0.11999998f,0.43999985f)	//line48
                .rotate(getPart("leftarm"),105,"easeInOutSine",0.0f,0.0f,0.0f)	//line49
                .translate(getPart("hammer"),115,"easeInOutSine",-0.004f,0.0f,0.18f)	//line50
                .translate(getPart("leftarm"),115,"easeInOutBack",-0.13999999f,0.11999998f,0.4999998f)	//line51
                .translate(getPart("leftarm"),120,"easeInOutSine",-0.31999996f,0.21000002f,0.55999976f)	//line52
                .translate(getPart("rightarmgunpump"),123,"easeInOutSine",0.0f,0.0f,0.0f)	//line53
                .translate(getPart("rightarmgun"),125,"easeInOutSine",-0.24000004f,-0.57999974f,0.11999998f)	//line54
                .rotate(getPart("rightarmgun"),125,"easeInOutSine",0.0f,0.0f,0.5934119f)	//line55
                .translate(getPart("hammer"),125,"easeOutBack",0.0f,0.0f,0.0f)	//line56
                .translate(getPart("leftarm"),125,"easeInOutSine",-0.31999996f,0.21000002f,0.55999976f)	//line57
                .rotate(getPart("leftarm"),125,"easeInOutSine",0.0f,0.0f,0.0f)	//line58
                .translate(getPart("rightarmgunpump"),126,"easeInOutSine",0.0f,0.0f,-0.04f)	//line59
                .translate(getPart("rightarmgunpump"),132,"easeInOutSine",0.0f,0.0f,0.0f)	//line60
                .translate(getPart("rightarmgun"),135,"easeInOutSine",0.0f,0.0f,0.0f)	//line61
                .rotate(getPart("rightarmgun"),135,"easeInOutSine",0.0f,0.0f,0.0f)	//line62
                .translate(getPart("hammer"),135,"easeInOutSine",0.0f,0.0f,0.0f)	//line63
                .translate(getPart("leftarm"),135,"easeInOutSine",0.0f,0.0f,0.0f)	//line64
                .rotate(getPart("leftarm"),135,"easeInOutSine",0.0f,0.0f,0.0f)	//line65
                .end();	//line66

        // The reload used when the magazine is empty. Keyframes at ticks 35 and 60 pass the extra
        // true flag, and inserts are watched from tick 35. At tick 90 the hammer keyframe is the
        // exact negation of the offset placed in its dtransform when the gun ran empty, and
        // onAnimationTick zeroes that dtransform 10 ticks before the end.
        RELOAD_NO_BULLETS = (new RepetitiveAnimation("Reload no bullets"))
                .translate(getPart("leftarm"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line0
                .rotate(getPart("leftarm"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line1
                .translate(getPart("rightarmgunpump"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line2
                .translate(getPart("rightarmgun"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line3
                .rotate(getPart("rightarmgun"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line4
                .translate(getPart("hammer"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line5
                .translate(getPart("leftarm"),10,"easeInOutSine",-0.43999985f,-0.41999987f,0.35999992f)	//line6
                .rotate(getPart("leftarm"),10,"easeInOutSine",0.0f,0.0f,0.0f)	//line7
                .translate(getPart("rightarmgun"),10,"easeInOutSine",-0.24000004f,-0.57999974f,0.11999998f)	//line8
                .rotate(getPart("rightarmgun"),10,"easeInOutSine",0.0f,0.0f,0.5934119f)	//line9
                .translate(getPart("leftarm"),25,"easeInOutSine",-0.43999985f,-0.41999987f,0.35999992f)	//line10
                .rotate(getPart("leftarm"),25,"easeInOutSine",0.0f,0.0f,0.0f)	//line11
                .translate(getPart("rightarmgunpump"),25,"easeInOutSine",0.0f,0.0f,0.0f)	//line12
                .translate(getPart("rightarmgun"),25,"easeInOutSine",-0.24000004f,-0.57999974f,0.11999998f)	//line13
                .rotate(getPart("rightarmgun"),25,"easeInOutSine",0.0f,0.0f,0.5934119f)	//line14
                .translate(getPart("hammer"),25,"easeInOutSine",0.0f,0.0f,0.0f)	//line15
                .translate(getPart("leftarm"),35,"easeInOutSine",-0.17999998f,0.09999998f,0.3999999f,true)	//line16
                .rotate(getPart("leftarm"),35,"easeInOutSine",0.0f,0.0f,0.0f,true)	//line17
                .translate(getPart("rightarmgunpump"),35,"easeInOutSine",0.0f,0.0f,0.0f,true)	//line18
                .translate(getPart("rightarmgun"),35,"easeInOutSine",-0.24000004f,-0.57999974f,0.11999998f,true)	//line19
                .rotate(getPart("rightarmgun"),35,"easeInOutSine",0.0f,0.0f,0.5934119f,true)	//line20
                .translate(getPart("hammer"),35,"easeInOutSine",0.0f,0.0f,0.0f,true)	//line21
                .translate(getPart("leftarm"),45,"easeInOutSine",-0.13999996f,0.03999999f,0.33999994f)	//line22
                .rotate(getPart("leftarm"),45,"easeInOutSine",0.0f,0.0f,0.0f)	//line23
                .translate(getPart("rightarmgunpump"),53,"easeInOutSine",0.0f,0.0f,0.0f)	//line24
                .translate(getPart("leftarm"),55,"easeInOutSine",-0.13999996f,0.03999999f,0.26000002f)	//line25
                .rotate(getPart("leftarm"),55,"easeInOutSine",0.0f,0.0f,0.0f)	//line26
                .translate(getPart("rightarmgunpump"),58,"easeInOutSine",0.0f,0.0f,-0.04f)	//line27
                .translate(getPart("leftarm"),60,"easeInOutSine",-0.13999996f,0.03999999f,0.26000002f,true)	//line28
                .rotate(getPart("leftarm"),60,"easeInOutSine",0.0f,0.0f,0.0f,true)	//line29
                .translate(getPart("rightarmgunpump"),60,"easeInOutSine",0.0f,0.0f,0.0f,true)	//line30
                .translate(getPart("rightarmgun"),60,"easeInOutSine",-0.24000004f,-0.57999974f,0.11999998f,true)	//line31
                .rotate(getPart("rightarmgun"),60,"easeInOutSine",0.0f,0.0f,0.5934119f,true)	//line32
                .translate(getPart("hammer"),60,"easeInOutSine",0.0f,0.0f,0.0f,true)	//line33
                .translate(getPart("leftarm"),70,"easeInOutSine",-0.13999999f,0.11999998f,0.43999985f)	//line34
                .rotate(getPart("leftarm"),70,"easeInOutSine",0.0f,0.0f,0.0f)	//line35
                .translate(getPart("hammer"),70,"easeInOutSine",0.0f,0.0f,0.0f)	//line36
                .translate(getPart("leftarm"),80,"easeInOutBack",-0.13999999f,0.11999998f,0.4999998f)	//line37
                .translate(getPart("hammer"),80,"easeInOutSine",-0.004f,0.0f,0.02f)	//line38
                .translate(getPart("leftarm"),85,"easeInOutSine",-0.31999996f,0.21000002f,0.55999976f)	//line39
                .translate(getPart("rightarmgunpump"),88,"easeInOutSine",0.0f,0.0f,0.0f)	//line40
                .translate(getPart("leftarm"),90,"easeInOutSine",-0.31999996f,0.21000002f,0.55999976f)	//line41
                .rotate(getPart("leftarm"),90,"easeInOutSine",0.0f,0.0f,0.0f)	//line42
                .translate(getPart("rightarmgun"),90,"easeInOutSine",-0.24000004f,-0.57999974f,0.11999998f)	//line43
                .rotate(getPart("rightarmgun"),90,"easeInOutSine",0.0f,0.0f,0.5934119f)	//line44
                .translate(getPart("hammer"),90,"easeOutBack",0.004f,0.0f,-0.18f)	//line45
                .translate(getPart("rightarmgunpump"),91,"easeInOutSine",0.0f,0.0f,-0.04f)	//line46
                .translate(getPart("rightarmgunpump"),97,"easeInOutSine",0.0f,0.0f,0.0f)	//line47
                .translate(getPart("leftarm"),100,"easeInOutSine",0.0f,0.0f,0.0f)	//line48
                .rotate(getPart("leftarm"),100,"easeInOutSine",0.0f,0.0f,0.0f)	//line49
                .translate(getPart("rightarmgun"),100,"easeInOutSine",0.0f,0.0f,0.0f)	//line50
                .rotate(getPart("rightarmgun"),100,"easeInOutSine",0.0f,0.0f,0.0f)	//line51
                .translate(getPart("hammer"),100,"easeOutBack",0.0f,0.0f,0.0f)	//line52
                .end();	//line53

        // Holds no keyframes, but it is still listed in getAnimations and still counts as
        // reloading in getPose.
        RELOADWITHCLIP = (new Animation("Reload with clip"))
            .end();

        // An 81-tick shot cycle. The right arm moves out and holds, the right-hand hammer part
        // moves back 0.12 on z at tick 40 and returns by 55, and the whole model nudges 0.02 on z
        // around ticks 38 to 44.
        SHOOT = (new Animation("Shoot"))
            .translate(getPart("all"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line0
            .translate(getPart("rightarmhammer"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line1
            .translate(getPart("rightarm"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line2
            .rotate(getPart("rightarm"),0,"easeInOutSine",0.0f,0.0f,0.0f)	//line3
            .translate(getPart("rightarmhammer"),10,"easeInOutSine",0.0f,0.0f,0.0f)	//line4
            .translate(getPart("rightarm"),10,"easeInOutSine",0.18f,0.0f,0.0f)	//line5
            .rotate(getPart("rightarm"),10,"easeInOutSine",0.0f,0.0f,0.0f)	//line6
            .translate(getPart("rightarmhammer"),20,"easeInOutSine",0.0f,0.0f,0.0f)	//line7
            .translate(getPart("rightarm"),20,"easeInOutSine",0.35999992f,0.28f,0.07999999f)	//line8
            .rotate(getPart("rightarm"),20,"easeInOutSine",0.0f,0.17453294f,0.0f)	//line9
            .translate(getPart("rightarmhammer"),25,"easeInOutSine",0.0f,0.0f,0.0f)	//line10
            .translate(getPart("rightarm"),25,"easeInOutSine",0.35999992f,0.28f,0.07999999f)	//line11
            .rotate(getPart("rightarm"),25,"easeInOutSine",0.0f,0.17453294f,0.0f)	//line12
            .translate(getPart("rightarmhammer"),30,"easeInOutSine",0.0f,0.0f,0.0f)	//line13
            .translate(getPart("rightarm"),30,"easeInCirc",0.35999992f,0.31999996f,0.07999999f)	//line14
            .rotate(getPart("rightarm"),30,"easeInCirc",0.0f,0.17453294f,0.0f)	//line15
            .translate(getPart("all"),38,"easeInOutSine",0.0f,0.0f,0.0f)	//line16
            .translate(getPart("all"),40,"easeInOutSine",0.0f,0.0f,0.02f)	//line17
            .translate(getPart("rightarmhammer"),40,"easeOutBack",0.0f,0.0f,0.11999997f)	//line18
            .translate(getPart("rightarm"),40,"easeInOutSine",0.35999992f,0.31999996f,0.07999999f)	//line19
            .rotate(getPart("rightarm"),40,"easeInOutSine",0.0f,0.17453294f,0.0f)	//line20
            .translate(getPart("all"),44,"easeInOutSine",0.0f,0.0f,0.0f)	//line21
            .translate(getPart("rightarmhammer"),45,"easeInOutSine",0.0f,0.0f,0.11999997f)	//line22
            .translate(getPart("rightarm"),45,"easeInOutSine",0.35999992f,0.31999996f,0.07999999f)	//line23
            .rotate(getPart("rightarm"),45,"easeInOutSine",0.0f,0.17453294f,0.0f)	//line24
            .translate(getPart("rightarmhammer"),55,"easeOutBack",0.0f,0.0f,0.0f)	//line25
            .translate(getPart("rightarm"),55,"easeInOutSine",0.35999992f,0.31999996f,0.07999999f)	//line26
            .rotate(getPart("rightarm"),55,"easeInOutSine",0.0f,0.17453294f,0.0f)	//line27
            .translate(getPart("rightarmhammer"),60,"easeOutBack",0.0f,0.0f,0.0f)	//line28
            .translate(getPart("rightarm"),60,"easeInOutSine",0.35999992f,0.31999996f,0.07999999f)	//line29
            .rotate(getPart("rightarm"),60,"easeInOutSine",0.0f,0.17453294f,0.0f)	//line30
            .translate(getPart("rightarm"),65,"easeInOutSine",0.25792003f,0.09232007f,0.043520015f)	//line31
            .rotate(getPart("rightarm"),65,"easeInOutSine",0.0f,0.09494596f,0.0f)	//line32
            .translate(getPart("rightarm"),68,"easeInOutSine",0.15168747f,-0.0024564676f,0.017698156f)	//line33
            .rotate(getPart("rightarm"),68,"easeInOutSine",0.0f,0.038611393f,0.0f)	//line34
            .translate(getPart("all"),81,"easeInOutSine",0.0f,0.0f,0.0f)	//line35
            .translate(getPart("rightarmhammer"),81,"easeInOutSine",0.0f,0.0f,0.0f)	//line36
            .translate(getPart("rightarm"),81,"easeInOutSine",0.0f,0.0f,0.0f)	//line37
            .rotate(getPart("rightarm"),81,"easeInOutSine",0.0f,0.0f,0.0f)	//line38
            .end();	//line39
    }

    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light){
        matrix.pushPose();

        // This easeOutBack easing is used only by the inherited shot and recoil transform. The
        // variable is later reassigned for the hammer kick.
        Easing easing = EasingHandler.INSTANCE.getEasing("easeOutBack");

        shootAndRecoilTransformation(matrix, easing);

        // The cooldown percent for this item, read with a partial tick of 0. It drives both the
        // recoil blend and the hammer kick below.
        float shootProgress = client.getClient().getCooldownHandler().getCooldownPercent(this.item, 0.0f);
        lerpToTransform("recoil", matrix, shootProgress);

        if(client.getClient().shouldRenderDefault()){
            traslateRotate("recoil", matrix);
        }

        traslateRotate("all", matrix);

        breath(matrix, 0.01f);

        // The aim blend is applied before the sprint blend, so the sprint transform is composed on
        // top of the aim transform.
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.getItem()));
        lerpToTransform("sprint", matrix, client.getClient().getSprintHandler().getProgress(stack.getItem()));
        matrix.pushPose();
        traslateRotate("rightarmhammer", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0.0f,0.0f,HumanoidArm.RIGHT, client.getClient().playerRenderer);
        matrix.popPose();
        matrix.pushPose();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmhammer", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0.0f,0.0f,HumanoidArm.LEFT, client.getClient().playerRenderer);
        matrix.popPose();
        matrix.pushPose();
        // The gun gets the same arm-carried part transforms as the arms, applied before its own,
        // so it follows whatever the arm animations do to those parts.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.popPose();
        matrix.pushPose();

        // The kick is skipped when the hand stack is empty, so an empty gun's hammer does not
        // jolt. For example, with an eased progress of 1 the hammer moves y by -sin(0.015), about
        // -0.015, and z by sin(0.15), about 0.149.
        if(NBTUtils.getBullets(Utils.handStack()) > 0){
            easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
            matrix.translate(0.0d, -Math.sin(easing.get(shootProgress) * 0.015f), Math.sin(easing.get(shootProgress) * 0.15f));
        }

        // Repeats the gun's chain and then adds the hammer part, so the separate hammer model
        // stays attached to the gun while moving on its own.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmhammer", matrix);
        traslateRotate("rightarmhammer", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("hammer", matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light,"oldguns:item/special/sks_hammer");
        matrix.popPose();

        // Drawn after the hammer group has been popped but still inside the outer pose, so only
        // the shared transforms apply to it.
        muzzleFlash(matrix, impl);

        matrix.popPose();
    }

    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        // Wraps the given baked model in the SKS-specific display model.
        return new SksModModel(origin);
    }

    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick){
        Animation animation = animator.getAnimation();
        if(animation == HIT){
            if(tick == 20){
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            }else if(tick == 26){
                // The melee hit lands 6 ticks after the swing sound, at the point the keyframes
                // bring the gun forward.
                MeleeHelper.hit(client, 7.0);
            }
        }else if(animation == RELOAD_NO_BULLETS) {
            // The insert check comes first in this chain, so on a tick that also matches a later
            // test the round insert wins. The count passed is getCycles() + 1, which matches the
            // total stored by canReload.
            if (isRepTick(35, 52, tick, 35, RELOAD_NO_BULLETS.getCycles() + 1)) {
                Utils.playSoundOnServer(SoundRegistries.SKSINSERT.get());
                // The inventory is searched again on each insert, so the total from canReload is
                // only an upper bound. If the ammo has gone, the reload stops early instead of
                // adding a round.
                int index = InventoryUtils.getIndexForItem(Minecraft.getInstance().player, getGun().getAmmo().getData()[0].getItem());
                if (index != -1){
                    ReloadUnloadUtils.addBullet();
                    // Takes one item from the slot that was just found, in the same step that adds
                    // one bullet to the gun.
                    InventoryUtils.consumeData(new int[]{index, 1});
                }else{
                    quitAnimation();
                }
            } else if (tick == RELOAD_NO_BULLETS.getDuration() - 20) {
                Utils.playSoundOnServer(SoundRegistries.SKSSLIDEFORWARD.get());
            } else if (tick == RELOAD_NO_BULLETS.getDuration() - 10) {
                // Clears the empty-gun hammer offset. This is the only place outside the other
                // hammer setters where it is reset.
                getPart("hammer").getDtransform().set(0f, 0f, 0f, 0f, 0f, 0f);
            }
        }else if(animation == RELOAD_WITH_BULLETS){
            // The slide-back sound plays at tick 24, close to where the keyframes pull the hammer
            // back (ticks 20 to 30).
            if (tick == 24) {
                Utils.playSoundOnServer(SoundRegistries.SKSSLIDEBACK.get());
            } else if (isRepTick(70, 87, tick, 35, RELOAD_WITH_BULLETS.getCycles() + 1)) {
                Utils.playSoundOnServer(SoundRegistries.SKSINSERT.get());
                int index = InventoryUtils.getIndexForItem(Minecraft.getInstance().player, getGun().getAmmo().getData()[0].getItem());
                if (index != -1){
                    ReloadUnloadUtils.addBullet();
                    InventoryUtils.consumeData(new int[]{index, 1});
                }else{
                    quitAnimation();
                }
            } else if (tick == RELOAD_WITH_BULLETS.getDuration() - 18) {
                Utils.playSoundOnServer(SoundRegistries.SKSSLIDEFORWARD.get());
            }
        }
    }

    @Override
    public List<Animation> getAnimations(){
        // List.of rejects null elements, so this must be called only after initAnimations has
        // assigned all six fields.
        return List.of(LOOK, HIT, RELOAD_NO_BULLETS, RELOAD_WITH_BULLETS, RELOADWITHCLIP, SHOOT);
    }

    @Override
    public void afterUse(Player player){
        boolean outOfBullets = NBTUtils.getBullets(Utils.handStack()) == 0;
        if(outOfBullets){
            getPart("hammer").getDtransform().set(-0.004f, 0f, 0.18f, 0f, 0f, 0f);
        }
    }

    @Override
    public void cooldownFinished(Player player) {

    }

    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        // This rifle always uses the two-handed pose handler.
        return PlayerPoseHandlers.TWO_HANDED;
    }

    @Override
    public JgPlayerPose getPose(Player player) {
        if(client.getAimHandler().getProgress(item) > 0.5){
            return PlayerPoses.AIMING;
        }else if(player.isSprinting()){
            return PlayerPoses.RUNNING;
        }else if(animator.getAnimation() == RELOAD_NO_BULLETS || animator.getAnimation() == RELOAD_WITH_BULLETS || animator.getAnimation() == RELOADWITHCLIP){
            return PlayerPoses.RELOADING;
        }else {
            return PlayerPoses.HOLDINGGUN;
        }
    }

}
