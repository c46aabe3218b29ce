/*
 * Plays an Animation on a JgModel by advancing a fractional tick and letting each part handler
 * apply its keyframes. While playing, tick advances each call by the game timer's frame delta in
 * ticks scaled by 0.2, clamped to the animation's duration. The model hears about animation start,
 * each whole-tick crossing and the end. At the end, NewAnimationGui's play mode decides the
 * outcome: mode 0 clears the animation and mode 1 rewinds it. setTick, nextTick and prevTick step
 * manually, calling update and then tick on each handler. save writes the current animation out as
 * builder-call text.
 */
package com.pritedex.oldguns.client.animation;

import com.pritedex.oldguns.client.animation.gui.NewAnimationGui;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;
import com.pritedex.oldguns.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;

public class Animator {

    JgModel<?> model;

    Animation current;
    /**
     * Position in the animation, in fractional ticks; oldTick keeps the previous value so handlers
     * see the span covered by the last step.
     */
    float tick;
    float oldTick;
    boolean play;

    public Animator(JgModel<?> model) { this.model = model; }

    public void tick() {
        if (current == null) return;
        // Runs only while playing and short of the end; once tick reaches duration, the next call
        // takes the end branch instead.
        if (tick < current.duration && play) {
            oldTick = tick;
            // Example: a frame delta of 1.0 advances 0.2, so five such frames move one animation
            // tick.
            float multiplier = 0.2f;
            tick += Minecraft.getInstance().getTimer().getGameTimeDeltaTicks() * multiplier;
            if (tick > current.duration) tick = current.duration;
            // For an emulated model only tick moves; no tick callbacks or handler updates happen.
            if (!model.isEmulatedModel()) {
                // Comparing floors reports each whole-tick crossing once: going from 2.9 to 3.1
                // calls onAnimationTick with 2 and 3. A step that jumps several whole ticks is
                // reported as one call with the old and new values.
                float now = (float) Math.floor(tick);
                float old = (float) Math.floor(oldTick);
                if (now != old) {
                	model.onAnimationTick(current, old, now);
                }
                for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                    handler.tick(tick, oldTick);
                }
            }
            // The model can ask to abort; setAnimation(null) clears current, and
            // resetQuitAnimation clears the request before another animation starts.
            if (model.shouldQuitAnimation()) {
            	model.onAnimationEnd(current);
                setAnimation(null);
                model.resetQuitAnimation();
            }
        }
        else if ((tick >= current.duration) && play) {
        	model.onAnimationEnd(current);
            // Mode 0 resets handler data, then clears the animation; mode 1 rewinds both ticks to
            // 0 and resets handler data so the next pass starts from a clean state.
            if (NewAnimationGui.getPlayMode() == 0) {
                for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                    handler.resetData();
                }
                setAnimation(null);
            }
            else if (NewAnimationGui.getPlayMode() == 1) {
                tick = 0; oldTick = 0;
                for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                    handler.resetData();
                }
            }
        }
    }

    /**
     * Dereferences current without a check; each caller in this class reaches it only after
     * testing current for null.
     */
    public void update() {
        for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
            handler.update(tick, oldTick);
        }
    }

    /**
     * Merges every part's keyframes into one list sorted by tick. Each is written as a translate
     * or rotate call with part name, tick, easing and vector components. For a
     * RepetitiveAnimation, repetitive keyframes get an extra trailing boolean argument. With no
     * animation the text is just ".end();". The result goes to the clipboard and to the log.
     */
    public void save() {
        String all = "";
        if (current != null) {
            // The text opens with " = new Animation(...)" or the RepetitiveAnimation form, leaving
            // the assignment target out.
            all += current instanceof RepetitiveAnimation ? " = new RepetitiveAnimation(\"" + current.getName() + "\")\n" : " = new Animation(\"" + current.getName() + "\")\n";
            List<KeyframeItem> keyframeItems = new ArrayList<>();
            for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                for (int i = 0; i < handler.getTranslations().size(); i++) {
                    Keyframe kf = handler.getTranslations().get(i);
                    keyframeItems.add(new KeyframeItem(handler, kf, i, true));
                }
                for (int i = 0; i < handler.getRotations().size(); i++) {
                    Keyframe kf = handler.getRotations().get(i);
                    keyframeItems.add(new KeyframeItem(handler, kf, i,false));
                }
            }
            // Collections.sort is stable, so keyframes on the same tick keep the order in which
            // they were collected.
            Collections.sort(keyframeItems, (a, b) -> Integer.compare(a.getKeyframe().getTick(), b.getKeyframe().getTick()));
            if (!(current instanceof RepetitiveAnimation)) {
                for (KeyframeItem kfi : keyframeItems) {
                    if (kfi.isTranslate()) {
                        all += ".translate(getPart(\"" + kfi.getHandler().getPart().getName() + "\"), " + kfi.getKeyframe().getTick() + ", \"" + kfi.getKeyframe().getEasing() + "\", " + kfi.getKeyframe().getVec().x + "f, " + kfi.getKeyframe().getVec().y + "f, " + kfi.getKeyframe().getVec().z + "f)\n";
                    }
                    else {
                        all += ".rotate(getPart(\"" + kfi.getHandler().getPart().getName() + "\"), " + kfi.getKeyframe().getTick() + ", \"" + kfi.getKeyframe().getEasing() + "\", " + kfi.getKeyframe().getVec().x + "f, " + kfi.getKeyframe().getVec().y + "f, " + kfi.getKeyframe().getVec().z + "f)\n";
                    }
                }
            }
            else {
                for (KeyframeItem kfi : keyframeItems) {
                    if (kfi.isTranslate()) {
                        if (!kfi.getKeyframe().isRepetitive())
                            all += ".translate(getPart(\"" + kfi.getHandler().getPart().getName() + "\"), " + kfi.getKeyframe().getTick() + ", \"" + kfi.getKeyframe().getEasing() + "\", " + kfi.getKeyframe().getVec().x + "f, " + kfi.getKeyframe().getVec().y + "f, " + kfi.getKeyframe().getVec().z + "f)\n";
                        else
                            all += ".translate(getPart(\"" + kfi.getHandler().getPart().getName() + "\"), " + kfi.getKeyframe().getTick() + ", \"" + kfi.getKeyframe().getEasing() + "\", " + kfi.getKeyframe().getVec().x + "f, " + kfi.getKeyframe().getVec().y + "f, " + kfi.getKeyframe().getVec().z + "f, " + kfi.getKeyframe().isRepetitive() + ")\n";
                    }
                    else {
                        if (!kfi.getKeyframe().isRepetitive())
                            all += ".rotate(getPart(\"" + kfi.getHandler().getPart().getName() + "\"), " + kfi.getKeyframe().getTick() + ", \"" + kfi.getKeyframe().getEasing() + "\", " + kfi.getKeyframe().getVec().x + "f, " + kfi.getKeyframe().getVec().y + "f, " + kfi.getKeyframe().getVec().z + "f)\n";
                        else
                            all += ".rotate(getPart(\"" + kfi.getHandler().getPart().getName() + "\"), " + kfi.getKeyframe().getTick() + ", \"" + kfi.getKeyframe().getEasing() + "\", " + kfi.getKeyframe().getVec().x + "f, " + kfi.getKeyframe().getVec().y + "f, " + kfi.getKeyframe().getVec().z + "f, " + kfi.getKeyframe().isRepetitive() + ")\n";
                    }
                }
            }
        }
        all += ".end();";
        Minecraft.getInstance().keyboardHandler.setClipboard(all);
        LogUtils.log("Animator", all);
    }

    /**
     * A non-null animation is accepted only when none is current, so switching needs
     * setAnimation(null) first. onAnimationStart fires only on acceptance. Passing null clears and
     * rewinds without calling onAnimationEnd or resetting handler data.
     */
    public void setAnimation(Animation anim) {
        if (current == null && anim != null) {
            current = anim;
            tick = 0; oldTick = 0;
            model.onAnimationStart(anim);
        }
        if (anim == null) {
            current = null;
            tick = 0; oldTick = 0;
        }
    }

    public Animation getAnimation() { return current; }
    public JgModel<?> getModel() { return model; }

    /**
     * Records the previous position in oldTick, then jumps. A target past duration is stored but
     * not applied to the handlers.
     */
    public void setTick(int tick) {
        oldTick = this.tick;
        this.tick = tick;
        if (current != null) {
            if (tick > current.duration) { return; }
            update();
            for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                handler.tick(tick, oldTick);
            }
        }
    }

    public void nextTick() {
        if (current != null) {
            if (tick < current.duration) {
                oldTick = tick;
                tick = tick + 1;
                // Flooring snaps to whole ticks: from 2.4 the step lands on 3.0, not 3.4.
                tick = (float) Math.floor(tick);
                if (tick > current.duration) tick = current.duration;
                update();
                for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                    handler.tick(tick, oldTick);
                }
            }
            else if (NewAnimationGui.getPlayMode() == 1) {
                tick = 0; oldTick = 0;
                for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                    handler.resetData();
                }
            }
        }
    }

    public void prevTick() {
        if (current != null) {
            if (tick > 0) {
                oldTick = tick;
                tick = tick - 1;
                // From 2.4 one step back lands on 1.0; from 0.5 it reaches -1.0, which the next
                // line clamps to 0.
                tick = (float) Math.floor(tick);
                if (tick < 0) tick = 0;
                update();
                for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                    handler.tick(tick, oldTick);
                }
            }
        }
    }

    public float getTick() { return tick; }
    public float getOldTick() { return oldTick; }

    /**
     * These flags gate only the automatic advance in tick; setTick, nextTick and prevTick ignore
     * them.
     */
    public void play() { play = true; }
    public void stop() { play = false; }

    public boolean canPlay() { return play; }

}
