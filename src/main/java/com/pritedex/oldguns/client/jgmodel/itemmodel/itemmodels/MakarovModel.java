/*
 * Drives the first-person view of the Makarov pistol. It registers named parts with fixed starting
 * offsets, builds six keyframed animations from them, and on every frame stacks those part
 * transforms onto a PoseStack to draw the arms, gun body, magazine, hammer and slider. A reload
 * starts in reload, which picks one of three animations from the magazine found in the inventory
 * and the held gun's NBT. onAnimationTick then fires sounds, inventory changes, a melee hit and
 * magazine visibility at fixed ticks. isMagVisible and the slider part's dtransform are state
 * written by tick events, afterUse, onSetModel and onReset and read by render.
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
import com.pritedex.oldguns.client.model.item.MakarovModModel;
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

public class MakarovModel extends AbstractGunModel {

    /**
     * Null until initAnimations assigns it. getLookAnimAnimation returns this same instance, and
     * the other animation fields are compared by identity in getPose and onAnimationTick, so they
     * must not be rebuilt while one is playing.
     */
    Animation LOOK;

    /**
     * Melee animation; onAnimationTick plays a swing sound at tick 10 and calls MeleeHelper.hit at
     * tick 17.
     */
    Animation HIT;

    /**
     * Chosen by reload when the found magazine has bullets and the held gun's mag path is
     * non-empty; it swaps magazines with changeMag at tick 40.
     */
    Animation RELOAD_WITH_MAG;

    /**
     * Chosen by reload when the held gun's mag path is empty; besides loading the magazine it also
     * moves the slider and resets its dtransform at tick 90.
     */
    Animation RELOAD_NO_MAG;

    /**
     * Chosen by reload whenever the found magazine reports zero bullets, whatever the gun's mag
     * path holds.
     */
    Animation RELOAD_NO_MAG_NO_BULLETS;

    /**
     * Returned by getMagOutAnimAnimation; its tick events restore the magazine and then clear the
     * gun's mag data.
     */
    Animation MAGOUT;

    /**
     * Gates the magazine draw in render. Only tick events and onReset change it, so it starts
     * false and stays false until a reload reaches its insert tick.
     */
    boolean isMagVisible;

    /**
     * Binds this model to the MAKAROV registry item, which the superclass keeps as item for
     * cooldown, aim and sprint lookups.
     */
    public MakarovModel(AbstractClientHandler client) {
        super(client, ItemRegistries.MAKAROV.get());
    }

    /**
     * True when InventoryUtils reports an index other than -1 for a MAKAROVMAG stack, meaning the
     * player holds at least one magazine for this gun.
     */
    @Override
    public boolean canReload(Player player) {
        return InventoryUtils.getIndexForItem(player, ItemRegistries.MAKAROVMAG.get()) != -1;
    }

    /**
     * Precondition: canReload must have returned true. With an index of -1, items.get throws
     * IndexOutOfBoundsException. The checks run in order, so a zero-bullet magazine always wins
     * over the mag path test.
     */
    @Override
    public void reload(Player player) {
        // The same lookup as canReload; the magazine found here decides the animation but is not
        // itself changed in this method.
        int index = InventoryUtils.getIndexForItem(player, ItemRegistries.MAKAROVMAG.get());
        ItemStack magStack = player.getInventory().items.get(index);

        if (NBTUtils.getBullets(magStack) == 0) {
            animator.setAnimation(RELOAD_NO_MAG_NO_BULLETS);
            animator.play();
        } else if (NBTUtils.getMagPath(player.getMainHandItem()).equals("")) {
            animator.setAnimation(RELOAD_NO_MAG);
            animator.play();
        } else {
            animator.setAnimation(RELOAD_WITH_MAG);
            animator.play();
        }
    }

    /**
     * Reads the bullet count from the main-hand item rather than the stack argument. With zero
     * bullets it sets the slider dtransform to the same 0.12 z offset that afterUse and MAGOUT
     * use, so a freshly shown empty gun matches a gun that was just emptied.
     */
    @Override
    public void onSetModel(Player player, ItemStack stack, String stackId) {
        int bullets = NBTUtils.getBullets(player.getMainHandItem());
        if (bullets == 0) {
            getPart("slider").getDtransform().set(0, 0, 0.12f, 0, 0, 0);
        }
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
        return MAGOUT;
    }

    /**
     * Each part is stored under its string name, and every getPart call in this class looks parts
     * up by these exact strings. A renamed part must be renamed in all of them, and this method
     * must run before initAnimations, which resolves parts at build time.
     */
    @Override
    public void initParts() {
        addPart(new JgModelPart("aim", -0.21020544f, 0.6657983f, 0.47399396f, -0.10820962f, -0.036128387f, 0));
        addPart(new JgModelPart("all", -0.7599996f, 0.29999998f, 0.69999963f, 0, 0, 0));
        addPart(new JgModelPart("breathing", 0, 0, 0, 0, 0, 0));
        addPart(new JgModelPart("gun", 0.9999994f, -1.0999993f, -1.8999985f, 0.10471975f, 0.034906596f, 0));
        addPart(new JgModelPart("hammer", 0, 0, 0, 0, 0, 0));
        addPart(new JgModelPart("leftarm", 0.17999992f, -0.5199998f, -0.9999993f, 0, -1.2217312f, 0));
        addPart(new JgModelPart("leftarmgun", 0, 0, 0, 0, 0, 0));
        addPart(new JgModelPart("leftarmmag", 0, 0, 0, 0, 0, 0));
        addPart(new JgModelPart("leftarmslider", 0, 0, 0, 0, 0, 0));
        addPart(new JgModelPart("mag", 0, 0, 0, 0, 0, 0));
        addPart(new JgModelPart("muzzle", 0.8599995f, -0.7599996f, -2.3799982f, 0, 0, 0));
        addPart(new JgModelPart("recoil", 0, 0.007999802f, 0.14000022f, 1.8626451e-08f, 0, 0));
        addPart(new JgModelPart("recoilaccumulation", 0, 0, 0, 0, 0, 0));
        addPart(new JgModelPart("rightarm", 0.22000004f, -0.4599998f, -0.8799994f, -0.52359873f, 0.17453296f, 0.6981318f));
        addPart(new JgModelPart("rightarmgun", 0, 0, 0, 0, 0, 0));
        addPart(new JgModelPart("rightarmgunpump", 0, 0, 0, 0, 0, 0));
        // The slider starts with the same 0.12 z value that onSetModel, afterUse and MAGOUT write
        // into its dtransform.
        addPart(new JgModelPart("slider", 0, 0, 0.12f, 0, 0, 0));
        addPart(new JgModelPart("sprint", 0.89999944f, -1.379999f, 0.3f, 0.69813186f, 0.24434613f, 0));
    }

    /**
     * Each chain adds keyframes per part, and the integer argument rises along the chain. Every
     * animation ends with the parts it touched back at zero, e.g. LOOK returns leftarm and
     * rightarmgun to 0,0,0 at 90, so the model rests in its base pose when an animation finishes.
     */
    @Override
    public void initAnimations() {
        LOOK = new Animation("Look").translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0).rotate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0).translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0).rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0).translate(getPart("leftarm"), 10, "easeInOutSine", -0.33999994f, -0.24000005f, 0.37999994f).rotate(getPart("leftarm"), 10, "easeInOutSine", 0.41887897f, 3.7252903e-09f, 0).translate(getPart("rightarmgun"), 10, "easeInOutSine", -0.39999992f, -1.379999f, 0.37999994f).rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.2792527f, 0, 1.0122914f).translate(getPart("leftarm"), 40, "easeInOutSine", -0.33999994f, -0.24000005f, 0.37999994f).rotate(getPart("leftarm"), 40, "easeInOutSine", 0.41887897f, 3.7252903e-09f, 0).translate(getPart("rightarmgun"), 40, "easeInOutSine", -0.39999992f, -1.379999f, 0.37999994f).rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.2792527f, 0, 1.0122914f).translate(getPart("leftarm"), 50, "easeInOutSine", -0.43999985f, 0.3399999f, 0.26000005f).rotate(getPart("leftarm"), 50, "easeInOutSine", -0.034906574f, 3.7252903e-09f, 0).translate(getPart("rightarmgun"), 50, "easeInOutSine", 1.6599988f, -0.019999985f, 0.55999976f).rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.31415927f, 0.52359873f, -0.3839724f).translate(getPart("leftarm"), 80, "easeInOutSine", -0.43999985f, 0.3399999f, 0.26000005f).rotate(getPart("leftarm"), 80, "easeInOutSine", -0.034906574f, 3.7252903e-09f, 0).translate(getPart("rightarmgun"), 80, "easeInOutSine", 1.6599988f, -0.019999985f, 0.55999976f).rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0.31415927f, 0.52359873f, -0.3839724f).translate(getPart("leftarm"), 83, "easeInOutSine", -0.46931252f, 0.26992342f, 0.20641212f).translate(getPart("leftarm"), 90, "easeInOutSine", 0, 0, 0).rotate(getPart("leftarm"), 90, "easeInOutSine", 0, 0, 0).translate(getPart("rightarmgun"), 90, "easeInOutSine", 0, 0, 0).rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0, 0, 0).end();
        // Keyframes at 10 and 15 hold the same pose, and the easeInOutBack move to 18 brackets the
        // tick-17 hit in onAnimationTick, so damage lands during that forward motion.
        HIT = new Animation("Hit").translate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f).rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f).translate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f).translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.13999999f, -1.0199994f, 0.57999974f).rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.7330385f, 0f, 0f).translate(getPart("leftarm"), 10, "easeInOutSine", -0.29999998f, 0.16f, 0.43999985f).translate(getPart("rightarmgun"), 15, "easeInOutSine", 0.13999999f, -1.0199994f, 0.57999974f).rotate(getPart("rightarmgun"), 15, "easeInOutSine", 0.7330385f, 0f, 0f).translate(getPart("leftarm"), 15, "easeInOutSine", -0.29999998f, 0.16f, 0.43999985f).translate(getPart("rightarmgun"), 18, "easeInOutBack", -0.07999998f, -1.439999f, -0.099999964f).rotate(getPart("rightarmgun"), 18, "easeInOutBack", 0.94247824f, 0f, 0f).translate(getPart("leftarm"), 18, "easeInOutBack", -0.45999983f, 0.26000002f, 0.5199998f).translate(getPart("rightarmgun"), 26, "easeInOutSine", -0.07999998f, -1.439999f, -0.099999964f).rotate(getPart("rightarmgun"), 26, "easeInOutSine", 0.94247824f, 0f, 0f).translate(getPart("leftarm"), 26, "easeInOutBack", -0.45999983f, 0.26000002f, 0.5199998f).translate(getPart("rightarmgun"), 36, "easeInOutSine", 0f, 0f, 0f).rotate(getPart("rightarmgun"), 36, "easeInOutSine", 0f, 0f, 0f).translate(getPart("leftarm"), 36, "easeInOutSine", 0f, 0f, 0f).end();
        // The mag part drops to -0.89999944 on y at 40, the tick where onAnimationTick swaps
        // magazines and shows the mag, and it is back at zero by 50.
        RELOAD_WITH_MAG = new Animation("Reload with mag").translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0, 0, 0).translate(getPart("slider"), 0, "easeInOutSine", 0, 0, 0).rotate(getPart("slider"), 0, "easeInOutSine", 0, 0, 0).translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0).translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0).rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0).translate(getPart("mag"), 0, "easeInOutSine", 0, 0, 0).translate(getPart("all"), 10, "easeInOutSine", 0.5399998f, -0.22000003f, -0.35999992f).translate(getPart("leftarm"), 10, "easeInOutSine", -0.89999944f, 0.31999996f, 0.67999965f).translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.24000005f, 0.65999967f, 0.41999987f).rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.34906584f).translate(getPart("leftarm"), 20, "easeInOutSine", -0.8599995f, 0.31999996f, 0.7599996f).translate(getPart("rightarmgun"), 20, "easeInOutBack", 0.24000005f, 0.16000001f, 0.41999987f).rotate(getPart("rightarmgun"), 20, "easeInOutBack", 0, 0, -0.34906584f).translate(getPart("leftarm"), 30, "easeInOutSine", -0.9199994f, -1.4901161e-08f, 0.7599996f).translate(getPart("rightarmgun"), 30, "easeInOutSine", 0.24000005f, 0.16000001f, 0.41999987f).rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, -0.34906584f).translate(getPart("mag"), 30, "easeInOutSine", 0, 0, 0).translate(getPart("leftarm"), 40, "easeInOutSine", -0.9199994f, -1.4901161e-08f, 0.7599996f).translate(getPart("rightarmgun"), 40, "easeInOutSine", 0.65999967f, 0.7399996f, 0.41999987f).rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0, 0, -0.6283186f).translate(getPart("mag"), 40, "easeInOutSine", 0, -0.89999944f, 0).translate(getPart("leftarm"), 44, "easeInOutSine", -0.43817586f, -0.10933332f, 0.42898118f).translate(getPart("rightarmgunpump"), 48, "easeInOutSine", 0, 0, 0).translate(getPart("leftarm"), 48, "easeInOutSine", -0.2581702f, 0.21406062f, 0.45250797f).translate(getPart("leftarm"), 50, "easeInOutSine", -0.16316001f, 0.33999994f, 0.49367982f).translate(getPart("mag"), 50, "easeInOutSine", 0, 0, 0).translate(getPart("rightarmgunpump"), 52, "easeInOutSine", 0, 0.02f, 0).translate(getPart("all"), 55, "easeInOutSine", 0.5399998f, -0.22000003f, -0.35999992f).translate(getPart("leftarm"), 55, "easeInOutSine", -0.16316001f, 0.33999994f, 0.49367982f).translate(getPart("rightarmgun"), 55, "easeInOutSine", 0.65999967f, 0.7399996f, 0.41999987f).rotate(getPart("rightarmgun"), 55, "easeInOutSine", 0, 0, -0.6283186f).translate(getPart("mag"), 55, "easeInOutSine", 0, 0, 0).translate(getPart("rightarmgunpump"), 57, "easeInOutSine", 0, 0, 0).translate(getPart("rightarmgunpump"), 65, "easeInOutSine", 0, 0, 0).translate(getPart("all"), 65, "easeInOutSine", 0, 0, 0).translate(getPart("slider"), 65, "easeInOutSine", 0, 0, 0).rotate(getPart("slider"), 65, "easeInOutSine", 0, 0, 0).translate(getPart("leftarm"), 65, "easeInOutSine", 0, 0, 0).translate(getPart("rightarmgun"), 65, "easeInOutSine", 0, 0, 0).rotate(getPart("rightarmgun"), 65, "easeInOutSine", 0, 0, 0).end();
        // The slider keyframes reach -0.12 z at 85 and return to zero at 95, around the tick-90
        // event that zeroes the slider dtransform.
        RELOAD_NO_MAG = new Animation("Reload no mag").translate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f).rotate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f).translate(getPart("slider"), 0, "easeInOutSine", 0f, 0f, 0f).translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0f, 0f, 0f).translate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f).rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f).translate(getPart("leftarm"), 10, "easeInOutSine", 0f, 0f, 0f).rotate(getPart("leftarm"), 10, "easeInOutSine", 0f, 0f, 0.38397238f).translate(getPart("rightarmgun"), 10, "easeInOutSine", 1.2199992f, 0.65999967f, 0.22000003f).rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0f, 0f, -0.7330385f).translate(getPart("leftarm"), 40, "easeInOutSine", 0f, 0f, 0f).rotate(getPart("leftarm"), 40, "easeInOutSine", 0f, 0f, 0.38397238f).translate(getPart("leftarm"), 50, "easeInOutBack", 0.11999998f, 0.4199999f, 0.07999999f).rotate(getPart("leftarm"), 50, "easeInOutBack", 0f, 0f, 0.38397238f).translate(getPart("rightarmgunpump"), 50, "easeInOutBack", 0f, 0f, 0f).translate(getPart("rightarmgunpump"), 53, "easeInOutSine", 0f, 0.02f, 0f).translate(getPart("leftarm"), 57, "easeInOutSine", 0.11999998f, 0.4199999f, 0.07999999f).rotate(getPart("leftarm"), 57, "easeInOutSine", 0f, 0f, 0.38397238f).translate(getPart("rightarmgunpump"), 57, "easeInOutSine", 0f, 0f, 0f).translate(getPart("rightarmgun"), 57, "easeInOutSine", 1.2199992f, 0.65999967f, 0.22000003f).rotate(getPart("rightarmgun"), 57, "easeInOutSine", 0f, 0f, -0.7330385f).translate(getPart("leftarm"), 67, "easeInOutSine", -0.18f, 0.57999974f, 0.35999992f).rotate(getPart("leftarm"), 67, "easeInOutSine", 0f, 0f, 0.38397238f).translate(getPart("rightarmgun"), 67, "easeInOutSine", -0.23977989f, -0.9123394f, 0.30922002f).rotate(getPart("rightarmgun"), 67, "easeInOutSine", 0f, 0f, 0.9434904f).translate(getPart("leftarm"), 72, "easeInOutSine", -0.18f, 0.57999974f, 0.35999992f).rotate(getPart("leftarm"), 72, "easeInOutSine", 0f, 0f, 0.38397238f).translate(getPart("slider"), 72, "easeInOutSine", 0f, 0f, 0f).translate(getPart("leftarm"), 77, "easeInOutBack", -0.18f, 0.57999974f, 0.3999999f).rotate(getPart("leftarm"), 77, "easeInOutBack", 0f, 0f, 0.38397238f).translate(getPart("slider"), 77, "easeInOutBack", 0f, 0f, 0.02f).translate(getPart("rightarmgunpump"), 77, "easeInOutSine", 0f, 0f, 0f).translate(getPart("rightarmgunpump"), 80, "easeInOutSine", 0f, 0f, 0.02f).translate(getPart("rightarmgunpump"), 83, "easeInOutSine", 0f, 0f, 0f).translate(getPart("leftarm"), 85, "easeInOutSine", -0.18f, 0.57999974f, 0.3999999f).rotate(getPart("leftarm"), 85, "easeInOutSine", 0f, 0f, 0.38397238f).translate(getPart("slider"), 85, "easeInOutSine", 0f, 0f, -0.12f).translate(getPart("rightarmgun"), 85, "easeInOutSine", -0.23977989f, -0.9123394f, 0.30922002f).rotate(getPart("rightarmgun"), 85, "easeInOutSine", 0f, 0f, 0.9434904f).translate(getPart("leftarm"), 95, "easeInOutSine", 0f, 0f, 0f).rotate(getPart("leftarm"), 95, "easeInOutSine", 0f, 0f, 0f).translate(getPart("slider"), 95, "easeInOutSine", 0f, 0f, 0f).translate(getPart("rightarmgun"), 95, "easeInOutSine", 0f, 0f, 0f).rotate(getPart("rightarmgun"), 95, "easeInOutSine", 0f, 0f, 0f).end();
        // The mag part uses the same drop at 40 and return by 50 as RELOAD_WITH_MAG, matching the
        // tick-40 load and mag show in onAnimationTick.
        RELOAD_NO_MAG_NO_BULLETS = new Animation("Reload no mag no bullets").translate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f).translate(getPart("all"), 0, "easeInOutSine", 0f, 0f, 0f).rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0f, 0f, 0f).translate(getPart("mag"), 0, "easeInOutSine", 0f, 0f, 0f).translate(getPart("leftarm"), 0, "easeInOutSine", 0f, 0f, 0f).translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0f, 0f, 0f).translate(getPart("slider"), 0, "easeInOutSine", 0f, 0f, 0f).translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.65999967f, 0.7399996f, 0.41999987f).rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0f, 0f, -0.6283186f).translate(getPart("leftarm"), 10, "easeInOutSine", 0f, 0f, 0f).translate(getPart("all"), 10, "easeInOutSine", 0.35999992f, -0.20000002f, -0.35999992f).translate(getPart("rightarmgun"), 20, "easeInOutSine", 0.65999967f, 0.7399996f, 0.41999987f).rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0f, 0f, -0.6283186f).translate(getPart("leftarm"), 20, "easeInOutSine", -0.9199994f, -1.4901161e-08f, 0.7599996f).translate(getPart("rightarmgun"), 30, "easeInOutSine", 0.65999967f, 0.7399996f, 0.41999987f).rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0f, 0f, -0.6283186f).translate(getPart("mag"), 30, "easeInOutSine", 0f, 0f, 0f).translate(getPart("leftarm"), 30, "easeInOutSine", -0.9199994f, -1.4901161e-08f, 0.7599996f).translate(getPart("rightarmgun"), 40, "easeInOutSine", 0.65999967f, 0.7399996f, 0.41999987f).rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0f, 0f, -0.6283186f).translate(getPart("mag"), 40, "easeInOutSine", 0f, -0.89999944f, 0f).translate(getPart("leftarm"), 40, "easeInOutSine", -0.9199994f, -1.4901161e-08f, 0.7599996f).translate(getPart("leftarm"), 44, "easeInOutSine", -0.43817586f, -0.10933332f, 0.42898118f).translate(getPart("leftarm"), 48, "easeInOutSine", -0.2581702f, 0.21406062f, 0.45250797f).translate(getPart("rightarmgunpump"), 48, "easeInOutSine", 0f, 0f, 0f).translate(getPart("mag"), 50, "easeInOutSine", 0f, 0f, 0f).translate(getPart("leftarm"), 50, "easeInOutSine", -0.16316001f, 0.33999994f, 0.49367982f).translate(getPart("rightarmgunpump"), 52, "easeInOutSine", 0f, 0.02f, 0f).translate(getPart("rightarmgun"), 55, "easeInOutSine", 0.65999967f, 0.7399996f, 0.41999987f).rotate(getPart("rightarmgun"), 55, "easeInOutSine", 0f, 0f, -0.6283186f).translate(getPart("mag"), 55, "easeInOutSine", 0f, 0f, 0f).translate(getPart("leftarm"), 55, "easeInOutSine", -0.16316001f, 0.33999994f, 0.49367982f).translate(getPart("rightarmgun"), 57, "easeInOutSine", 0.65999967f, 0.7399996f, 0.41999987f).rotate(getPart("rightarmgun"), 57, "easeInOutSine", 0f, 0f, -0.6283186f).translate(getPart("mag"), 57, "easeInOutSine", 0f, 0f, 0f).translate(getPart("leftarm"), 57, "easeInOutSine", -0.16316001f, 0.33999994f, 0.49367982f).translate(getPart("rightarmgunpump"), 57, "easeInOutSine", 0f, 0f, 0f).translate(getPart("slider"), 57, "easeInOutSine", 0f, 0f, 0f).translate(getPart("all"), 57, "easeInOutSine", 0.35999992f, -0.20000002f, -0.35999992f).translate(getPart("rightarmgun"), 67, "easeInOutSine", 0f, 0f, 0f).rotate(getPart("rightarmgun"), 67, "easeInOutSine", 0f, 0f, 0f).translate(getPart("mag"), 67, "easeInOutSine", 0f, 0f, 0f).translate(getPart("leftarm"), 67, "easeInOutSine", 0f, 0f, 0f).translate(getPart("rightarmgunpump"), 67, "easeInOutSine", 0f, 0f, 0f).translate(getPart("slider"), 67, "easeInOutSine", 0f, 0f, 0f).translate(getPart("all"), 67, "easeInOutSine", 0f, 0f, 0f).end();
        // Only the 10 and 20 keyframes move leftarm and rightarmgun away from zero, and by 30 all
        // parts are back. The tick events at 10 and 20 fall inside this motion.
        MAGOUT = new Animation("Mag out").translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0).translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0).rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0).translate(getPart("mag"), 0, "easeInOutSine", 0, 0, 0).translate(getPart("slider"), 0, "easeInOutSine", 0, 0, 0).rotate(getPart("slider"), 0, "easeInOutSine", 0, 0, 0).translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0, 0, 0).translate(getPart("leftarm"), 10, "easeInOutSine", -0.6299996f, 0.22399998f, 0.47599974f).translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.24000005f, 0.65999967f, 0.41999987f).rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.34906584f).translate(getPart("leftarm"), 20, "easeInOutSine", -0.6299996f, 0.24399999f, 0.6359996f).translate(getPart("rightarmgun"), 20, "easeInOutBack", 0.24000005f, 0.16000001f, 0.41999987f).rotate(getPart("rightarmgun"), 20, "easeInOutBack", 0, 0, -0.34906584f).translate(getPart("mag"), 20, "easeInOutSine", 0, 0, 0).translate(getPart("slider"), 20, "easeInOutSine", 0, 0, 0).rotate(getPart("slider"), 20, "easeInOutSine", 0, 0, 0).translate(getPart("rightarmgunpump"), 20, "easeInOutSine", 0, 0, 0).translate(getPart("leftarm"), 30, "easeInOutSine", 0, 0, 0).translate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0).rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0).translate(getPart("mag"), 30, "easeInOutSine", 0, 0, 0).translate(getPart("slider"), 30, "easeInOutSine", 0, 0, 0).rotate(getPart("slider"), 30, "easeInOutSine", 0, 0, 0).translate(getPart("rightarmgunpump"), 30, "easeInOutSine", 0, 0, 0).end();
    }

    /**
     * The outer push at the start is balanced by the pop at the end, and each drawn piece sits in
     * its own push/pop pair. Part transforms applied for one piece therefore never leak into the
     * next, and the order of the shared steps before the first inner push affects every piece.
     */
    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        matrix.pushPose();

        // Fetched by name on every frame and handed only to shootAndRecoilTransformation.
        Easing easing = EasingHandler.INSTANCE.getEasing("easeOutBack");
        // Scales the slider's extra translation further down; only the slider block uses it.
        float zRec = 0.6f;

        // The static recoil part transform is applied only when the client reports the default
        // render path. The blended recoil after shootAndRecoilTransformation is applied on both
        // paths.
        if (client.getClient().shouldRenderDefault()) {
            traslateRotate("recoil", matrix);
        }
        shootAndRecoilTransformation(matrix, easing);
        // The same cooldown value drives both the recoil blend here and the slider's sine offset
        // later, so both follow one shot's cooldown.
        float shootProgress = client.getClient().getCooldownHandler().getCooldownPercent(item, 0f);
        lerpToTransform("recoil", matrix, shootProgress);

        // Applied before "all", so the breathing motion moves the whole rig, arms included.
        breath(matrix, 0.01f);

        traslateRotate("all", matrix);

        // Aim and sprint blends come after "all" and before any per-piece push, so they shift arms
        // and gun together by their current progress for this item.
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.getItem()));
        lerpToTransform("sprint", matrix, client.getClient().getSprintHandler().getProgress(stack.getItem()));

        matrix.pushPose();
        // Transforms compose in call order, so moving rightarmgun or rightarmgunpump in an
        // animation carries the right arm with it before the arm's own offset applies.
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.getClient().playerRenderer);
        matrix.popPose();

        matrix.pushPose();
        // The left arm follows three separate anchors, leftarmgun, leftarmmag and leftarmslider.
        // Animating any of them moves the hand, while the gun, mag and slider each follow only the
        // anchor they share with it.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmmag", matrix);
        traslateRotate("leftarmslider", matrix);
        traslateRotate("leftarm", matrix);

        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.getClient().playerRenderer);
        matrix.popPose();

        matrix.pushPose();
        // The gun body uses the left-hand gun anchor and both right-hand anchors, so it stays
        // attached to whichever hand an animation moves.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.popPose();

        // The magazine is drawn from a new MAKAROVMAG stack, not from the inventory, so its look
        // does not depend on the player's actual magazine. It follows leftarmmag instead of
        // leftarmgun, which lets the left hand carry it apart from the gun.
        if(isMagVisible) {
            matrix.pushPose();
            traslateRotate("leftarmmag", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);
            traslateRotate("mag", matrix);
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.MAKAROVMAG.get()), buffer, light);
            matrix.popPose();
        }

        matrix.pushPose();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        // The hammer shares the gun body chain and adds its own hammer part on top, so animating
        // hammer moves only the hammer model.
        traslateRotate("hammer", matrix);
        RenderHelper.renderSpecial(matrix,stack,buffer,light,"oldguns:item/special/makarov_hammer");
        matrix.popPose();

        matrix.pushPose();
        // Worked example with zRec 0.6: a shootProgress of 1 gives x = sin(0.006) ≈ 0.006 and z =
        // sin(0.06) ≈ 0.05996, and a progress of 0 gives no offset. This translation comes before
        // every part transform, so it applies in the frame set up before this push.
        matrix.translate(Math.sin(shootProgress * 0.01f * zRec), 0, Math.sin(shootProgress * 0.1f * zRec));
        traslateRotate("leftarmslider", matrix);
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        // The slider part comes last, so the dtransform values written by tick events, afterUse
        // and onSetModel move only this model.
        traslateRotate("slider", matrix);
        RenderHelper.renderSpecial(matrix,stack,buffer,light,"oldguns:item/special/makarov_slider");
        matrix.popPose();

        // Drawn with impl after all pieces and inside the outer pose, so it shares the recoil,
        // breath, "all", aim and sprint transforms.
        muzzleFlash(matrix, impl);

        matrix.popPose();
    }

    /**
     * Wraps the given baked model; nothing else in this class is passed to it.
     */
    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        return new MakarovModModel(origin);
    }

    /**
     * The baked model for the current hand stack is refreshed before the superclass handling, so
     * the NBT changes made by tick events show in the model once any animation finishes.
     */
    @Override
    public void onAnimationEnd(Animation anim) {
        BakedModelHandler.INSTANCE.update(Utils.handStack());
        super.onAnimationEnd(anim);
    }

    /**
     * Dispatch uses the animator's current animation, not the anim argument. Every event matches
     * tick with ==, so it fires only on a call where the animator passes exactly that whole value.
     */
    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        Animation animation = animator.getAnimation();

        if (animation == HIT) {
            if (tick == 10f) {
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if (tick == 17f) {
                MeleeHelper.hit(client, 2);
            }
        } else if (animation == RELOAD_WITH_MAG) {
            // The magazine-out sound plays at 12, ahead of the swap at 40, while the mag part is
            // still at rest.
            if (tick == 12f) {
                Utils.playSoundOnServer(SoundRegistries.COLTMAGOUT.get());
            } else if (tick == 40f) {
                Utils.playSoundOnServer(SoundRegistries.COLTMAGIN.get());
                // The first ammo entry's item is handed to changeMag together with the held stack.
                // The mag becomes visible on the same tick, as the mag part reaches its lowest
                // keyframe.
                ReloadUnloadUtils.changeMag(getGun().getAmmo().getData()[0].getItem(), Utils.handStack());
                isMagVisible=true;
            } else if (tick == 60f) {
                // Hides the mag at 60, after its keyframes have returned it to zero at 50 and 55.
                isMagVisible=false;
            }
        } else if (animation == RELOAD_NO_MAG) {
            // Visibility comes one tick before the load at 41, so the mag is already drawn when
            // the insert sound plays.
            if(tick == 40f){
                isMagVisible=true;
            } else if (tick == 41f) {
                Utils.playSoundOnServer(SoundRegistries.COLTMAGIN.get());
                ReloadUnloadUtils.loadMag(getGun().getAmmo().getData()[0].getItem());
            } else if (tick == 52f) {
                isMagVisible=false;
            } else if (tick == 73f) {
                Utils.playSoundOnServer(SoundRegistries.COLTSLIDER.get());
            } else if (tick == 80f) {
                Utils.playSoundOnServer(SoundRegistries.MAUSERC96SLIDEOPEN.get());
            } else if (tick == 90f) {
                // Clears every slider dtransform value to zero, undoing the 0.12 z offset that
                // onSetModel, afterUse or MAGOUT may have set.
                getPart("slider").getDtransform().set(0, 0, 0, 0, 0, 0);
            }
        } else if (animation == RELOAD_NO_MAG_NO_BULLETS) {
            // This check is a separate if, so at tick 40 both it and the else-if below run: the
            // mag becomes visible and the insert sound and loadMag fire on the same tick. The
            // tick-55 branch only hides the mag.
            if(tick == 40f){
                isMagVisible=true;
            }
            if(tick == 55f){
                isMagVisible=false;
            } else if (tick == 40f) {
                Utils.playSoundOnServer(SoundRegistries.COLTMAGIN.get());
                ReloadUnloadUtils.loadMag(getGun().getAmmo().getData()[0].getItem());
            }
        } else if (animation == MAGOUT) {
            if (tick == 10f) {
                Utils.playSoundOnServer(SoundRegistries.COLTMAGOUT.get());
                // The held stack's magazine is restored and the slider dtransform set to the 0.12
                // z offset on the same tick. Clearing the mag data waits until tick 20.
                ReloadUnloadUtils.restoreMag(Utils.handStack());
                getPart("slider").getDtransform().set(0, 0, 0.12f, 0, 0, 0);
            }else if(tick == 20f){
                // Writes an empty mag path and zero count, the same empty path that reload tests
                // to pick RELOAD_NO_MAG.
                ReloadUnloadUtils.setMag("",0);
            }
        }
    }

    /**
     * List.of rejects null elements with a NullPointerException, so this may only be called after
     * initAnimations has set all six fields.
     */
    @Override
    public List<Animation> getAnimations() {
        return List.of(LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, RELOAD_NO_MAG_NO_BULLETS, MAGOUT);
    }

    @Override
    public void cooldownFinished(Player player) {
    }

    /**
     * After a shot, a held stack left with zero bullets gets the same slider offset as onSetModel.
     * The only place in this class that clears it is the tick-90 event of RELOAD_NO_MAG.
     */
    @Override
    public void afterUse(Player player) {
        boolean outOfBullets = NBTUtils.getBullets(Utils.handStack()) == 0;
        if (outOfBullets)
            getPart("slider").getDtransform().set(0, 0, 0.12f, 0, 0, 0);
    }

    /**
     * The ONE_HANDED handler is returned for every state; getPose picks the pose inside it.
     */
    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        return PlayerPoseHandlers.ONE_HANDED;
    }

    /**
     * Checks run in priority order: aim progress above 0.5 beats sprinting, and sprinting beats
     * reloading. A progress of exactly 0.5 is not above 0.5, so it falls through. Only
     * RELOAD_WITH_MAG and RELOAD_NO_MAG give RELOADING; RELOAD_NO_MAG_NO_BULLETS, MAGOUT, HIT and
     * LOOK all give HOLDINGGUN.
     */
    @Override
    public JgPlayerPose getPose(Player player) {
        if (client.getAimHandler().getProgress(item) > 0.5) {
            return PlayerPoses.AIMING;
        }

        if (player.isSprinting()) {
            return PlayerPoses.RUNNING;
        }

        if (animator.getAnimation() != RELOAD_WITH_MAG && animator.getAnimation() != RELOAD_NO_MAG) {
            return PlayerPoses.HOLDINGGUN;
        } else {
            return PlayerPoses.RELOADING;
        }
    }

    /**
     * Hides the magazine so an interrupted reload does not leave it drawn. The slider dtransform
     * is not touched here.
     */
    @Override
    public void onReset() {
        isMagVisible = false;
    }
}
