package com.pritedex.oldguns.client.animation;

/**
 * One part's translation or rotation list. The older AnimationCyclesData calls the same thing a
 * road, so this is that class under its newer name.
 */
public class ModelPartRail extends AnimationCyclesData.ModelPartKeyframesHandlerRoad {

    public ModelPartRail(ModelPartKeyframesHandler handler, boolean translate) {
        super(handler, translate);
    }
}
