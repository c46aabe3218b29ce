package com.pritedex.oldguns.client.jgmodel.itemmodel;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.Animator;
import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.handler.handlers.EasingHandler;
import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPose;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPoseHandler;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;

/**
 * The first-person model of an item: named parts placed on the PoseStack, the animations that move
 * them and the Animator that plays them. T is the client handler the model reads its aim, recoil
 * and cooldown progress from.
 */
public abstract class JgModel<T extends AbstractClientHandler> {

    /**
     * Cast in the constructor; generics are erased, so a handler of the wrong type only fails at
     * its first use.
     */
    protected T client;
    protected Item item;
    protected Animator animator;

    /**
     * Insertion ordered, so the editor lists parts in the order initParts adds them.
     */
    private final Map<String, JgModelPart> parts = new LinkedHashMap<>();

    /**
     * Package-private, like quitAnimation below, so the Animator in this package can reach them.
     */
    boolean emulated;
    boolean quitAnimation;

    /**
     * The parts are built before the animations, which look them up by name. Both are ready once
     * the constructor returns, so a fresh model can be asked for an animation by index at once.
     */
    @SuppressWarnings("unchecked")
    protected JgModel(AbstractClientHandler client, Item item) {
        this.client = (T) client;
        this.item = item;
        // Created before initParts and initAnimations, so both can use it.
        this.animator = new Animator(this);
        initParts();
        // Called from the base constructor, before the subclass's field initialisers run, so
        // fields set there are still null or zero in initParts and initAnimations.
        initAnimations();
    }

    public abstract void initParts();

    public abstract void initAnimations();

    public abstract List<Animation> getAnimations();

    public abstract void onAnimationTick(Animation anim, float prevTick, float tick);

    public abstract void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light);

    public abstract ToShowModModel getModModel(BakedModel origin);

    public abstract JgPlayerPoseHandler getPlayerPoseHandler();

    public abstract JgPlayerPose getPose(Player player);

    public abstract void cooldownFinished(Player player);

    public void onAnimationStart(Animation anim) {
    }

    /**
     * Puts every part back at rest, also when the animation was quit before its closing
     * keyframes.
     */
    public void onAnimationEnd(Animation anim) {
        for (JgModelPart part : parts.values()) {
            // Clears only the animation offsets; the rest transform of each part stays.
            part.getAnimTransform().reset();
        }
    }

    /**
     * Called when this model becomes the held item's model.
     */
    public void onSetModel(Player player, ItemStack stack, String stackId) {
    }

    /**
     * Called when the held item stops using this model.
     */
    public void onReset() {
    }

    public void renderOverlayPre(RenderGuiLayerEvent.Pre e, LocalPlayer player, Font font) {
    }

    public boolean canUse(Player player) {
        return false;
    }

    public void onUse(Player player, ItemStack stack) {
    }

    protected void addPart(JgModelPart part) {
        // A second part with the same name replaces the first but keeps its place in the order.
        parts.put(part.getName(), part);
    }

    public JgModelPart getPart(String name) {
        // Null for an unknown name, and lerpToTransform then throws.
        return parts.get(name);
    }

    public Map<String, JgModelPart> getParts() {
        // The live map, not a copy.
        return parts;
    }

    /**
     * Applies the part's whole transform on the current pose: the translation, then the
     * rotations about X, Y and Z. It pushes nothing, so calls chain in order.
     */
    protected void traslateRotate(String name, PoseStack matrix) {
        lerpToTransform(name, matrix, 1f);
    }

    /**
     * Applies the part's transform scaled by progress: nothing at 0, all of it at 1.
     */
    protected void lerpToTransform(String name, PoseStack matrix, float progress) {
        JgModelPart part = getPart(name);
        // Each component is scaled linearly and the rotations are in radians. Changing the order
        // (translate, then X, Y, Z) changes the result.
        matrix.translate(part.getX() * progress, part.getY() * progress, part.getZ() * progress);
        matrix.mulPose(Axis.XP.rotation(part.getRx() * progress));
        matrix.mulPose(Axis.YP.rotation(part.getRy() * progress));
        matrix.mulPose(Axis.ZP.rotation(part.getRz() * progress));
    }

    /**
     * The idle sway: lifts the pose by up to amplitude as the breathing cycle rises and falls.
     */
    protected void breath(PoseStack matrix, float amplitude) {
        float progress = client.getClient().getBreathingHandler().getProgress(item);
        // With amplitude 0.01 the pose rises from 0 to 0.01 over a breathing cycle.
        matrix.translate(0, EasingHandler.INSTANCE.getEasing("easeInOutSine").get(progress) * amplitude, 0);
    }

    /**
     * True when tick is eventTick or falls on the same place in one of the following laps of a
     * repeated cycle that starts at cycleStart and lasts cycleDuration ticks, passes laps in all.
     */
    protected boolean isRepTick(int cycleStart, float eventTick, float tick, int cycleDuration, int passes) {
        // Example: cycleStart 10, cycleDuration 20, eventTick 15, passes 3 is true at 15, 35 and
        // 55, but not at 75 (lap 3).
        float t = tick - cycleStart;
        int lap = (int) Math.floor(t / cycleDuration);
        // Floats are compared exactly, so only a tick exactly on the spot matches. The tick >
        // cycleStart test skips an event on cycleStart in the first lap but not in later laps.
        return tick > cycleStart && lap < passes && t - lap * cycleDuration == eventTick - cycleStart;
    }

    /**
     * Asks the Animator to end the playing animation at its next tick.
     */
    public void quitAnimation() {
        // Stays set until resetQuitAnimation clears it.
        quitAnimation = true;
    }

    public boolean shouldQuitAnimation() {
        return quitAnimation;
    }

    public void resetQuitAnimation() {
        quitAnimation = false;
    }

    /**
     * An emulated model plays another player's animation; it runs no tick events.
     */
    public boolean isEmulatedModel() {
        return emulated;
    }

    public void setIsEmulatedModel(boolean emulated) {
        this.emulated = emulated;
    }

    /**
     * @return the animation's index in getAnimations(), -1 for null or an animation not listed
     */
    public int getAnimationIndex(Animation anim) {
        if (anim == null) return -1;
        // indexOf compares with equals and returns the first match.
        return getAnimations().indexOf(anim);
    }

    /**
     * @return the animation at that index in getAnimations(), null when out of range
     */
    public Animation getAnimationByIndex(int index) {
        List<Animation> animations = getAnimations();
        // Bounds are checked here, so an index from the network cannot throw.
        if (index < 0 || index >= animations.size()) return null;
        return animations.get(index);
    }

    public Animator getAnimator() {
        return animator;
    }
}
