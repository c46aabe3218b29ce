/*
 * Builds the first-person Sten model. It registers named movable parts with resting values, builds
 * five keyframed animations over those parts, and renders the arms, gun, magazine and hammer by
 * stacking part transforms on a PoseStack. Reload picks one of two reload animations based on
 * whether the held stack's mag path is empty. onAnimationTick then fires sounds and inventory
 * changes (swing and melee hit, mag swap, mag load, mag removal) at fixed ticks of the animation
 * that is playing. The animation fields are filled by initAnimations from parts registered in
 * initParts, so both must run before getAnimations or any getter that returns them is used.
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
import com.pritedex.oldguns.client.model.item.StenModModel;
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
 * The animator, client, item and part helpers used throughout come from AbstractGunModel; this
 * class only supplies Sten-specific parts, animations, events and draw order.
 */
public class StenModel extends AbstractGunModel
{
	/**
	 * The five animations stay null until initAnimations runs. reload, getPose and onAnimationTick
	 * compare the animator's current animation against these fields by reference, so replacing one
	 * while it plays would stop those checks from matching.
	 */
	Animation LOOK;
	Animation HIT;
	Animation RELOAD_WITH_MAG;
	Animation RELOAD_NO_MAG;
	Animation MAGOUT;
	
	public StenModel(AbstractClientHandler client)
	{
		super(client,ItemRegistries.STEN.get());
	}
	
	@Override//CAN RELOAD
	public boolean canReload(Player player)
	{
		return InventoryUtils.getIndexForItem(player, ItemRegistries.STENMAG.get())!=-1;
	}
	
	@Override//RELOAD
	public void reload(Player player)
	{
		// An empty mag path on the main-hand stack means no magazine is fitted, so the 90-tick
		// no-mag reload plays, which only loads. Otherwise the 105-tick reload that swaps the
		// fitted magazine plays. The animation is set before play so that play starts the chosen
		// one.
		if(NBTUtils.getMagPath(player.getMainHandItem()).equals(""))
		{
			animator.setAnimation(RELOAD_NO_MAG);
		}
		else
		{
			animator.setAnimation(RELOAD_WITH_MAG);
		}
		animator.play();
	}

	/**
	 * The superclass asks for the look, kickback and mag-out animations through these getters;
	 * each returns null if initAnimations has not run yet.
	 */
	@Override
	public Animation getLookAnimAnimation(Player player)
	{
		return LOOK;
	}

	/**
	 * The kickback animation is HIT, which onAnimationTick turns into a swing sound and a melee
	 * hit.
	 */
	@Override
	public Animation getKickbackAnimAnimation(Player player)
	{
		return HIT;
	}

	@Override
	public Animation getMagOutAnimAnimation(Player player)
	{
		return MAGOUT;
	}

	@Override
	public void cooldownFinished(Player player) {}
	
	@Override
	public List<Animation> getAnimations()
	{
		// List.of throws a NullPointerException on a null element, so this may only be called
		// after initAnimations has assigned all five fields.
		return List.of(LOOK,HIT,RELOAD_WITH_MAG,RELOAD_NO_MAG,MAGOUT);
	}

	@Override
	public JgPlayerPoseHandler getPlayerPoseHandler()
	{
		return PlayerPoseHandlers.TWO_HANDED;
	}

	@Override
	public JgPlayerPose getPose(Player player)
	{
		// The checks run in priority order: aim progress above 0.5 wins over sprinting, and
		// sprinting wins over a playing reload. For example, a player sprinting during a reload
		// gets RUNNING, not RELOADING, and at aim progress exactly 0.5 the aim branch is not
		// taken. LOOK, HIT and MAGOUT fall through to HOLDINGGUN.
		if(client.getAimHandler().getProgress(item) > 0.5)
		{
			return PlayerPoses.AIMING;
		}
		else if(player.isSprinting())
		{
			return PlayerPoses.RUNNING;
		}
		else if(animator.getAnimation() == RELOAD_WITH_MAG || animator.getAnimation() == RELOAD_NO_MAG)
		{
			return PlayerPoses.RELOADING;
		}
		return PlayerPoses.HOLDINGGUN;
	}

	@Override
	public void initParts()
	{
		// render blends toward aim and sprint by aim and sprint progress instead of applying them
		// whole. recoil is blended by shoot progress and is also applied whole when the client
		// renders default.
		addPart(new JgModelPart("aim",-0.280204f,0.48200005f,0.29199702f,-0.066322625f,-0.031765006f,0.000000f));
		addPart(new JgModelPart("all",-0.45999983f,0.160000f,0.35999992f,0.000000f,0.000000f,0.000000f));
		addPart(new JgModelPart("gun",0.6639994f,-0.8219995f,-1.0799993f,0.06981317f,0.034906585f,0.000000f));
		addPart(new JgModelPart("gunwithhammer",0.000000f,0.000000f,0.000000f,0.000000f,0.000000f,0.000000f));
		addPart(new JgModelPart("hammer",0.000000f,0.000000f,0.000000f,0.000000f,0.000000f,0.000000f));
		addPart(new JgModelPart("leftarm",-0.2600001f,-0.11999997f,-0.5799997f,0.000000f,-1.2217312f,0.000000f));
		addPart(new JgModelPart("leftarmgun",0.000000f,0.000000f,0.000000f,0.000000f,0.000000f,0.000000f));
		addPart(new JgModelPart("leftarmmag",0.000000f,0.000000f,0.000000f,0.000000f,0.000000f,0.000000f));
		addPart(new JgModelPart("mag",0.000000f,0.000000f,0.000000f,0.000000f,0.000000f,0.000000f));
		addPart(new JgModelPart("muzzle",0.65999967f,-0.57999974f,-2.2199984f,0.000000f,0.000000f,0.000000f));
		addPart(new JgModelPart("recoil",0.000000f,0.000000f,0.09999999f,0.000000f,0.000000f,0.000000f));
		addPart(new JgModelPart("recoilaccumulation",0.000000f,0.000000f,0.22000003f,0.000000f,0.000000f,0.000000f));
		addPart(new JgModelPart("rightarm",0.040000014f,-0.23999998f,-0.1399999f,-0.52359873f,0.17453296f,0.6981318f));
		addPart(new JgModelPart("rightarmgun",0.000000f,0.000000f,0.000000f,0.000000f,0.000000f,0.000000f));
		addPart(new JgModelPart("rightarmgunpump",0.000000f,0.000000f,0.000000f,0.000000f,0.000000f,0.000000f));
		addPart(new JgModelPart("sprint",1.1999992f,0.280000f,0.000000f,-0.24434608f,0.9075716f,0.000000f));
	}
	
	@Override
	public void initAnimations()
	{
		// Runs 100 ticks. The left arm leads at tick 7, then the gun arm reaches a first tilted
		// pose by 15 and holds it until 45. It moves to a pose with a larger z rotation by 55 and
		// holds that until 85, then both arms return to zero at 100. From tick 55 on the keys use
		// easeOutSine instead of easeInOutSine.
		LOOK = new Animation("Look")
				.translate(getPart("rightarmgun"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.rotate(getPart("rightarmgun"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarm"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				
				.translate(getPart("leftarm"),7,"easeInOutSine",0.06477357f,-0.09313584f,0.18804896f)
				
				.translate(getPart("rightarmgun"),15,"easeInOutSine",-0.35999992f,-0.33999994f,0.41999987f)
				.rotate(getPart("rightarmgun"),15,"easeInOutSine",0.000000f,0.000000f,0.5934119f)
				.translate(getPart("leftarm"),15,"easeInOutSine",0.09999999f,0.059999995f,0.41999987f)
				.translate(getPart("rightarmgun"),45,"easeInOutSine",-0.35999992f,-0.33999994f,0.41999987f)
				.rotate(getPart("rightarmgun"),45,"easeInOutSine",0.000000f,0.000000f,0.5934119f)
				.translate(getPart("leftarm"),45,"easeInOutSine",0.09999999f,0.059999995f,0.41999987f)
				.translate(getPart("rightarmgun"),55,"easeOutSine",-0.43999985f,-1.0199994f,0.17999999f)
				.rotate(getPart("rightarmgun"),55,"easeOutSine",0.000000f,0.000000f,1.2566378f)
				.translate(getPart("leftarm"),55,"easeOutSine",-0.29999995f,0.059999995f,0.280000f)
				.translate(getPart("rightarmgun"),85,"easeOutSine",-0.43999985f,-1.0199994f,0.17999999f)
				.rotate(getPart("rightarmgun"),85,"easeOutSine",0.000000f,0.000000f,1.2566378f)
				.translate(getPart("leftarm"),85,"easeOutSine",-0.29999995f,0.059999995f,0.280000f)
				
				.translate(getPart("rightarmgun"),100,"easeOutSine",0.000000f,0.000000f,0.000000f)
				.rotate(getPart("rightarmgun"),100,"easeOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarm"),100,"easeOutSine",0.000000f,0.000000f,0.000000f)
				
				
				.end();

		// Runs 61 ticks. Both arms wind up through ticks 3, 6 and 9 and reach the swing pose at
		// 19, where the gun part is also moved and turned about y. The whole rig (all) moves at 29
		// and again at 34 with easeInOutBack, which overshoots before settling. Ticks 34 to 39
		// hold, ticks 44 to 51 step the arms back down through rotations close to the wind-up's,
		// and at 61 everything is zero.
		HIT = new Animation("Hit")
				.translate(getPart("leftarm"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarm"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.rotate(getPart("rightarm"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("all"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.rotate(getPart("all"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("gun"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.rotate(getPart("gun"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				
				.translate(getPart("leftarm"),3,"easeInOutSine",-0.13199998f,-0.015999999f,-0.060000055f)
				.translate(getPart("rightarm"),3,"easeInOutSine",-0.09200001f,0.036000006f,-0.12799998f)
				.rotate(getPart("rightarm"),3,"easeInOutSine",0.000000f,0.07679448f,0.000000f)
				.translate(getPart("leftarm"),6,"easeInOutSine",-0.38399994f,-0.052000f,0.0099998955f)
				.translate(getPart("rightarm"),6,"easeInOutSine",-0.01900005f,0.03200002f,-0.13099998f)
				.rotate(getPart("rightarm"),6,"easeInOutSine",0.000000f,0.15358897f,0.000000f)
				.translate(getPart("leftarm"),9,"easeInOutSine",-0.4959997f,-0.047999997f,0.21999982f)
				.translate(getPart("rightarm"),9,"easeInOutSine",0.02066661f,0.08133333f,-0.05399999f)
				.rotate(getPart("rightarm"),9,"easeInOutSine",0.000000f,0.23038346f,0.000000f)
				.translate(getPart("leftarm"),19,"easeInOutSine",0.13999999f,-0.07999999f,0.69999963f)
				.translate(getPart("rightarm"),19,"easeInOutSine",0.45999986f,0.09999999f,-0.13999997f)
				.rotate(getPart("rightarm"),19,"easeInOutSine",0.000000f,0.3839724f,0.000000f)
				.translate(getPart("gun"),19,"easeInOutSine",0.000000f,0.000000f,-0.6199997f)
				.rotate(getPart("gun"),19,"easeInOutSine",0.000000f,3.1066813f,0.000000f)
				.translate(getPart("all"),29,"easeInOutSine",0.000000f,-0.11999998f,0.33999994f)
				.rotate(getPart("all"),29,"easeInOutSine",0.06981317f,0.000000f,0.000000f)
				.translate(getPart("all"),34,"easeInOutBack",-0.040000014f,-0.33999994f,0.45999983f)
				.rotate(getPart("all"),34,"easeInOutBack",0.45378554f,0.06981317f,0.000000f)
				.translate(getPart("leftarm"),39,"easeInOutSine",0.13999999f,-0.07999999f,0.69999963f)
				.translate(getPart("rightarm"),39,"easeInOutSine",0.45999986f,0.09999999f,-0.13999997f)
				.rotate(getPart("rightarm"),39,"easeInOutSine",0.000000f,0.3839724f,0.000000f)
				.translate(getPart("all"),39,"easeInOutSine",-0.040000014f,-0.33999994f,0.45999983f)
				.rotate(getPart("all"),39,"easeInOutSine",0.45378554f,0.06981317f,0.000000f)
				.translate(getPart("gun"),39,"easeInOutSine",0.000000f,0.000000f,-0.6199997f)
				.rotate(getPart("gun"),39,"easeInOutSine",0.000000f,3.1066813f,0.000000f)
				.translate(getPart("leftarm"),44,"easeInOutSine",-0.10799998f,-0.063999996f,0.5599997f)
				.translate(getPart("rightarm"),44,"easeInOutSine",0.29199994f,0.06400002f,-0.15199998f)
				.rotate(getPart("rightarm"),44,"easeInOutSine",0.000000f,0.30717793f,0.000000f)
				.translate(getPart("leftarm"),47,"easeInOutSine",-0.28100002f,-0.047999997f,0.53999966f)
				.translate(getPart("rightarm"),47,"easeInOutSine",0.08899997f,0.06300003f,-0.06399999f)
				.rotate(getPart("rightarm"),47,"easeInOutSine",0.000000f,0.23038346f,0.000000f)
				.translate(getPart("leftarm"),51,"easeInOutSine",-0.4473331f,-0.031999998f,0.14666651f)
				.translate(getPart("rightarm"),51,"easeInOutSine",-0.08066668f,0.042000048f,-0.12266664f)
				.rotate(getPart("rightarm"),51,"easeInOutSine",0.000000f,0.15358897f,0.000000f)
				
				.translate(getPart("leftarm"),61,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarm"),61,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.rotate(getPart("rightarm"),61,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("all"),61,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.rotate(getPart("all"),61,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("gun"),61,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.rotate(getPart("gun"),61,"easeInOutSine",0.000000f,0.000000f,0.000000f)
					
				.end();
		
		// Runs 105 ticks. The gun arm tilts by 10 and holds until 60, and rightarmgunpump jolts on
		// x by -0.02 over 13–21 and by +0.02 over 53–61. leftarmmag takes the left hand to its
		// magazine offset by 25, holds until 45 and returns at 55, and the mag swap at 38 lands
		// inside that hold. From 60 the gun arm rolls further until 70. The hammer slides 0.12 in
		// z over 70–80, holds until 85 and returns at 90, and everything is zero again at 105.
		RELOAD_WITH_MAG = new Animation("Reload with mag")
				.translate(getPart("leftarm"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarmmag"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgun"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.rotate(getPart("rightarmgun"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("hammer"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				
				.translate(getPart("leftarm"),10,"easeInOutSine",0.11999998f,0.000000f,0.160000f)
				.translate(getPart("leftarmmag"),10,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgun"),10,"easeInOutSine",0.000000f,-0.20000002f,0.280000f)
				.rotate(getPart("rightarmgun"),10,"easeInOutSine",0.000000f,0.000000f,0.3839724f)
				.translate(getPart("rightarmgunpump"),13,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarm"),15,"easeInOutSine",0.11999998f,0.000000f,0.160000f)
				.translate(getPart("leftarmmag"),15,"easeInOutSine",0.000000f,0.000000f,0.000000f)

				.translate(getPart("rightarmgun"),15,"easeInOutSine",0.000000f,-0.20000002f,0.280000f)
				.rotate(getPart("rightarmgun"),15,"easeInOutSine",0.000000f,0.000000f,0.3839724f)
				.translate(getPart("rightarmgunpump"),17,"easeInOutSine",-0.020000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgunpump"),21,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarmmag"),25,"easeInOutSine",-0.5399998f,-0.55999976f,0.000000f)
				.translate(getPart("leftarmmag"),45,"easeInOutSine",-0.5399998f,-0.55999976f,0.000000f)
				.translate(getPart("rightarmgunpump"),53,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarmmag"),55,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgunpump"),57,"easeInOutSine",0.020000f,0.000000f,0.000000f)

				.translate(getPart("leftarm"),60,"easeInOutSine",0.11999998f,0.000000f,0.160000f)
				.translate(getPart("leftarmmag"),60,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				
				.translate(getPart("rightarmgun"),60,"easeInOutSine",0.000000f,-0.20000002f,0.280000f)
				.rotate(getPart("rightarmgun"),60,"easeInOutSine",0.000000f,0.000000f,0.3839724f)
				.translate(getPart("rightarmgunpump"),61,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				
				.translate(getPart("leftarm"),70,"easeInOutSine",-0.20000002f,0.059999995f,0.41999987f)
				.translate(getPart("rightarmgun"),70,"easeInOutSine",-0.45999983f,-0.8599995f,0.280000f)
				.rotate(getPart("rightarmgun"),70,"easeInOutSine",0.000000f,0.000000f,1.0122914f)
				.translate(getPart("hammer"),70,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgunpump"),78,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarm"),80,"easeInCirc",-0.20000002f,0.059999995f,0.5399998f)
				.translate(getPart("hammer"),80,"easeInOutSine",0.000000f,0.000000f,0.11999998f)
				.translate(getPart("rightarmgunpump"),82,"easeInOutSine",0.000000f,0.000000f,0.020000f)
				.translate(getPart("leftarm"),85,"easeInOutSine",-0.20000002f,0.059999995f,0.5399998f)
				.translate(getPart("hammer"),85,"easeInOutSine",0.000000f,0.000000f,0.11999998f)
				.translate(getPart("rightarmgunpump"),86,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("hammer"),90,"easeInOutSine",0.000000f,0.000000f,0.000000f)

				.translate(getPart("leftarm"),95,"easeOutExpo",-0.29999998f,0.059999995f,0.69999963f)
				.translate(getPart("rightarmgun"),95,"easeInOutSine",-0.4521764f,-0.84877455f,0.280000f)
				.rotate(getPart("rightarmgun"),95,"easeInOutSine",0.000000f,0.000000f,1.0016053f)
				.translate(getPart("rightarmgunpump"),105,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarm"),105,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarmmag"),105,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgun"),105,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.rotate(getPart("rightarmgun"),105,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("hammer"),105,"easeInOutSine",0.000000f,0.000000f,0.000000f)

					
				.end();
		
		// Runs 90 ticks and skips the mag-out sound. leftarmmag reaches its offset at 10, holds
		// until 30 and returns at 40, and loadMag is called at 26 during that hold. The pump jolt
		// at 38–46 and the hammer pull at 55–75 are exactly 15 ticks earlier than the matching
		// keys at 53–61 and 70–90 in the with-mag reload, so the hammer sound fires at 60 here and
		// at 75 there.
		RELOAD_NO_MAG = new Animation("Reload no mag")
				.translate(getPart("leftarmmag"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarm"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgunpump"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgun"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.rotate(getPart("rightarmgun"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("hammer"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)

				.translate(getPart("leftarmmag"),10,"easeInOutSine",-0.5399998f,-0.55999976f,0.000000f)
				.translate(getPart("rightarmgun"),10,"easeInOutSine",0.000000f,-0.20000002f,0.280000f)
				.rotate(getPart("rightarmgun"),10,"easeInOutSine",0.000000f,0.000000f,0.3839724f)
				.translate(getPart("leftarm"),15,"easeInOutSine",0.000000f,-0.09999999f,0.000000f)
				.translate(getPart("rightarmgun"),15,"easeInOutSine",0.000000f,-0.20000002f,0.280000f)
				.rotate(getPart("rightarmgun"),15,"easeInOutSine",0.000000f,0.000000f,0.3839724f)
				.translate(getPart("leftarmmag"),30,"easeInOutSine",-0.5399998f,-0.55999976f,0.000000f)
				
				.translate(getPart("rightarmgunpump"),38,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarmmag"),40,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgunpump"),42,"easeInOutSine",0.020000f,0.000000f,0.000000f)

				.translate(getPart("leftarmmag"),45,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarm"),45,"easeInOutSine",0.11999998f,0.000000f,0.160000f)
			
				.translate(getPart("rightarmgun"),45,"easeInOutSine",0.000000f,-0.20000002f,0.280000f)
				.rotate(getPart("rightarmgun"),45,"easeInOutSine",0.000000f,0.000000f,0.3839724f)
				.translate(getPart("rightarmgunpump"),46,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarm"),55,"easeInOutSine",-0.20000002f,0.059999995f,0.41999987f)
				.translate(getPart("rightarmgun"),55,"easeInOutSine",-0.45999983f,-0.8599995f,0.280000f)
				.rotate(getPart("rightarmgun"),55,"easeInOutSine",0.000000f,0.000000f,1.0122914f)
				.translate(getPart("hammer"),55,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgunpump"),63,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarm"),65,"easeInCirc",-0.20000002f,0.059999995f,0.5399998f)
				.translate(getPart("hammer"),65,"easeInOutSine",0.000000f,0.000000f,0.11999998f)
				.translate(getPart("rightarmgunpump"),67,"easeInOutSine",0.000000f,0.000000f,0.020000f)
				.translate(getPart("leftarm"),70,"easeInOutSine",-0.20000002f,0.059999995f,0.5399998f)
				.translate(getPart("hammer"),70,"easeInOutSine",0.000000f,0.000000f,0.11999998f)
				.translate(getPart("rightarmgunpump"),71,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("hammer"),75,"easeInOutSine",0.000000f,0.000000f,0.000000f)

				

				.translate(getPart("leftarm"),80,"easeOutExpo",-0.29999998f,0.059999995f,0.69999963f)
				.translate(getPart("rightarmgun"),80,"easeInOutSine",-0.4521764f,-0.84877455f,0.280000f)
				.rotate(getPart("rightarmgun"),80,"easeInOutSine",0.000000f,0.000000f,1.0016053f)
				.translate(getPart("leftarmmag"),90,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarm"),90,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgunpump"),90,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgun"),90,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.rotate(getPart("rightarmgun"),90,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				
				.translate(getPart("hammer"),90,"easeInOutSine",0.000000f,0.000000f,0.000000f)

					
				.end();
		
		// Runs 35 ticks. The gun arm tilts by 10 and holds until 25, and the pump jolts -0.02 on x
		// over 13–21. leftarmmag stays at zero until 15, reaches its offset at 25, and is back at
		// zero by 35 with everything else. The restore at 8 and the setMag call at 19 both happen
		// before the left hand starts to move.
		MAGOUT = new Animation("Mag out")
				.translate(getPart("hammer"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgun"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.rotate(getPart("rightarmgun"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgunpump"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarmmag"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarm"),0,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				
				.translate(getPart("rightarmgun"),10,"easeInOutSine",0.000000f,-0.20000002f,0.280000f)
				.rotate(getPart("rightarmgun"),10,"easeInOutSine",0.000000f,0.000000f,0.3839724f)
				.translate(getPart("leftarmmag"),10,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarm"),10,"easeInOutSine",0.11999998f,0.000000f,0.160000f)
			
				.translate(getPart("rightarmgunpump"),13,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgun"),15,"easeInOutSine",0.000000f,-0.20000002f,0.280000f)
				.rotate(getPart("rightarmgun"),15,"easeInOutSine",0.000000f,0.000000f,0.3839724f)
				.translate(getPart("leftarmmag"),15,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarm"),15,"easeInOutSine",0.11999998f,0.000000f,0.160000f)

				.translate(getPart("rightarmgunpump"),17,"easeInOutSine",-0.020000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgunpump"),21,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("hammer"),25,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgun"),25,"easeInOutSine",0.000000f,-0.20000002f,0.280000f)
				.rotate(getPart("rightarmgun"),25,"easeInOutSine",0.000000f,0.000000f,0.3839724f)
				.translate(getPart("rightarmgunpump"),25,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarmmag"),25,"easeInOutSine",-0.5399998f,-0.55999976f,0.000000f)
				.translate(getPart("leftarm"),25,"easeInOutSine",0.11999998f,0.000000f,0.160000f)

				.translate(getPart("hammer"),35,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgun"),35,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.rotate(getPart("rightarmgun"),35,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("rightarmgunpump"),35,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarmmag"),35,"easeInOutSine",0.000000f,0.000000f,0.000000f)
				.translate(getPart("leftarm"),35,"easeInOutSine",0.000000f,0.000000f,0.000000f)
					
				.end();
	}

	@Override
	public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light)
	{
		// Everything is drawn inside one outer push and pop, so none of these transforms leak to
		// the caller. The shared layers come first and apply to every piece, and each piece then
		// gets its own push and pop so that its part chain affects only that piece.
		matrix.pushPose();
		
		Easing easing = EasingHandler.INSTANCE.getEasing("easeOutBack");
		shootAndRecoilTransformation(matrix, easing);
		// This cooldown percent drives both the recoil blend just below and the hammer shift
		// applied before the hammer is drawn.
		float shootProgress = client.getClient().getCooldownHandler().getCooldownPercent(item, 0);
		
		lerpToTransform("recoil", matrix, shootProgress);
		
		// After recoil, the order of the remaining shared layers is: breathing sway, the all part,
		// the full recoil part when the client renders default, then the aim and sprint blends.
		breath(matrix, 0.01f);
		
		traslateRotate("all", matrix);
		if(client.getClient().shouldRenderDefault())
		{
			traslateRotate("recoil", matrix);
		}
		
		// Aim and sprint progress are looked up by the rendered stack's item here, while getPose
		// reads aim progress by the model's own item field.
		lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.getItem()));
		lerpToTransform("sprint", matrix, client.getClient().getSprintHandler().getProgress(stack.getItem()));
		
		matrix.pushPose();
		// The right arm applies rightarmgun and rightarmgunpump before its own offset, so any
		// animation on those parts moves the hand together with the gun.
		traslateRotate("rightarmgun",matrix);
		traslateRotate("rightarmgunpump", matrix);
		traslateRotate("rightarm",matrix);
		RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT,client.getClient().playerRenderer);
		matrix.popPose();
		
		matrix.pushPose();
		// The left arm follows leftarmmag, which is how the reload and mag-out animations carry
		// the left hand to the magazine offset and back.
		traslateRotate("leftarmgun",matrix);
		traslateRotate("leftarmmag",matrix);
		traslateRotate("leftarm",matrix);
		RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT,client.getClient().playerRenderer);
		matrix.popPose();
		
		matrix.pushPose();
		// The gun uses the same leftarmgun, rightarmgun and rightarmgunpump chain as the arms,
		// then its own gun offset, so it stays in the hands while they move. It does not include
		// leftarmmag, so the left hand can leave the gun during reloads.
		traslateRotate("leftarmgun",matrix);
		traslateRotate("rightarmgun",matrix);
		traslateRotate("rightarmgunpump", matrix);
		traslateRotate("gun",matrix);
		RenderHelper.renderItem(matrix, stack, buffer,light);
		matrix.popPose();
		
		// The magazine is drawn only when the stack's mag path is non-empty. Its chain starts with
		// leftarmmag, so it follows the left hand's reload offset on top of the gun chain, and a
		// new STENMAG stack is built for each draw.
		if(!NBTUtils.getMagPath(stack).equals(""))
		{
			matrix.pushPose();
			traslateRotate("leftarmmag",matrix);
			traslateRotate("leftarmgun",matrix);
			traslateRotate("rightarmgun",matrix);
			traslateRotate("rightarmgunpump", matrix);
			traslateRotate("gun",matrix);
			traslateRotate("mag",matrix);
			RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.STENMAG.get()), buffer,light);
			matrix.popPose();
		}
		
		matrix.pushPose();
		// The hammer is pushed along z by sin(easeOutExpo(shootProgress) * 0.15). If the easing
		// gives 0 the shift is sin(0) = 0, and if it gives 1 the shift is sin(0.15), about 0.149.
		easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
		matrix.translate(0, 0 , Math.sin(easing.get(shootProgress)*0.15f));
		
		traslateRotate("leftarmgun",matrix);
		traslateRotate("rightarmgun",matrix);
		traslateRotate("rightarmgunpump", matrix);
		traslateRotate("gun",matrix);
		// The hammer part adds its animated offset, the 0.12 z pull in both reload animations, on
		// top of the gun chain and the shot shift.
		traslateRotate("hammer", matrix);
		RenderHelper.renderSpecial(matrix, stack, buffer,light, "oldguns:item/special/sten_hammer");
		matrix.popPose();
		// The muzzle flash comes after the hammer's pose is popped but inside the outer pose, so
		// it gets the shared layers and none of the piece chains.
		muzzleFlash(matrix, impl);
		
		matrix.popPose();
	}
	
	@Override
	public void onAnimationEnd(Animation anim)
	{
		// The baked model of the stack in hand is refreshed before the superclass finishes the
		// animation, so mag changes made during the animation feed into the rebuilt model.
		BakedModelHandler.INSTANCE.update(Utils.handStack());
		super.onAnimationEnd(anim);
	}

	@Override
	public ToShowModModel getModModel(BakedModel origin)
	{
		return new StenModModel(origin);
	}
	
	@Override
	public void onAnimationTick(Animation anim, float prevTick, float tick)
	{
		// Animations are told apart by reference. Each event fires only on a call where tick
		// equals that whole number exactly, so a call whose tick steps past the value fires
		// nothing.
		if(anim ==HIT)
		{
			// Tick 31 falls between the all keyframes at 29 and 34, during the easeInOutBack
			// lunge, and the hit follows two ticks later at 33.
			if(tick==31)
			{
				Utils.playSoundOnServer(SoundRegistries.SWING.get());
			}
			else if(tick==33)
			{
				MeleeHelper.hit(client, 3);
			}
		}
		else if(anim == RELOAD_WITH_MAG)
		{
			if(tick==6)
			{
				// The mag-out sound at 6 plays while the gun arm is still tilting toward its
				// tick-10 pose, before the left hand moves to the magazine.
				Utils.playSoundOnServer(SoundRegistries.STENMAGOUT.get());
			}
			else if(tick==38)
			{
				// At 38 the left hand is inside its 25–45 hold at the magazine offset. changeMag
				// swaps in a STENMAG on the hand stack together with the mag-in sound.
				Utils.playSoundOnServer(SoundRegistries.STENMAGIN.get());
				ReloadUnloadUtils.changeMag(ItemRegistries.STENMAG.get(),Utils.handStack());
			}
			else if(tick==75)
			{
				// Mid-way through the hammer pull from 70 to 80, as tick 60 is in the no-mag reload.
				Utils.playSoundOnServer(SoundRegistries.STENHAMMERBACK.get());
			}
		}
		else if(anim == RELOAD_NO_MAG)
		{
			if(tick==26)
			{
				// At 26 the left hand is held at the magazine offset (10–30) before it returns at
				// 40. loadMag receives STENMAG alongside the mag-in sound.
				Utils.playSoundOnServer(SoundRegistries.STENMAGIN.get());
				ReloadUnloadUtils.loadMag(ItemRegistries.STENMAG.get());
			}
			else if(tick==60)
			{
				Utils.playSoundOnServer(SoundRegistries.STENHAMMERBACK.get());
			}
		}
		else if(anim == MAGOUT)
		{
			if(tick==8)
			{
				Utils.playSoundOnServer(SoundRegistries.STENMAGOUT.get());
				// At 8 the gun arm is still tilting toward its tick-10 pose. restoreMag acts on
				// the hand stack together with the mag-out sound.
				ReloadUnloadUtils.restoreMag(Utils.handStack());
			}
			else if(tick==19)
			{
				// Eleven ticks after the restore, setMag is called with an empty path and 0. The
				// left hand reaches its magazine offset only later, at 25.
				ReloadUnloadUtils.setMag("", 0);
			}
		}
	}
}
