/*
 * Client-side first-person model for the Skorpion item. It registers named parts with fixed
 * starting values and builds five keyframed animations over those parts. It renders the arms, gun
 * body, magazine and a separate hammer model by stacking part transforms on a PoseStack. Animation
 * ticks drive side effects: sounds through Utils.playSoundOnServer, a melee hit, and magazine
 * changes through ReloadUnloadUtils. reload picks one of two reload animations from the held
 * stack's mag path, and getPose reads aim progress, sprinting and the current animation to choose
 * a body pose. The animations look parts up by name with getPart, so they depend on the names
 * registered in initParts.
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
import com.pritedex.oldguns.client.model.item.SkorpionModModel;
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
 * Gun model bound to the SKORPION registry item through the constructor; the inherited animator,
 * client and item members are used throughout.
 */
public class SkorpionModel extends AbstractGunModel {

    /**
     * Animation handles stay null until initAnimations assigns them. reload, getPose and
     * onAnimationTick compare them by identity (==), so each must stay the single instance built
     * there.
     */
    Animation LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT;

    /**
     * Hands the client handler and the registered SKORPION item to the superclass; the inherited
     * item field read in getPose comes from here.
     */
    public SkorpionModel(AbstractClientHandler client) {
        super(client, ItemRegistries.SKORPION.get());
    }

    /**
     * Reload is allowed only when getIndexForItem finds a SKORPIONMAG in the player's inventory;
     * -1 is treated as not found, so an inventory without one returns false.
     */
    @Override
    public boolean canReload(Player player) {
        return InventoryUtils.getIndexForItem(player, ItemRegistries.SKORPIONMAG.get()) != -1;
    }

    /**
     * Picks the reload animation from the main-hand stack's mag path and starts it right away.
     * RELOAD_NO_MAG loads a mag at tick 68 in onAnimationTick, while RELOAD_WITH_MAG swaps mags at
     * tick 50.
     */
    @Override
    public void reload(Player player) {
        // An empty mag path means no magazine is recorded on the stack. In that case the no-mag
        // animation plays, which has no removal step at the start.
        if (NBTUtils.getMagPath(player.getMainHandItem()).equals("")) {
            animator.setAnimation(RELOAD_NO_MAG);
            animator.play();
        } else {
            animator.setAnimation(RELOAD_WITH_MAG);
            animator.play();
        }
    }

    /**
     * Returns the same LOOK instance for every player; the player argument is not consulted.
     */
    @Override
    public Animation getLookAnimAnimation(Player player) {
        return LOOK;
    }

    /**
     * Kickback uses the HIT animation, whose ticks 8 and 11 trigger the swing sound and the melee
     * hit.
     */
    @Override
    public Animation getKickbackAnimAnimation(Player player) {
        return HIT;
    }

    /**
     * MAGOUT restores and then clears the magazine at ticks 8 and 19 of its 30-tick run.
     */
    @Override
    public Animation getMagOutAnimAnimation(Player player) {
        return MAGOUT;
    }

    @Override
    public void cooldownFinished(Player player) {
    }

    /**
     * Body poses for this gun go through the one-handed pose handler.
     */
    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        return PlayerPoseHandlers.ONE_HANDED;
    }

    /**
     * Checks run in priority order and the first match wins. Aim progress above 0.5 beats
     * sprinting, and sprinting beats reloading. Example: a player sprinting while aim progress is
     * 0.6 gets AIMING, and a player sprinting mid-reload gets RUNNING.
     */
    @Override
    public JgPlayerPose getPose(Player player) {


        // Aim progress is read for the inherited item field, while render reads it for
        // stack.getItem(). A progress of exactly 0.5 does not count as aiming.
        if (client.getAimHandler().getProgress(item) > 0.5) {
            return PlayerPoses.AIMING;
        }

        if (player.isSprinting()) {
            return PlayerPoses.RUNNING;
        }

        // Only the two reload animations give the reloading pose. LOOK, HIT and MAGOUT fall
        // through to HOLDINGGUN.
        if (animator.getAnimation() == RELOAD_WITH_MAG || animator.getAnimation() == RELOAD_NO_MAG) {
            return PlayerPoses.RELOADING;
        }

        return PlayerPoses.HOLDINGGUN;
    }

    /**
     * Each part gets a name and six float values. Parts whose values are all zero start neutral
     * and get their offsets only from the animation keyframes below, as with hammer, leftarmmag
     * and rightarmgunpump. The names must match those passed to getPart, traslateRotate and
     * lerpToTransform.
     */
    @Override
    public void initParts() {
        // render blends toward this part by the aim handler's progress, so its values are reached
        // only when aiming is complete.
        addPart(new JgModelPart("aim",           -0.27000046f,  0.62599915f,  0.39199692f, -0.15009838f, -0.03490658f, 0    ));
        // Applied to the whole view once per frame, after recoil and breathing and before the aim
        // and sprint blends.
        addPart(new JgModelPart("all",           -0.47999980f,  0.07999999f,  0.24000002f,  0          ,  0         , 0    ));
        // Applied last in the gun, magazine and hammer chains, after the arm-driven gun offsets.
        addPart(new JgModelPart("gun",            0.66399940f, -0.70199960f, -1.15999930f,  0.06981317f,  0.034906585f, 0    ));
        addPart(new JgModelPart("gunwithhammer",  0          ,  0          ,  0          ,  0          ,  0         , 0    ));
        addPart(new JgModelPart("hammer",         0          ,  0          ,  0          ,  0          ,  0         , 0    ));
        // Applied after leftarmgun and leftarmmag in the left-arm chain, so those animated offsets
        // are applied before this part's own values.
        addPart(new JgModelPart("leftarm",       -0.100000076f, -0.17999999f, -0.53999970f,  0          , -1.2217312f, 0    ));
        addPart(new JgModelPart("leftarmgun",     0          ,  0          ,  0          ,  0          ,  0         , 0    ));
        addPart(new JgModelPart("leftarmmag",     0          ,  0          ,  0          ,  0          ,  0         , 0    ));
        addPart(new JgModelPart("mag",            0          ,  0          ,  0          ,  0          ,  0         , 0    ));
        addPart(new JgModelPart("muzzle",         0.67999965f, -0.53999980f, -1.81999870f,  0          ,  0         , 0    ));
        // render blends toward this part by the cooldown percent and applies it again in full when
        // the client renders by default.
        addPart(new JgModelPart("recoil",         0          ,  0          ,  0.11999998f,  0          ,  0         , 0    ));
        addPart(new JgModelPart("recoilaccumulation", 0      ,  0          ,  0.26000002f,  0          ,  0         , 0    ));
        // Applied after rightarmgun and rightarmgunpump in the right-arm chain, so animations on
        // those two parts move the hand and the gun together.
        addPart(new JgModelPart("rightarm",       0.040000014f, -0.23999998f, -0.17999992f, -0.52359873f,  0.17453296f, 0.6981318f));
        addPart(new JgModelPart("rightarmgun",    0          ,  0          ,  0          ,  0          ,  0         , 0    ));
        addPart(new JgModelPart("rightarmgunpump", 0         ,  0          ,  0          ,  0          ,  0         , 0    ));
        // render blends toward this part by the sprint handler's progress for the held item.
        addPart(new JgModelPart("sprint",         1.09999930f,  0.28000000f,  0          , -0.24434608f,  0.9075716f, 0    ));
    }

    /**
     * Each builder call adds one keyframe for a part at a tick, with a named easing and three
     * values, and end() closes the animation. Within each animation, every part it moves has its
     * first and last keyframes at zero, so the model starts from rest and returns to rest when the
     * animation ends.
     */
    @Override
    public void initAnimations() {
        // The arms rise by tick 15 and hold until 65. They shift to a second pose by 75 and hold
        // until 125, then return to rest by 140 with easeOutSine instead of easeInOutSine.
        LOOK = new Animation("Look")
                .translate(getPart("leftarm")         ,0   ,"easeInOutSine" , 0                ,0                ,0                )
                .translate(getPart("rightarmgun")     ,0   ,"easeInOutSine" , 0                ,0                ,0                )
                .rotate   (getPart("rightarmgun")     ,0   ,"easeInOutSine" , 0                ,0                ,0                )
                .translate(getPart("leftarm")         ,15  ,"easeInOutSine" , -0.45999986f     ,0.5399998f       ,0.69999963f      )
                .translate(getPart("rightarmgun")     ,15  ,"easeInOutSine" , 0.059999995f     ,-0.49999980f     ,0.67999965f      )
                .rotate   (getPart("rightarmgun")     ,15  ,"easeInOutSine" , 0.66322523f      ,0.31415927f      ,0                )
                .translate(getPart("leftarm")         ,65  ,"easeInOutSine" , -0.45999986f     ,0.5399998f       ,0.69999963f      )
                .translate(getPart("rightarmgun")     ,65  ,"easeInOutSine" , 0.059999995f     ,-0.49999980f     ,0.67999965f      )
                .rotate   (getPart("rightarmgun")     ,65  ,"easeInOutSine" , 0.66322523f      ,0.31415927f      ,0                )
                .translate(getPart("leftarm")         ,75  ,"easeInOutSine" , -0.3f            ,0.37999994f      ,0.49999982f      )
                .translate(getPart("rightarmgun")     ,75  ,"easeInOutSine" , 0.06000001f      ,-1.39999900f     ,-0.09999997f     )
                .rotate   (getPart("rightarmgun")     ,75  ,"easeInOutSine" , 0.66322523f      ,0.31415927f      ,1.18682460f      )
                .translate(getPart("leftarm")         ,125 ,"easeInOutSine" , -0.3f            ,0.37999994f      ,0.49999982f      )
                .translate(getPart("rightarmgun")     ,125 ,"easeInOutSine" , 0.06000001f      ,-1.39999900f     ,-0.09999997f     )
                .rotate   (getPart("rightarmgun")     ,125 ,"easeInOutSine" , 0.66322523f      ,0.31415927f      ,1.18682460f      )
                .translate(getPart("leftarm")         ,140 ,"easeOutSine"   , 0                ,0                ,0                )
                .translate(getPart("rightarmgun")     ,140 ,"easeOutSine"   , 0                ,0                ,0                )
                .rotate   (getPart("rightarmgun")     ,140 ,"easeOutSine"   , 0                ,0                ,0                )
                .end();

        // The gun winds up by tick 10 with easeInBack, snaps into the strike by 15 with
        // easeOutBack, holds until 20 and returns by 30. onAnimationTick plays the swing at tick 8
        // and calls the melee hit at 11, between the wind-up and strike keyframes.
        HIT = new Animation("Hit")
                .translate(getPart("leftarm")         ,0  ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgun")     ,0  ,"easeInOutSine"  , 0                ,0                ,0                )
                .rotate   (getPart("rightarmgun")     ,0  ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("leftarm")         ,10 ,"easeInOutSine"  , -0.45999986f     ,0.24000002f      ,0.51999980f      )
                .translate(getPart("rightarmgun")     ,10 ,"easeInBack"     , -0.53999980f     ,-0.43999985f     ,0.73999960f      )
                .rotate   (getPart("rightarmgun")     ,10 ,"easeInBack"     , 0                ,0                ,0.87266500f      )
                .translate(getPart("leftarm")         ,15 ,"easeOutBack"    , -0.39999992f     ,0.15999998f      ,0.77999955f      )
                .translate(getPart("rightarmgun")     ,15 ,"easeOutBack"    , -0.37999994f     ,-0.93999940f     ,-0.119999945f    )
                .rotate   (getPart("rightarmgun")     ,15 ,"easeOutBack"    , 0.41887897f      ,0                ,0.90757160f      )
                .translate(getPart("leftarm")         ,20 ,"easeInOutSine"  , -0.39999992f     ,0.15999998f      ,0.77999955f      )
                .translate(getPart("rightarmgun")     ,20 ,"easeInOutSine"  , -0.37999994f     ,-0.93999940f     ,-0.119999945f    )
                .rotate   (getPart("rightarmgun")     ,20 ,"easeInOutSine"  , 0.41887897f      ,0                ,0.90757160f      )
                .translate(getPart("leftarm")         ,30 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgun")     ,30 ,"easeInOutSine"  , 0                ,0                ,0                )
                .rotate   (getPart("rightarmgun")     ,30 ,"easeInOutSine"  , 0                ,0                ,0                )
                .end();

        // The keyframes line up with the side effects in onAnimationTick. The pump dips at 12
        // after the mag-out sound at 8, and the left hand's mag offset holds from 20 to 40 and
        // returns to zero at 50, when the mag-in sound plays and the mag is swapped. The hammer
        // reaches its pulled position at 70 with easeInCirc, holds through 76 and returns at 80,
        // framing the sounds at 68 and 72. Everything is back to rest at tick 95.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
                .translate(getPart("hammer")          ,0  ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("leftarm")         ,0  ,"easeInOutSine"  , 0                ,0                ,0                )
                .rotate   (getPart("leftarm")         ,0  ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgun")     ,0  ,"easeInOutSine"  , 0                ,0                ,0                )
                .rotate   (getPart("rightarmgun")     ,0  ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("leftarmmag")      ,0  ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgunpump") ,8  ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("leftarm")         ,10 ,"easeInOutSine"  , -0.11999998f     ,-0.09999999f     ,0.02f            )
                .translate(getPart("rightarmgun")     ,10 ,"easeInOutSine"  , 0.29999998f      ,0.22000003f      ,0                )
                .rotate   (getPart("rightarmgun")     ,10 ,"easeInOutSine"  , 0                ,0                ,-0.52359873f     )
                .translate(getPart("leftarmmag")      ,10 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgunpump") ,12 ,"easeInOutSine"  , 0                ,-0.02000000f     ,0                )
                .translate(getPart("rightarmgunpump") ,16 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("leftarmmag")      ,20 ,"easeInOutSine"  , -0.43999985f     ,-0.49999980f     ,0                )
                .translate(getPart("leftarmmag")      ,40 ,"easeInOutSine"  , -0.43999985f     ,-0.49999980f     ,0                )
                .translate(getPart("rightarmgunpump") ,46 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgunpump") ,50 ,"easeInOutSine"  , 0                ,0.04000000f      ,0                )
                .translate(getPart("leftarm")         ,50 ,"easeInOutSine"  , -0.11999998f     ,-0.09999999f     ,0.02f            )
                .rotate   (getPart("leftarm")         ,50 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgun")     ,50 ,"easeInOutSine"  , 0.29999998f      ,0.22000003f      ,0                )
                .rotate   (getPart("rightarmgun")     ,50 ,"easeInOutSine"  , 0                ,0                ,-0.52359873f     )
                .translate(getPart("leftarmmag")      ,50 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgunpump") ,54 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("hammer")          ,60 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("leftarm")         ,60 ,"easeInOutSine"  , -0.47851998f     ,0.3f             ,0.013318932f     )
                .rotate   (getPart("leftarm")         ,60 ,"easeInOutSine"  , -0.24434611f     ,0                ,0                )
                .translate(getPart("rightarmgun")     ,60 ,"easeInOutSine"  , -0.55999976f     ,-0.95999940f     ,0.18000000f      )
                .rotate   (getPart("rightarmgun")     ,60 ,"easeInOutSine"  , 0                ,0                ,1.04719800f      )
                .translate(getPart("rightarmgunpump") ,68 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("hammer")          ,70 ,"easeInCirc"     , 0                ,0                ,0.20000002f      )
                .translate(getPart("leftarm")         ,70 ,"easeInCirc"     , -0.45944127f     ,0.3f             ,0.17566538f      )
                .translate(getPart("rightarmgunpump") ,72 ,"easeInOutSine"  , 0                ,0                ,0.02f            )
                .translate(getPart("hammer")          ,75 ,"easeInOutSine"  , 0                ,0                ,0.20000002f      )
                .translate(getPart("leftarm")         ,75 ,"easeInOutSine"  , -0.45944127f     ,0.3f             ,0.17566538f      )
                .translate(getPart("hammer")          ,76 ,"easeInOutSine"  , 0                ,0                ,0.20000002f      )
                .translate(getPart("rightarmgunpump") ,76 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("hammer")          ,80 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("leftarm")         ,85 ,"easeOutExpo"    , -0.59999970f     ,0.33999997f      ,0.29999998f      )
                .rotate   (getPart("leftarm")         ,85 ,"easeOutExpo"    , -0.23628078f     ,0                ,0                )
                .translate(getPart("rightarmgun")     ,85 ,"easeInOutSine"  , -0.55999976f     ,-0.95999940f     ,0.18000000f      )
                .rotate   (getPart("rightarmgun")     ,85 ,"easeInOutSine"  , 0                ,0                ,1.04719800f      )
                .translate(getPart("hammer")          ,95 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("leftarm")         ,95 ,"easeInOutSine"  , 0                ,0                ,0                )
                .rotate   (getPart("leftarm")         ,95 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgun")     ,95 ,"easeInOutSine"  , 0                ,0                ,0                )
                .rotate   (getPart("rightarmgun")     ,95 ,"easeInOutSine"  , 0                ,0                ,0                )
                .end();

        // From tick 46 onward this matches the with-mag reload, but the mag-out part is skipped.
        // The left hand's mag offset is already reached at tick 10 and held to 40, with no pump
        // dip at 12. The left arm eases from rest straight to its tick-50 pose instead of arriving
        // there at 10.
        RELOAD_NO_MAG = new Animation("Reload no mag")
                .translate(getPart("rightarmgunpump") ,0  ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgun")     ,0  ,"easeInOutSine"  , 0                ,0                ,0                )
                .rotate   (getPart("rightarmgun")     ,0  ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("leftarmmag")      ,0  ,"easeInOutSine", 0,0,0)
                .translate(getPart("hammer")          ,0  ,"easeInOutSine", 0,0,0)
                .translate(getPart("leftarm")         ,0  ,"easeInOutSine", 0,0,0)
                .rotate(getPart("leftarm")            ,0  ,"easeInOutSine", 0,0,0)
                .translate(getPart("rightarmgun")     ,10  ,"easeInOutSine"  , 0.29999998f      ,0.22000003f      ,0                )
                .rotate   (getPart("rightarmgun")     ,10  ,"easeInOutSine"  , 0                ,0                ,-0.52359873f     )
                .translate(getPart("leftarmmag")      ,10 ,"easeInOutSine", -0.43999985f     ,-0.49999980f     ,0                )
                .translate(getPart("leftarmmag")      ,20 ,"easeInOutSine", -0.43999985f     ,-0.49999980f     ,0                )
                .translate(getPart("leftarmmag")      ,40 ,"easeInOutSine", -0.43999985f     ,-0.49999980f     ,0                )
                .translate(getPart("rightarmgunpump") ,46 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgunpump") ,50 ,"easeInOutSine"  , 0                ,0.04000000f      ,0                )

                .translate(getPart("rightarmgun")     ,50 ,"easeInOutSine"  , 0.29999998f      ,0.22000003f      ,0                )
                .rotate   (getPart("rightarmgun")     ,50 ,"easeInOutSine"  , 0                ,0                ,-0.52359873f     )
                .translate(getPart("leftarmmag")      ,50,"easeInOutSine", 0,0,0)
                .translate(getPart("leftarm")         ,50 ,"easeInOutSine"  , -0.11999998f     ,-0.09999999f     ,0.02f            )

                .rotate(getPart("leftarm")            ,50 ,"easeInOutSine", 0,0,0)
                .translate(getPart("rightarmgunpump") ,54 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgun")     ,60 ,"easeInOutSine"  , -0.55999976f     ,-0.95999940f     ,0.18000000f      )
                .rotate   (getPart("rightarmgun")     ,60 ,"easeInOutSine"  , 0                ,0                ,1.04719800f      )
                .translate(getPart("hammer")          ,60 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("leftarm")         ,60 ,"easeInOutSine"  , -0.47851998f     ,0.3f             ,0.013318932f     )
                .rotate   (getPart("leftarm")         ,60 ,"easeInOutSine"  , -0.24434611f     ,0                ,0                )
                .translate(getPart("rightarmgunpump") ,68 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("hammer")          ,70 ,"easeInCirc"     , 0                ,0                ,0.20000002f      )
                .translate(getPart("leftarm")         ,70 ,"easeInCirc"     , -0.45944127f     ,0.3f             ,0.17566538f      )
                .translate(getPart("rightarmgunpump") ,72 ,"easeInOutSine"  , 0                ,0                ,0.02f            )
                .translate(getPart("hammer")          ,75 ,"easeInOutSine"  , 0                ,0                ,0.20000002f      )
                .translate(getPart("leftarm")         ,75 ,"easeInOutSine"  , -0.45944127f     ,0.3f             ,0.17566538f      )
                .translate(getPart("rightarmgunpump") ,76 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("hammer")          ,76 ,"easeInOutSine"  , 0                ,0                ,0.20000002f      )
                .translate(getPart("hammer")          ,80 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgun")     ,85 ,"easeInOutSine"  , -0.55999976f     ,-0.95999940f     ,0.18000000f      )
                .rotate   (getPart("rightarmgun")     ,85 ,"easeInOutSine"  , 0                ,0                ,1.04719800f      )
                .translate(getPart("leftarm")         ,85 ,"easeOutExpo"    , -0.59999970f     ,0.33999997f      ,0.29999998f      )
                .rotate   (getPart("leftarm")         ,85 ,"easeOutExpo"    , -0.23628078f     ,0                ,0                )


                .translate(getPart("rightarmgun")     ,95 ,"easeInOutSine"  , 0                ,0                ,0                )
                .rotate   (getPart("rightarmgun")     ,95 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("hammer")          ,95 ,"easeInOutSine"                 , 0,0,0)
                .translate(getPart("leftarm")         ,95,"easeInOutSine", 0,0,0)
                .rotate(getPart("leftarm")            ,95,"easeInOutSine", 0,0,0)
                .end();

        // This 30-tick animation reuses the reload's opening pose at tick 10. The left hand's mag
        // offset peaks at 20, and every part is back to zero at 30. The mag-out sound and
        // restoreMag fire at tick 8, and the mag is cleared at 19, one tick before the hand's
        // offset peaks.
        MAGOUT = new Animation("Mag out")
                .translate(getPart("leftarm")         ,0 ,"easeInOutSine", 0,0,0)
                .rotate(getPart("leftarm")            ,0 ,"easeInOutSine", 0,0,0)
                .translate(getPart("rightarmgun")     ,0 ,"easeInOutSine", 0,0,0)
                .rotate(getPart("rightarmgun")        ,0 ,"easeInOutSine", 0,0,0)
                .translate(getPart("hammer")          ,0 ,"easeInOutSine", 0,0,0)
                .translate(getPart("leftarmmag")      ,0 ,"easeInOutSine", 0,0,0)
                .translate(getPart("rightarmgunpump") ,0 ,"easeInOutSine", 0,0,0)
                .translate(getPart("rightarmgunpump") ,8 ,"easeInOutSine", 0,0,0)
                .translate(getPart("leftarm")         ,10 ,"easeInOutSine"  , -0.11999998f     ,-0.09999999f     ,0.02f            )
                .translate(getPart("rightarmgun")     ,10 ,"easeInOutSine"  , 0.29999998f      ,0.22000003f      ,0                )
                .rotate   (getPart("rightarmgun")     ,10 ,"easeInOutSine"  , 0                ,0                ,-0.52359873f     )
                .translate(getPart("leftarmmag")      ,10 ,"easeInOutSine", 0,0,0)
                .translate(getPart("rightarmgunpump") ,12 ,"easeInOutSine"  , 0                ,-0.02000000f     ,0                )
                .translate(getPart("rightarmgunpump") ,16 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("leftarm")         ,20 ,"easeInOutSine"  , -0.11999998f     ,-0.09999999f     ,0.02f            )
                .rotate   (getPart("leftarm")         ,20 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgun")     ,20 ,"easeInOutSine"  , 0.29999998f      ,0.22000003f      ,0                )
                .rotate   (getPart("rightarmgun")     ,20 ,"easeInOutSine"  , 0                ,0                ,-0.52359873f     )
                .translate(getPart("hammer")          ,20 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("leftarmmag")      ,20 ,"easeInOutSine"  , -0.43999985f     ,-0.49999980f     ,0                )
                .translate(getPart("rightarmgunpump") ,20 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("leftarm")         ,30 ,"easeInOutSine"  , 0                ,0                ,0                )
                .rotate   (getPart("leftarm")         ,30 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("rightarmgun")     ,30 ,"easeInOutSine"  , 0                ,0                ,0                )
                .rotate   (getPart("rightarmgun")     ,30 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("hammer")          ,30 ,"easeInOutSine"  , 0                ,0                ,0                )
                .translate(getPart("leftarmmag")      ,30 ,"easeInOutSine", 0,0,0)
                .translate(getPart("rightarmgunpump") ,30 ,"easeInOutSine", 0,0,0)
                .end();
    }

    /**
     * Builds one shared base transform and then draws each piece inside its own push/pop pair, so
     * the part chain of one piece never leaks into the next. PoseStack calls compose in order, so
     * each traslateRotate is applied within the frame set up by the calls before it, and
     * reordering them changes the result.
     */
    @Override
    public void render(LocalPlayer player, ItemStack stack,
            MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix,
            int light) {
        // This outer push is balanced by the final pop after the muzzle flash; each inner block
        // pushes and pops on its own.
        matrix.pushPose();

        // The easeInOutSine easing feeds shootAndRecoilTransformation; the variable is reassigned
        // to easeOutExpo later for the hammer kick.
        Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");

        shootAndRecoilTransformation(matrix, easing);
        // The cooldown percent is sampled once with a partial tick of 0f. The same value drives
        // both the recoil blend here and the hammer kick further down.
        float shootProgress = client.getClient().getCooldownHandler().getCooldownPercent(item, 0f);
        lerpToTransform("recoil", matrix, shootProgress);
        breath(matrix, 0.01f);
        traslateRotate("all", matrix);

        // In default rendering the full recoil transform is stacked on top of the blended amount
        // from the line above.
        if (client.getClient().shouldRenderDefault()) {
            traslateRotate("recoil", matrix);
        }
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.getItem()));
        lerpToTransform("sprint", matrix, client.getClient().getSprintHandler().getProgress(stack.getItem()));

        // The right hand gets the two gun offsets before its own part, which is the same order the
        // gun chain uses, so the hand follows the gun during HIT, LOOK and reloads.
        matrix.pushPose();
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix,buffer,light,0,0,HumanoidArm.RIGHT, client.getClient().playerRenderer);
        matrix.popPose();

        // The left hand includes leftarmmag, which the magazine chain also applies. When the
        // reload animations move that part, the hand and the magazine travel together.
        matrix.pushPose();
        traslateRotate("leftarmgun",matrix);
        traslateRotate("leftarmmag", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix,buffer,light,0,0,HumanoidArm.LEFT, client.getClient().playerRenderer);
        matrix.popPose();

        // The gun body leaves out leftarmmag, so it stays put while the magazine and the left hand
        // move away during a reload.
        matrix.pushPose();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix,stack,buffer, light);
        matrix.popPose();

        // The magazine is drawn only while the held stack's mag path is non-empty. It is built as
        // a fresh SKORPIONMAG stack each frame rather than taken from the held stack.
        if (!NBTUtils.getMagPath(stack).equals("")) {
            matrix.pushPose();
            // leftarmmag comes first, ahead of the full gun chain and the mag part, so the
            // magazine follows the gun and is offset by the same amount as the left hand.
            traslateRotate("leftarmmag", matrix);
            traslateRotate("leftarmgun", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);
            traslateRotate("mag", matrix);
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.SKORPIONMAG.get()),buffer, light);
            matrix.popPose();
        }

        matrix.pushPose();
        // The hammer kick uses easeOutExpo, so it jumps quickly early in the cooldown instead of
        // easing evenly.
        easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
        // The z offset is sin(easing(shootProgress) * 0.15). At progress 0 it is sin(0) = 0, and
        // if the easing returns 1 it is sin(0.15), about 0.149.
        matrix.translate(0,0,Math.sin(easing.get(shootProgress) * 0.15f));
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        // hammer is applied after the gun chain, so the reload animations slide it along the gun
        // rather than through the world.
        traslateRotate("hammer", matrix);
        // The hammer is a separate model found by resource path, which lets it move apart from the
        // gun body through the hammer part and the shot kick.
        RenderHelper.renderSpecial(matrix, stack,buffer, light, "oldguns:item/special/skorpion_hammer");
        matrix.popPose();

        // The muzzle flash is drawn last, still inside the shared base transform, using the
        // immediate buffer source instead of the general one.
        muzzleFlash(matrix, impl);

        matrix.popPose();
    }
    /**
     * Refreshes the baked model for the current hand stack when any animation ends, including LOOK
     * and HIT, then hands off to the superclass.
     */
    @Override
    public void onAnimationEnd(Animation anim) {
        BakedModelHandler.INSTANCE.update(Utils.handStack());
        super.onAnimationEnd(anim);
    }
    /**
     * Wraps the given baked model in a SkorpionModModel for display.
     */
    @Override
    public ToShowModModel getModModel(BakedModel origin) { return new SkorpionModModel(origin); }

    /**
     * Each side effect is matched to a tick by exact float equality, so it fires only when the
     * tick lands exactly on that value. The animation checks compare instances, so this depends on
     * the fields assigned in initAnimations.
     */
    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        if (anim == HIT) {
            // The swing sound at tick 8 comes before the wind-up keyframe at 10.
            if (tick == 8) {
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if (tick == 11) {
                // The hit lands at tick 11, just after the wind-up keyframe at 10 and before the
                // strike pose at 15.
                MeleeHelper.hit(client, 3.0);
            }
        } else if (anim == RELOAD_WITH_MAG) {
            if (tick == 8) {
                // The mag-out sound at tick 8 coincides with the pump's first keyframe, just
                // before the pump dip at 12.
                Utils.playSoundOnServer(SoundRegistries.SKORPIONMAGOUT.get());
            } else if (tick == 50) {
                Utils.playSoundOnServer(SoundRegistries.SKORPIONMAGIN.get());
                // The mag swap happens at tick 50, when the left hand's mag offset returns to
                // zero, together with the mag-in sound.
                ReloadUnloadUtils.changeMag(ItemRegistries.SKORPIONMAG.get(), Utils.handStack());
            } else if (tick == 68) {
                // Ticks 68 and 72 match the pump keyframes, with the hammer pulled back between 70
                // and 76.
                Utils.playSoundOnServer(SoundRegistries.SKORPIONBACKWARD.get());
            } else if (tick == 72) {
                Utils.playSoundOnServer(SoundRegistries.SKORPIONFORWARD.get());
            }
        } else if (anim == RELOAD_NO_MAG) {
            if (tick == 50) {
                // Without a magazine, tick 50 plays only the insert sound; the mag is loaded
                // later.
                Utils.playSoundOnServer(SoundRegistries.SKORPIONMAGIN.get());
            } else if (tick == 68) {
                Utils.playSoundOnServer(SoundRegistries.SKORPIONBACKWARD.get());
                // Loading happens at tick 68 together with the backward sound, not at 50 when the
                // magazine returns to the gun.
                ReloadUnloadUtils.loadMag(ItemRegistries.SKORPIONMAG.get());
            } else if (tick == 72) {
                Utils.playSoundOnServer(SoundRegistries.SKORPIONFORWARD.get());
            }
        } else if (anim == MAGOUT) {
            if (tick == 8) {
                Utils.playSoundOnServer(SoundRegistries.SKORPIONMAGOUT.get());
                // The stack's magazine is restored at tick 8 together with the mag-out sound,
                // before the mag is cleared.
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            } else if (tick == 19) {
                // The mag is cleared at tick 19, eleven ticks after restoreMag and one tick before
                // the hand's mag offset peaks.
                ReloadUnloadUtils.setMag("", 0);
            }
        }
    }
    
 	/**
 	 * List.of rejects null elements with a NullPointerException, so this works only after
 	 * initAnimations has assigned all five fields. The returned list cannot be modified.
 	 */
 	@Override
 	public List<Animation> getAnimations() {
 		return List.of(LOOK,HIT,RELOAD_WITH_MAG,RELOAD_NO_MAG,MAGOUT);
 	}
}
