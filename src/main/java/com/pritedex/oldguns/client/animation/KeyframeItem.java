package com.pritedex.oldguns.client.animation;

/**
 * One keyframe in one channel of one handler, as held by the editor's selection and clipboard.
 */
public class KeyframeItem {

    ModelPartKeyframesHandler handler;
    Keyframe keyframe;
    int index;
    /**
     * True for the handler's translation list, false for its rotation list.
     */
    boolean translate;

    public KeyframeItem(ModelPartKeyframesHandler handler, Keyframe keyframe, int index, boolean translate) {
        this.handler = handler;
        this.keyframe = keyframe;
        this.index = index;
        this.translate = translate;
    }

    /**
     * Same handler, but the keyframe is copied so later edits do not reach it.
     */
    public KeyframeItem copy() { return new KeyframeItem(handler, keyframe.copy(), index, translate); }

    public ModelPartKeyframesHandler getHandler() { return handler; }
    public Keyframe getKeyframe() { return keyframe; }
    public boolean isTranslate() { return translate; }
}
