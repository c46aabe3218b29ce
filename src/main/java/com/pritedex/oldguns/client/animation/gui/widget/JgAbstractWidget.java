package com.pritedex.oldguns.client.animation.gui.widget;

import com.pritedex.oldguns.client.animation.gui.NewAnimationGui;

/**
 * The same as Widget, with the parent given last.
 */
public abstract class JgAbstractWidget extends Widget {

    /**
     * Arguments pass straight to Widget, with the parent moved first.
     */
    public JgAbstractWidget(int x, int y, int w, int h, NewAnimationGui parent) {
        super(parent, x, y, w, h);
    }
}
