/*
 * Client-side model and animation logic for a held ammo clip that is filled one bullet at a time
 * and holds at most eight. canReload checks the clip's count and the inventory, sets how many
 * times RELOAD repeats, and sends the bullet item path and a model path prefix to the server.
 * reload then builds and plays RELOAD, and on each repeat onAnimationTick adds one bullet to the
 * clip and takes one from the inventory, quitting early when none is found. The fields test and
 * time are shared: render advances time every frame, getKickbackAnimAnimation starts test at that
 * time, and canUse stops it and resets time. The animation fields stay null until initAnimations
 * runs, so canReload and getAnimations depend on it having run first.
 */
package com.pritedex.oldguns.client.jgmodel.itemmodel.ammomodels;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.RepetitiveAnimation;
import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.jgmodel.BakedModelHandler;
import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.AbstractGunModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.client.model.item.AmmoClipModModel;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPose;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPoseHandler;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoseHandlers;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoses;
import com.pritedex.oldguns.common.network.Networking;
import com.pritedex.oldguns.common.network.SetBulletPathMessage;
import com.pritedex.oldguns.common.network.SetSpecialBulletPathMessage;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.InventoryUtils;
import com.pritedex.oldguns.utils.LogUtils;
import com.pritedex.oldguns.utils.NBTUtils;
import com.pritedex.oldguns.utils.ReloadUnloadUtils;
import com.pritedex.oldguns.utils.Utils;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AmmoClipModel extends AbstractGunModel {
	/**
	 * Assigned only in initAnimations; LOOK is ended with no keyframes and UNLOAD is created with
	 * none.
	 */
	Animation LOOK, UNLOAD;
	RepetitiveAnimation RELOAD;


	/**
	 * Started by getKickbackAnimAnimation, stopped by canUse and read by render for logging.
	 */
	public final AnimationState test=new AnimationState();
	/**
	 * Real-time ticks summed by render since the last canUse call; getTime truncates it, so 12.7
	 * becomes 12.
	 */
	public float time;
	public AmmoClipModel(AbstractClientHandler client){
		super(client,ItemRegistries.AmmoClip.get());
	}

	@Override
	public boolean canReload(Player player) {
		// Example: a clip with 5 bullets gives toReload 3, and 8 or more gives false at once.
		int maxBullets=8;
		int bullets= NBTUtils.getBullets(player.getMainHandItem());
		int toReload=maxBullets-bullets;
		if (toReload<=0) return false;
		ItemStack firstOcurrence=InventoryUtils.getFirstItemOcurrence(player,ItemRegistries.BigBullet.get(),ItemRegistries.SmallBullet.get());
		// Only the item of the first bullet found is counted, with toReload passed as the limit
		// argument, so one reload loads a single bullet type.
		InventoryUtils.InvData data=InventoryUtils.getTotalCountAndIndexForItem(player,firstOcurrence.getItem(),toReload);
		if (data.getTotal()>0){
			// onAnimationTick repeats getCycles()+1 times, so 3 bullets found set cycles to 2 and
			// give 3 loading repeats, one bullet each.
			RELOAD.setCycles(data.getTotal()-1);
			Item bullet = firstOcurrence.getItem();
			Networking.sendToServer(new SetBulletPathMessage(Utils.item(bullet)));//Tells the server which bullet item is being loaded
			// Stays empty if the found item is neither bullet type, and is still sent that way.
			String specialBulletPath="";
			if(bullet==ItemRegistries.SmallBullet.get()){
				specialBulletPath="oldguns:item/special/small_bullet_clip_bullet_";
			}else if(bullet==ItemRegistries.BigBullet.get()){
				specialBulletPath="oldguns:item/special/ammo_clip_bullet_";
			}
			Networking.sendToServer(new SetSpecialBulletPathMessage(specialBulletPath));
			return true;
		}
		return false;
	}

	@Override
	public void reload(Player player) {
		// Cycles are set only in canReload, so building here uses the count from the latest
		// canReload call.
		RELOAD.build();
		animator.setAnimation(RELOAD);
		animator.play();
	}

	@Override
	public Animation getLookAnimAnimation(Player player) {
		return LOOK;
	}

	private int getTime(){
		return (int)time;
	}
	@Override
	public Animation getKickbackAnimAnimation(Player player) {
		// No kickback animation is returned; instead test starts at the truncated frame-tick count
		// kept in time.
		test.start(getTime());
		LogUtils.log("AmmoClipModel","TestStart: "+getTime());

		return null;
	}

	@Override
	public Animation getMagOutAnimAnimation(Player player) {
		return UNLOAD;
	}

	@Override
	public boolean canUse(Player player) {
		// Use is never allowed; the call also stops test and restarts the tick count from zero.
		test.stop();
		time=0;
		LogUtils.log("AmmoClipModel","TestStop: "+getTime());
		return false;
	}

	@Override
	public void cooldownFinished(Player player) {

	}

	@Override
	public JgPlayerPoseHandler getPlayerPoseHandler() {
		return PlayerPoseHandlers.ONE_HANDED;
	}

	@Override
	public JgPlayerPose getPose(Player player) {
		// The checks run in priority order: aiming past half progress wins over sprinting, which
		// wins over an ongoing reload.
		if (client.getAimHandler().getProgress(item)>0.5){
			return PlayerPoses.AIMING;
		}else if (player.isSprinting()){
			return PlayerPoses.RUNNING;
		}else if(animator.getAnimation()==RELOAD){
			return PlayerPoses.RELOADING;
		}
		return PlayerPoses.HOLDINGGUN;
	}

	@Override
	public void initParts() {
		// Rotations are in radians, e.g. 0.6981318 on rightarm is 40 degrees and 0.034906585 on
		// ammoclip is 2 degrees.
		addPart(new JgModelPart("all",-0.13999999f,-1.0199994f,-0.65999967f,0,0,0));
		addPart(new JgModelPart("ammoclip",0.92399913f,-0.9019995f,-1.6999987f,0.06981317f,0.034906585f,0));
		addPart(new JgModelPart("bullet_1",0,0,0,0,0,0));
		addPart(new JgModelPart("bullet_2",0,0,0,0,0,0));
		addPart(new JgModelPart("bullet_3",0,0,0,0,0,0));
		addPart(new JgModelPart("bullet_4",0,0,0,0,0,0));
		addPart(new JgModelPart("bullet_5",0,0,0,0,0,0));
		addPart(new JgModelPart("bullet_6",0,0,0,0,0,0));
		addPart(new JgModelPart("bullet_7",0,0,0,0,0,0));
		addPart(new JgModelPart("bullet_8",0,0,0,0,0,0));
		addPart(new JgModelPart("leftarm",-1.3199991f,-0.17999999f,0.35999998f,0f,-1.2217312f,0f));//-70
		addPart(new JgModelPart("leftarmtoshowbullet",0,0,0,0,0,0));
		addPart(new JgModelPart("rightarm",0.040000014f,-0.23999998f,-0.1399999f,-0.52359873f,0.17453296f,0.6981318f));
		addPart(new JgModelPart("rightarmammoclip",0,0,0,0,0,0));
		addPart(new JgModelPart("rightarmpump",0,0,0,0,0,0));
		addPart(new JgModelPart("toshowbullet",-0.18f,-1.0199994f,-1.0199994f,0.0f,0.0f,0.0f));
	}

	@Override
	public void initAnimations() {
		// Ended straight away, so the look action plays no movement.
		LOOK = new Animation("Look").end();
		RELOAD = new RepetitiveAnimation("Reload")

				//Reset all parts
				.translate(getPart("rightarmammoclip"),0,"easeInOutSine",0,0,0)
				.rotate(getPart("rightarmammoclip"),0,"easeInOutSine",0,0,0)
				.translate(getPart("leftarmtoshowbullet"), 0, "easeInOutSine", 0, 0, 0)
				.rotate(getPart("leftarmtoshowbullet"), 0, "easeInOutSine", 0, 0, 0)
				.translate(getPart("rightarmpump"), 0, "easeInOutSine", 0, 0, 0)


				//Bring the arm with the clip forward
				.translate(getPart("rightarmammoclip"),10,"easeInOutSine",0.35999992f,0,0.13999999f)
				.rotate(getPart("rightarmammoclip"),10,"easeInOutSine",0,0.41887897f,0)
				.translate(getPart("leftarmtoshowbullet"), 10, "easeInOutSine", 0, 0, 0)
				.rotate(getPart("leftarmtoshowbullet"), 10, "easeInOutSine", 0, 0, 0)
				.translate(getPart("rightarmpump"), 10, "easeInOutSine", 0, 0, 0)


				//Put a bullet into the clip
				.translate(getPart("rightarmammoclip"),20,"easeInOutSine",0.34559998f,0,0.13440001f,true)
				.rotate(getPart("rightarmammoclip"),20,"easeInOutSine",0,0.40212387f,0,true)
				.translate(getPart("leftarmtoshowbullet"), 20, "easeInOutSine", 0.9199994f, 0.11999997f, -0.6399997f, true)
				.rotate(getPart("leftarmtoshowbullet"), 20, "easeInOutSine", 0, 0, 0, true)
				.translate(getPart("rightarmpump"), 20, "easeInOutSine", 0, 0, 0, true)
				.translate(getPart("leftarmtoshowbullet"), 25, "easeInOutSine", 0.9199994f, 0.11999997f, -0.6399997f)
				.translate(getPart("rightarmpump"), 26, "easeInOutSine", 0, 0, 0)

				//Moves arm up and down to simulate a pump
				.translate(getPart("rightarmammoclip"),30,"easeInOutSine",0.34559998f,0,0.13440001f)
				.rotate(getPart("rightarmammoclip"),30,"easeInOutSine",0,0.40212387f,0)
				.translate(getPart("leftarmtoshowbullet"), 30, "easeInOutBack", 0.9199994f, 0.05999998f, -0.6399997f)
				.translate(getPart("rightarmpump"),30,"easeInOutSine",0,-0.02f,0)

				.translate(getPart("rightarmammoclip"),35,"easeInOutSine",0.34559998f,0,0.13440001f)
				.rotate(getPart("rightarmammoclip"),35,"easeInOutSine",0,0.40212387f,0)
				.translate(getPart("leftarmtoshowbullet"), 35, "easeInOutBack", 0.9199994f, 0.05999998f, -0.6399997f)
				.translate(getPart("rightarmpump"),35,"easeInOutSine",0,0,0)

				//Move the bullet arm back
				.translate(getPart("rightarmammoclip"),45,"easeInOutSine",0.34559998f,0,0.13440001f)
				.rotate(getPart("rightarmammoclip"),45,"easeInOutSine",0,0.40212387f,0)
				.translate(getPart("leftarmtoshowbullet"), 45, "easeInOutSine", 0.33999997f, 0.019999985f, 0.019999985f)
				.rotate(getPart("leftarmtoshowbullet"), 45, "easeInOutSine", 0, 0, 0)



				.translate(getPart("rightarmammoclip"),55,"easeInOutSine",0.34559998f,0,0.13440001f,true)
				.rotate(getPart("rightarmammoclip"),55,"easeInOutSine",0,0.40212387f,0,true)
				.translate(getPart("leftarmtoshowbullet"), 55, "easeInOutSine", 0.33999997f, 0.019999985f, 0.019999985f, true)
				.rotate(getPart("leftarmtoshowbullet"), 55, "easeInOutSine", 0, 0, 0, true)				.translate(getPart("rightarmpump"), 55, "easeInOutSine", 0, 0, 0, true)

				//Return all parts to initial position
				.translate(getPart("rightarmammoclip"), 65, "easeInOutSine", 0, 0, 0)
				.rotate(getPart("rightarmammoclip"), 65, "easeInOutSine", 0, 0, 0)
				.translate(getPart("leftarmtoshowbullet"), 65, "easeInOutSine", 0, 0, 0)
				.rotate(getPart("leftarmtoshowbullet"), 65, "easeInOutSine", 0, 0, 0)
				.translate(getPart("rightarmpump"), 65, "easeInOutSine", 0, 0, 0)


				.end();
		// Left without keyframes, so getMagOutAnimAnimation hands out this empty animation.
		UNLOAD = new Animation("Unload");
		}



	@Override
	public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
		// The else branch reads the accumulated time too but discards it, so both branches touch
		// test each frame.
		if(test.isStarted()){
			LogUtils.log("AmmoClipModel","Time: "+test.getAccumulatedTime());
		}else {
			test.getAccumulatedTime();
		}
		// Adds the frame's real-time tick delta, so time counts ticks since the last canUse reset.
		time+=Minecraft.getInstance().getTimer().getRealtimeDeltaTicks();
	}

	@Override
	public void onAnimationStart(Animation anim) {

	}

	@Override
	public void onAnimationTick(Animation anim, float prevTick, float tick) {
		// Only RELOAD loads bullets, and only on the repeat ticks that isRepTick picks, with the
		// repeat count matching the bullets counted in canReload.
		if (anim==RELOAD && isRepTick(20,30,tick,45,RELOAD.getCycles()+1)){
			// The bullet item is looked up by the path stored in the held stack's NBT, not by the
			// type found in canReload.
			int index = InventoryUtils.getIndexForItem(Minecraft.getInstance().player,
					BuiltInRegistries.ITEM.get(ResourceLocation.parse(NBTUtils.getBulletPath(Utils.handStack()))));
			if(index!=-1){
				// The clip's count goes up only for a bullet found to charge, and the baked model
				// is refreshed right after so the new bullet shows at once.
				ReloadUnloadUtils.addBullet();
				BakedModelHandler.INSTANCE.update(Utils.handStack());
				// The slot index is passed with a count of 1, so each loading repeat takes one
				// bullet from that slot.
				InventoryUtils.consumeData(new int[]{index, 1});
			}else{
				// When no matching bullet is left in the inventory, e.g. it was dropped
				// mid-reload, the rest of the animation is cut off.
				quitAnimation();
			}
		}
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		// Runs for any animation that ends, so the held model always matches the clip's final
		// bullet count.
		BakedModelHandler.INSTANCE.update(Utils.handStack());
		LogUtils.log("AmmoClipModel","End");
	}

	@Override
	public List<Animation> getAnimations() {
		// List.of rejects null elements, so this must not be called before initAnimations has
		// assigned all three.
		return List.of(LOOK, RELOAD,UNLOAD);
	}

	@Override
	public ToShowModModel getModModel(BakedModel origin) {
		// Wraps the given baked model so the clip's mod model can be shown in its place.
		return new AmmoClipModModel(origin);
	}
}
