/*
 * One keyframe: a vector at a tick with an easing name, flagged as translation or rotation. It can
 * also be flagged as repetitive, which the cycle search pairs on, or as a shadow. Setters return
 * this for chaining, except setTranslate.
 */
package com.pritedex.oldguns.client.animation;

import com.pritedex.oldguns.utils.Vector3;

public class Keyframe {

    Vector3 vec;
    String easing;
    int tick;
    boolean translate;
    boolean isRepetitive;
    boolean isShadow;

    public Keyframe(int tick, String easing, Vector3 vec, boolean translate) {
        this(tick, easing, vec, translate, false);
    }

    public Keyframe(int tick, String easing, Vector3 vec, boolean translate, boolean isRepetitive) {
        this.tick = tick;
        this.easing = easing;
        // The constructor wraps vec in a new Vector3 rather than keeping the caller's object, so
        // copy gets its own vector object too.
        this.vec = new Vector3(vec);
        this.translate = translate;
        this.isRepetitive = isRepetitive;
    }

    public Keyframe toZero() {
        // Changes the existing vector in place rather than replacing it.
        vec.set(0, 0, 0);
        return this;
    }

    /**
     * The shadow flag is not passed on, so a copy always starts with isShadow false.
     */
    public Keyframe copy() { return new Keyframe(tick, easing, vec, translate, isRepetitive); }

    public int getTick() { return tick; }
    public Keyframe setTick(int tick) {
        this.tick = tick;
        return this;
    }

    public String getEasing() { return easing; }
    public Keyframe setEasing(String easing) {
        this.easing = easing;
        return this;
    }

    public Vector3 getVec() { return vec; }
    /**
     * Unlike the constructor, this keeps the given reference as it is.
     */
    public Keyframe setVec(Vector3 vec) {
        this.vec = vec;
        return this;
    }

    public boolean isRepetitive() { return isRepetitive; }
    public Keyframe setRepetitive(boolean repetitive) {
        isRepetitive = repetitive;
        return this;
    }

    public boolean isShadow() { return isShadow; }
    public Keyframe setShadow(boolean shadow) {
        isShadow = shadow;
        return this;
    }

    public boolean isTranslate() { return translate; }
    public void setTranslate(boolean translate) { this.translate = translate; }
}
