/*
 * Builds a keyframe animation from chained translate and rotate calls. Each call files its
 * keyframe into a per-part handler that is created on first use. Because handlers live in a map
 * keyed by part, a part has exactly one handler however many keyframes it gets. end must follow
 * the last keyframe call: it puts every list in tick order and derives the duration from the
 * latest tick across all parts. The player uses that duration to stop or loop.
 */
package com.pritedex.oldguns.client.animation;

import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.utils.LogUtils;
import com.pritedex.oldguns.utils.Vector3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Animation {

	String name; 
    int duration;
    /**
     * HashMap keyed by part, so the order in which parts are visited is unspecified.
     */
    Map<JgModelPart, ModelPartKeyframesHandler> partHandlers;

    public Animation(String name) {
        this.name = name;
        partHandlers = new HashMap<>();
    }

    public Animation translate(JgModelPart part, int tick, String easing, float x, float y, float z) {
        return translate(part, tick, easing, new Vector3(x, y, z));
    }

    public Animation rotate(JgModelPart part, int tick, String easing, float x, float y, float z) {
        return rotate(part, tick, easing, new Vector3(x, y, z));
    }

    /**
     * HashMap accepts a null key, so a null part still gets a handler; the log call only records
     * that it happened.
     */
    public Animation translate(JgModelPart part, int tick, String easing, Vector3 vec) {
        if (!partHandlers.containsKey(part)) {
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        }
        if (part == null) LogUtils.log("Animation", "null");
        partHandlers.get(part).addKeyframe(tick, easing, true, vec);
        return this;
    }

    public Animation rotate(JgModelPart part, int tick, String easing, Vector3 vec) {
        if (!partHandlers.containsKey(part)) {
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        }
        partHandlers.get(part).addKeyframe(tick, easing, false, vec);
        return this;
    }

    /**
     * Same lazy handler creation as above, but calls the handler's addKeyframe without a vector.
     */
    public Animation translate(JgModelPart part, int tick, String easing) {
        if (!partHandlers.containsKey(part)) {
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        }
        partHandlers.get(part).addKeyframe(tick, easing, true);
        return this;
    }

    public Animation rotate(JgModelPart part, int tick, String easing) {
        if (!partHandlers.containsKey(part)) {
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        }
        partHandlers.get(part).addKeyframe(tick, easing, false);
        return this;
    }

    // Sorts all keyframes by tick and sets the duration to the latest keyframe tick
    public Animation end() {
        // Reset first so repeated end calls recompute from scratch; with no keyframes the duration
        // stays 0. Example: a translation ending at tick 10 and a rotation ending at tick 25 give
        // duration 25.
        duration = 0;
        for (ModelPartKeyframesHandler handler : partHandlers.values()) {
            Collections.sort(handler.translations, (i1, i2) -> Integer.compare(i1.getTick(), i2.getTick()));
            Collections.sort(handler.rotations, (i1, i2) -> Integer.compare(i1.getTick(), i2.getTick()));
            if (!handler.translations.isEmpty()) {
                // After the sort the last element carries the largest tick of that list.
                Keyframe kf = handler.translations.get(handler.translations.size() - 1);
                if (kf.getTick() > duration) duration = kf.getTick();
            }
            if (!handler.rotations.isEmpty()) {
                Keyframe kf = handler.rotations.get(handler.rotations.size() - 1);
                if (kf.getTick() > duration) duration = kf.getTick();
            }
        }
        return this;
    }

    /**
     * Same sorting as end but leaves duration untouched.
     */
    public void sort() {
        for (ModelPartKeyframesHandler handler : partHandlers.values()) {
            Collections.sort(handler.translations, (i1, i2) -> Integer.compare(i1.getTick(), i2.getTick()));
            Collections.sort(handler.rotations, (i1, i2) -> Integer.compare(i1.getTick(), i2.getTick()));
        }
    }

    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }

    public String getName() { return name; }

    public Map<JgModelPart, ModelPartKeyframesHandler> getPartHandlers() { return partHandlers; }
}
