/*
 * Holds one cycle's keyframe list, its duration, whether it applies to translations or rotations,
 * and a shadows count. CycleShortData is a public-field holder for a cycle's start and end ticks,
 * duration and start offset. Neither class contains logic beyond accessors.
 */
package com.pritedex.oldguns.client.animation;

import java.util.List;

public class CycleData {

    /**
     * Stored as given, so later changes made through the caller's list are visible here.
     */
    List<Keyframe> keyframes;
    int duration;
    boolean translate;
    int shadows;

    public CycleData(List<Keyframe> keyframes, int duration, boolean isTranslate) {
        this.keyframes = keyframes;
        this.duration = duration;
        this.translate = isTranslate;
    }

    public List<Keyframe> getKeyframes() { return keyframes; }
    public void setKeyframes(List<Keyframe> keyframes) { this.keyframes = keyframes; }

    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }

    public boolean isTranslate() { return translate; }
    public void setTranslate(boolean translate) { this.translate = translate; }

    public int getShadows() { return shadows; }
    public void setShadows(int shadows) { this.shadows = shadows; }

    public static class CycleShortData {
        public int startTick;
        public int endTick;
        public int duration;
        public int startOffset;

        public CycleShortData(int startTick, int endTick, int duration, int startOffset) {
            this.startTick = startTick;
            this.endTick = endTick;
            this.duration = duration;
            this.startOffset = startOffset;
        }

    }

}
