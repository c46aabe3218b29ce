/*
 * Client-side first-person model for the MAC10 item. It registers named parts with rest transforms
 * and builds five keyframed animations that move those parts by name. It draws the arms, gun,
 * magazine and hammer by stacking part transforms on the PoseStack. The superclass animator is the
 * shared state: reload sets and plays an animation on it, getPose reads which animation is
 * current, and onAnimationTick fires sounds, a melee hit and magazine changes at fixed ticks of
 * whichever animation is running. The animations refer to parts that initParts adds, and
 * getAnimations needs initAnimations to have assigned every field first.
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
import com.pritedex.oldguns.client.model.item.Mac10ModModel;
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

public class Mac10Model extends AbstractGunModel {

    /**
     * Assigned only in initAnimations and null before it; each reference is compared by identity
     * in getPose and onAnimationTick to tell which animation is running.
     */
    Animation LOOK;
    Animation HIT;
    Animation RELOAD_WITH_MAG;
    Animation RELOAD_NO_MAG;
    Animation MAGOUT;

    public Mac10Model(AbstractClientHandler client) {
        // Binds this model to the MAC10 item, which becomes the item passed to the aim and
        // cooldown handlers below.
        super(client, ItemRegistries.MAC10.get());
    }

    @Override
    public boolean canReload(Player player) {
        // getIndexForItem gives -1 when no matching stack is found, so reloading is allowed only
        // while at least one MAC10 magazine is somewhere in the player's inventory.
        return InventoryUtils.getIndexForItem(player, ItemRegistries.MAC10MAG.get()) != -1;
    }

    @Override
    public void reload(Player player) {
        // An empty mag path on the held gun means no magazine is attached, so the insert-only
        // animation runs; otherwise the swap animation runs. Both branches replace whatever
        // animation the animator held and start it at once.
        if (NBTUtils.getMagPath(player.getMainHandItem()).equals("")) {
            animator.setAnimation(RELOAD_NO_MAG);
            animator.play();
        } else {
            animator.setAnimation(RELOAD_WITH_MAG);
            animator.play();
        }
    }

    @Override
    public Animation getLookAnimAnimation(Player player) {
        return LOOK;
    }

    /**
     * Kickback uses the melee HIT animation, whose ticks trigger the swing sound and the hit in
     * onAnimationTick.
     */
    @Override
    public Animation getKickbackAnimAnimation(Player player) {
        return HIT;
    }

    @Override
    public Animation getMagOutAnimAnimation(Player player) {
        return MAGOUT;
    }

    /**
     * Intentionally empty: nothing happens here when the firing cooldown ends.
     */
    @Override
    public void cooldownFinished(Player player) {
    }

    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        // The MAC10 is posed with the one-handed player pose handler, in contrast to any
        // two-handed handler other guns may use.
        return PlayerPoseHandlers.ONE_HANDED;
    }

    @Override
    public JgPlayerPose getPose(Player player) {
        // Checks run in priority order: aiming beats sprinting, which beats reloading. For
        // example, aim progress 0.6 while sprinting gives AIMING, but exactly 0.5 is not above the
        // threshold and falls through to the sprint check.
        if (client.getAimHandler().getProgress(item) > 0.5)
            return PlayerPoses.AIMING;
        if (player.isSprinting())
            return PlayerPoses.RUNNING;
        // RELOADING holds only while one of the two reload animations is the animator's current
        // animation; MAGOUT is not counted here, so unloading keeps the normal holding pose.
        if (animator.getAnimation() == RELOAD_WITH_MAG || animator.getAnimation() == RELOAD_NO_MAG)
            return PlayerPoses.RELOADING;
        return PlayerPoses.HOLDINGGUN;
    }

    @Override
    public void initParts() {
        // Each part is registered under the name that the animations and render look up. Parts
        // with all-zero values carry no rest offset of their own and exist so animations can move
        // them, such as mag, hammer and rightarmgunpump.
        addPart(new JgModelPart("aim", -0.31719923f, 0.47899926f, 0.43599707f, -0.097738534f, -0.03490658f, 0.0f));
        addPart(new JgModelPart("all", -0.41999987f, 0.16f, 0.28f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("gun", 0.94199914f, -0.9219994f, -1.3599991f, 0.10471975f, 0.034906585f, 0.0f));
        addPart(new JgModelPart("gunwithhammer", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("hammer", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("leftarm", -0.73999965f, -0.35999992f, 0.100000046f, 0.0f, -1.2217312f, 0.0f));
        addPart(new JgModelPart("leftarmgun", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("leftarmhammer", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("leftarmmag", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("mag", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("muzzle", 0.7399996f, -0.6199997f, -1.6323977f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("recoil", 0.0f, 0.0f, 0.059999995f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("recoilaccumulation", 0.0f, 0.0f, 0.09999999f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("rightarm", 0.040000014f, -0.23999998f, -0.1399999f, -0.52359873f, 0.17453296f, 0.6981318f));
        addPart(new JgModelPart("rightarmgun", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("rightarmgunpump", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("sprint", 0.37999994f, -0.67999965f, 0.35999992f, 0.7679451f, 0.071907476f, 0.0f));
    }

    @Override
    public void initAnimations() {
        // Each builder call adds one keyframe for a part at a tick, with an easing name and three
        // values; end closes the animation. Every part starts at zero at tick 0 and returns to
        // zero at tick 110, so LOOK begins and ends at rest. It holds one pose from 10 to 50 and a
        // second from 60 to 100.
        LOOK = new Animation("Look")
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", 0.13999997f, 0.16f, 0.17999999f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.79999954f, 0.43999985f, 0.20000002f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0f, 0.0f, -0.7330385f)
                .translate(getPart("leftarm"), 50, "easeInOutSine", 0.13999997f, 0.16f, 0.17999999f)
                .translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.79999954f, 0.43999985f, 0.20000002f)
                .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.0f, 0.0f, -0.7330385f)
                .translate(getPart("leftarm"), 60, "easeInOutSine", -0.37999994f, 0.31999996f, 0.32f)
                .translate(getPart("rightarmgun"), 60, "easeInOutSine", 0.87999946f, -0.26000005f, 0.7599996f)
                .rotate(getPart("rightarmgun"), 60, "easeInOutSine", 0.034906574f, 0.9075716f, 0.5585053f)
                .translate(getPart("leftarm"), 100, "easeInOutSine", -0.37999994f, 0.31999996f, 0.32f)
                .translate(getPart("rightarmgun"), 100, "easeInOutSine", 0.87999946f, -0.26000005f, 0.7599996f)
                .rotate(getPart("rightarmgun"), 100, "easeInOutSine", 0.034906574f, 0.9075716f, 0.5585053f)
                .translate(getPart("leftarm"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 110, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .end();
        // Wind-up to tick 10 with easeInBack, swing to tick 15 with easeOutBack, hold until 20,
        // back to rest by 30. The hold covers ticks 15 to 20, where onAnimationTick plays the
        // swing sound and lands the hit.
        HIT = new Animation("Hit")
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.45999986f, 0.24000002f, 0.5199998f)
                .translate(getPart("rightarmgun"), 10, "easeInBack", -0.5399998f, -0.43999985f, 0.7399996f)
                .rotate(getPart("rightarmgun"), 10, "easeInBack", 0.0f, 0.0f, 0.872665f)
                .translate(getPart("leftarm"), 15, "easeOutBack", -0.39999992f, 0.15999998f, 0.77999955f)
                .translate(getPart("rightarmgun"), 15, "easeOutBack", -0.37999994f, -0.9399994f, -0.119999945f)
                .rotate(getPart("rightarmgun"), 15, "easeOutBack", 0.41887897f, 0.0f, 0.9075716f)
                .translate(getPart("leftarm"), 20, "easeInOutSine", -0.39999992f, 0.15999998f, 0.77999955f)
                .translate(getPart("rightarmgun"), 20, "easeInOutSine", -0.37999994f, -0.9399994f, -0.119999945f)
                .rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0.41887897f, 0.0f, 0.9075716f)
                .translate(getPart("leftarm"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .end();
        // Swap reload over 55 ticks. The gun tilts by tick 10, when the mag-out sound plays. The
        // mag part then follows a path of keys from 15 to 36 while the left arm reaches in by 25.
        // At tick 38 the new magazine's data is written, and at 43 to 45 rightarmgunpump makes a
        // short nudge before everything returns to zero at 55.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("mag"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 10, "easeInOutBack", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutBack", 0.0f, 0.0f, 0.41887897f)
                .translate(getPart("mag"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 15, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 15, "easeInOutSine", 0.0f, 0.0f, 0.41887897f)
                .translate(getPart("leftarm"), 15, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("mag"), 15, "easeInOutBack", 0.22000003f, -0.8399995f, 0.0f)
                .translate(getPart("mag"), 22, "easeInOutSine", -0.54399973f, -0.25199997f, 0.07999999f)
                .translate(getPart("leftarm"), 25, "easeInOutSine", 0.57999974f, 0.079999976f, -0.15999998f)
                .translate(getPart("mag"), 25, "easeInOutSine", -0.24821414f, -0.24999999f, 0.10892856f)
                .translate(getPart("mag"), 29, "easeInOutSine", -0.028499855f, -0.28999996f, 0.011500005f)
                .translate(getPart("rightarmgun"), 30, "easeInOutSine", 0.97999936f, 0.5399998f, 0.11999998f)
                .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0f, 0.55850536f, -0.38397238f)
                .translate(getPart("mag"), 34, "easeInOutSine", 0.03828582f, -0.30095232f, -0.031238092f)
                .translate(getPart("leftarm"), 35, "easeInOutSine", 0.57999974f, 0.079999976f, -0.15999998f)
                .translate(getPart("mag"), 36, "easeInOutSine", 0.033500094f, -0.3233332f, -0.02733333f)
                .translate(getPart("rightarmgunpump"), 40, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 40, "easeInOutSine", 0.97999936f, 0.5399998f, 0.11999998f)
                .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.0f, 0.55850536f, -0.38397238f)
                .translate(getPart("leftarm"), 40, "easeInOutBack", 0.57999974f, 0.26000002f, -0.15999998f)
                .translate(getPart("rightarmgunpump"), 43, "easeInOutSine", 0.0f, 0.02f, 0.0f)
                .translate(getPart("rightarmgunpump"), 45, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 45, "easeInOutSine", 0.97999936f, 0.5399998f, 0.11999998f)
                .rotate(getPart("rightarmgun"), 45, "easeInOutSine", 0.0f, 0.55850536f, -0.38397238f)
                .translate(getPart("leftarm"), 45, "easeInOutSine", 0.57999974f, 0.26000002f, -0.15999998f)
                .translate(getPart("rightarmgunpump"), 55, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 55, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 55, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 55, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("mag"), 55, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .end();
        // Insert-only reload over 75 ticks. The mag-in sound plays at tick 24 and the magazine is
        // loaded at 51. The hammer part is pulled back at 60 and released by 65, which brackets
        // the second charge sound at tick 61.
        RELOAD_NO_MAG = new Animation("Reload no mag")
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("hammer"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.89999944f, 0.4799998f, 0.22000003f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0f, 0.593412f, -0.31415927f)
                .translate(getPart("leftarm"), 20, "easeInOutSine", 0.57999974f, 0.11999998f, -0.02f)
                .translate(getPart("leftarm"), 30, "easeInOutSine", 0.57999974f, 0.24000004f, -0.02f)
                .translate(getPart("rightarmgunpump"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgunpump"), 33, "easeInOutSine", 0.0f, 0.02f, 0.0f)
                .translate(getPart("leftarm"), 35, "easeInOutSine", 0.57999974f, 0.24000004f, -0.02f)
                .translate(getPart("rightarmgun"), 36, "easeInOutSine", 0.89999944f, 0.4799998f, 0.22000003f)
                .rotate(getPart("rightarmgun"), 36, "easeInOutSine", 0.0f, 0.593412f, -0.31415927f)
                .translate(getPart("rightarmgunpump"), 36, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 45, "easeInOutSine", 0.33999997f, 0.57999974f, 0.02f)
                .translate(getPart("rightarmgun"), 45, "easeInOutSine", -0.09999997f, -0.57999974f, 0.4799998f)
                .rotate(getPart("rightarmgun"), 45, "easeInOutSine", 0.034906596f, 0.17453296f, 0.90757155f)
                .translate(getPart("leftarm"), 55, "easeInOutBack", 0.35999995f, 0.57999974f, 0.09999999f)
                .translate(getPart("hammer"), 55, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 60, "easeInOutSine", 0.35999995f, 0.57999974f, 0.09999999f)
                .translate(getPart("hammer"), 60, "easeInOutSine", 0.0f, 0.0f, 0.07999999f)
                .translate(getPart("leftarm"), 65, "easeOutBack", 0.32f, 0.5999997f, 0.16f)
                .translate(getPart("rightarmgun"), 65, "easeInOutSine", -0.09999997f, -0.57999974f, 0.4799998f)
                .rotate(getPart("rightarmgun"), 65, "easeInOutSine", 0.034906596f, 0.17453296f, 0.90757155f)
                .translate(getPart("hammer"), 65, "easeOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 75, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 75, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 75, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .end();
        // Unload over 50 ticks. onAnimationTick restores the magazine to the player at tick 24.
        // leftarmmag then drops with easeInBack by 40 and carries the rendered mag with it. At
        // tick 45 the gun's mag data is cleared, before everything returns to rest at 50.
        MAGOUT = new Animation("Mag out")
                .translate(getPart("leftarmmag"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", 0.11999998f, 0.019999985f, 0.0f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.5199998f, 0.5399998f, 0.0f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0f, 0.0f, -0.41887897f)
                .translate(getPart("leftarmmag"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 20, "easeInOutSine", 0.7599996f, 0.29999998f, -0.31999996f)
                .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgunpump"), 30, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 30, "easeInOutSine", 0.7599996f, 0.29999998f, -0.31999996f)
                .translate(getPart("rightarmgunpump"), 33, "easeInOutSine", 0.0f, -0.02f, 0.0f)
                .translate(getPart("rightarmgunpump"), 36, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarmmag"), 40, "easeInBack", -0.37999994f, -0.55999976f, 0.0f)
                .translate(getPart("leftarm"), 40, "easeInOutSine", 0.7599996f, 0.29999998f, -0.31999996f)
                .translate(getPart("rightarmgun"), 40, "easeInOutSine", 0.5199998f, 0.5399998f, 0.0f)
                .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.0f, 0.0f, -0.41887897f)
                .translate(getPart("leftarmmag"), 50, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 50, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .end();
    }

    @Override
    public void render(LocalPlayer player, ItemStack stack,
                       MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        // The outer push and the matching pop at the end leave the caller's matrix unchanged.
        // Everything applied before the inner pushes (recoil, breathing, all, aim, sprint) moves
        // every piece drawn below.
        matrix.pushPose();
        Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");
        shootAndRecoilTransformation(matrix, easing);
        // Cooldown percent of the first slot drives both the recoil lerp here and the elastic
        // hammer shake further down.
        float shootProgress = client.getClient().getCooldownHandler().getCooldownPercent(item, 0);
        lerpToTransform("recoil", matrix, shootProgress);
        // When the client reports shouldRenderDefault, the full recoil transform is applied on top
        // of the lerped one.
        if (client.getClient().shouldRenderDefault()) {
            traslateRotate("recoil", matrix);
        }
        breath(matrix, 0.01f);

        traslateRotate("all", matrix);

        // Aim is applied before sprint, so the sprint transform is applied inside the aimed frame.
        // Each uses the handler's progress for this stack's item.
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.getItem()));
        lerpToTransform("sprint", matrix, client.getClient().getSprintHandler().getProgress(stack.getItem()));

        matrix.pushPose();
        // Right arm: the animated offsets (rightarmgun, rightarmgunpump) are pushed before the
        // arm's rest transform. The arm therefore moves together with anything else built on the
        // same animated parts, such as the gun.
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0f, 0f, HumanoidArm.RIGHT, client.getClient().playerRenderer);
        matrix.popPose();
        matrix.pushPose();
        // Left arm gets every left-side animated part so that MAGOUT's leftarmmag and any hammer
        // motion all move the hand.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmmag", matrix);
        traslateRotate("leftarmhammer", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.getClient().playerRenderer);
        matrix.popPose();

        matrix.pushPose();
        // The gun uses the animated parts of both hands and then its own rest transform, so the
        // reload tilt of rightarmgun carries the weapon with the right arm.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.popPose();
        // The magazine is drawn only while the held stack has a mag path. It is always drawn as a
        // fresh MAC10 magazine stack, with mag applied last so its animation is relative to the
        // gun. leftarmmag comes first so that during MAGOUT the mag follows the left hand until
        // tick 45 clears the path.
        if (!NBTUtils.getMagPath(stack).equals("")) {
            matrix.pushPose();
            traslateRotate("leftarmmag", matrix);
            traslateRotate("leftarmgun", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);
            traslateRotate("mag", matrix);
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.MAC10MAG.get()), buffer, light);
            matrix.popPose();
        }
        matrix.pushPose();
        easing = EasingHandler.INSTANCE.getEasing("easeInOutElastic");
        // Small elastic shake from the shot cooldown. With an eased value of 1 the offset is about
        // (sin 0.004, -sin 0.01, sin 0.1), which is roughly (0.004, -0.01, 0.0998), so the
        // movement is mostly along z. It is applied only to the hammer inside this push.
        matrix.translate(Math.sin(easing.get(shootProgress)*0.004f), -Math.sin(easing.get(shootProgress)*0.01f), Math.sin(easing.get(shootProgress)*0.1f));
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmhammer", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("hammer", matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light,"oldguns:item/special/mac10_hammer");
        matrix.popPose();
        // The muzzle flash is drawn inside the outer pose, so it shares the recoil, aim and sprint
        // transforms, and it uses the immediate buffer source.
        muzzleFlash(matrix, impl);
        matrix.popPose();
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // After any animation ends, the held stack's baked model is updated before the superclass
        // handling. This picks up changes a reload or unload made to the stack's magazine data.
        BakedModelHandler.INSTANCE.update(Utils.handStack());
        super.onAnimationEnd(anim);
    }

    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        return new Mac10ModModel(origin);
    }

    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        // Ticks are compared with exact equality, so each action fires only when the animator
        // passes exactly that value; prevTick is not consulted. Each branch is keyed on the
        // animation's identity.
        if (anim == HIT) {
            if (tick == 15) {
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if (tick == 18) {
                // The melee hit happens at tick 18, three ticks after the swing sound and inside
                // the held swing pose.
                MeleeHelper.hit(client, 4.0);
            }
        } else if (anim == RELOAD_WITH_MAG) {
            if (tick == 10) {
                Utils.playSoundOnServer(SoundRegistries.MP5MAGOUT.get());
            } else if (tick == 38) {
                Utils.playSoundOnServer(SoundRegistries.MAC10_MAGIN.get());
                // At tick 38 the first ammo entry's item becomes the new magazine on the held
                // stack, matching the mag-in sound played just before.
                ReloadUnloadUtils.changeMag(getGun().getAmmo().getData()[0].getItem(), Utils.handStack());
            }
        } else if (anim == RELOAD_NO_MAG) {
            if (tick == 24) {
                Utils.playSoundOnServer(SoundRegistries.MAC10_MAGIN.get());
            } else if (tick == 51) {
                Utils.playSoundOnServer(SoundRegistries.MAC10_CHARGE.get());
                // At tick 51 the magazine is loaded, after the mag-in sound at 24; the charge
                // sound plays again at 61 during the hammer motion.
                ReloadUnloadUtils.loadMag(getGun().getAmmo().getData()[0].getItem());
            } else if (tick == 61) {
                Utils.playSoundOnServer(SoundRegistries.MAC10_CHARGE.get());
            }
        } else if (anim == MAGOUT) {
            if (tick == 24) {
                Utils.playSoundOnServer(SoundRegistries.MP5MAGOUT.get());
                // At tick 24 the magazine is returned first. At tick 45 the mag data is then set
                // to an empty path with 0, which makes the render stop drawing the magazine.
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            } else if (tick == 45) {
                ReloadUnloadUtils.setMag("", 0);
            }
        }
    }

    @Override
    public List<Animation> getAnimations() {
        // List.of builds an unmodifiable list and throws on null elements, so this must only be
        // called after initAnimations has assigned all five fields.
        return List.of(LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT);
    }
}
