package com.pritedex.oldguns.client.animation;

import com.pritedex.oldguns.client.handler.handlers.EasingHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.utils.Vector3;

import java.util.ArrayList;
import java.util.List;

/**
 * The translation and rotation keyframes of one model part inside one Animation. Keyframe values
 * are offsets from the part's rest transform, and playing writes the eased value between the
 * keyframes around the tick into the part's animation offset. The segment from keyframe A to the
 * later keyframe B uses B's easing.
 */
public class ModelPartKeyframesHandler {

    JgModelPart part;
    List<Keyframe> translations = new ArrayList<>();
    List<Keyframe> rotations = new ArrayList<>();
    DataHolder data = new DataHolder();

    public ModelPartKeyframesHandler(JgModelPart part) {
        this.part = part;
    }

    public Keyframe addKeyframe(int tick, String easing, boolean translate, Vector3 vec) {
        Keyframe kf = new Keyframe(tick, easing, vec, translate);
        (translate ? translations : rotations).add(kf);
        return kf;
    }

    /**
     * The new keyframe takes the channel's value at that tick, so adding it leaves the pose as it
     * was.
     */
    public Keyframe addKeyframe(int tick, String easing, boolean translate) {
        // Sampled before the new keyframe joins the list, so it reads the existing curve.
        return addKeyframe(tick, easing, translate, valueAt(translate ? translations : rotations, tick));
    }

    public Keyframe addKeyframe(Keyframe kf, boolean translate) {
        // The keyframe's own flag is overwritten to match the list it joins.
        kf.setTranslate(translate);
        (translate ? translations : rotations).add(kf);
        return kf;
    }

    public Keyframe addRepetitiveKeyframe(int tick, String easing, boolean translate, Vector3 vec, boolean isRepetitive) {
        Keyframe kf = new Keyframe(tick, easing, vec, translate, isRepetitive);
        (translate ? translations : rotations).add(kf);
        return kf;
    }

    public Keyframe addRepetitiveKeyframe(int tick, String easing, boolean translate, boolean isRepetitive) {
        return addRepetitiveKeyframe(tick, easing, translate, valueAt(translate ? translations : rotations, tick), isRepetitive);
    }

    /**
     * Finds the keyframes around the tick in each non-empty channel (lists sorted by tick) and
     * writes the value between them onto the part. An empty channel is left untouched.
     */
    public void tick(float tick, float oldTick) {
        if (!translations.isEmpty()) {
            data.prevTranslation = prev(translations, tick);
            data.currentTranslation = next(translations, tick);
            Vector3 v = value(data.prevTranslation, data.currentTranslation, tick);
            part.getAnimTransform().setTranslation(v.x, v.y, v.z);
        }
        if (!rotations.isEmpty()) {
            data.prevRotation = prev(rotations, tick);
            data.currentRotation = next(rotations, tick);
            Vector3 v = value(data.prevRotation, data.currentRotation, tick);
            part.getAnimTransform().setRotation(v.x, v.y, v.z);
        }
    }

    /**
     * Drops the found keyframes and searches again, so edits and rebuilt lists show at once.
     */
    public void update(float tick, float oldTick) {
        // tick only rewrites non-empty channels. Clearing first nulls the keyframes kept for a
        // channel that has since emptied.
        data.clear();
        tick(tick, oldTick);
    }

    /**
     * Puts the part back at rest.
     */
    public void resetData() {
        data.clear();
        // The anim transform is reset as well as the found keyframes.
        part.getAnimTransform().reset();
    }

    // The last keyframe at or before the tick, or null
    private static Keyframe prev(List<Keyframe> keyframes, float tick) {
        Keyframe prev = null;
        for (Keyframe kf : keyframes) {
            // With two keyframes on the same tick, the later one in the list counts as prev.
            if (kf.getTick() > tick) break;
            prev = kf;
        }
        return prev;
    }

    // The first keyframe after the tick, or null
    private static Keyframe next(List<Keyframe> keyframes, float tick) {
        for (Keyframe kf : keyframes) {
            // Strictly after, so at a keyframe's exact tick that keyframe is prev and the value
            // equals it.
            if (kf.getTick() > tick) return kf;
        }
        return null;
    }

    private static Vector3 valueAt(List<Keyframe> keyframes, float tick) {
        return value(prev(keyframes, tick), next(keyframes, tick), tick);
    }

    /**
     * Before the first keyframe the value starts from zero at tick 0; after the last it holds.
     */
    private static Vector3 value(Keyframe prev, Keyframe current, float tick) {
        // Past the last keyframe the value holds as a new vector. An empty channel gives zero.
        if (current == null) return prev == null ? new Vector3(0, 0, 0) : new Vector3(prev.getVec());
        Vector3 from = prev == null ? new Vector3(0, 0, 0) : prev.getVec();
        int fromTick = prev == null ? 0 : prev.getTick();
        // Example: prev at tick 10 with x 0, next at tick 20 with x 4. Tick 15 gives p 0.5, and
        // linear easing gives x 2.
        float p = (tick - fromTick) / (current.getTick() - fromTick);
        float e = EasingHandler.INSTANCE.getEasing(current.getEasing()).get(p);
        Vector3 to = current.getVec();
        // A new vector is always returned, so no keyframe's vector is changed.
        return new Vector3(from.x + (to.x - from.x) * e, from.y + (to.y - from.y) * e, from.z + (to.z - from.z) * e);
    }

    public List<Keyframe> getTranslations() { return translations; }
    public List<Keyframe> getRotations() { return rotations; }

    public JgModelPart getPart() { return part; }

    public DataHolder getData() { return data; }

    /**
     * The keyframes found around the last tick in each channel. Any of them may be null.
     */
    public static class DataHolder {
        Keyframe prevTranslation;
        Keyframe currentTranslation;
        Keyframe prevRotation;
        Keyframe currentRotation;

        void clear() {
            prevTranslation = null;
            currentTranslation = null;
            prevRotation = null;
            currentRotation = null;
        }

        public Keyframe getPrevTranslation() { return prevTranslation; }
        public Keyframe getCurrentTranslation() { return currentTranslation; }
        public Keyframe getPrevRotation() { return prevRotation; }
        public Keyframe getCurrentRotation() { return currentRotation; }
    }
}
