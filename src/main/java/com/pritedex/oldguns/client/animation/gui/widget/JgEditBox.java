/*
 * Lets a text box act on Enter through a callback, while every other key goes to the normal
 * EditBox handling.
 */
package com.pritedex.oldguns.client.animation.gui.widget;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * An EditBox that calls its OnEnter when Enter is pressed in it.
 */
public class JgEditBox extends EditBox {
    OnEnter onEnter;

    /**
     * With no OnEnter set, Enter falls through to the normal EditBox handling.
     */
    public JgEditBox(Font font, int x, int y, int w, int h, Component message) {
        super(font, x, y, w, h, message);
    }

    public JgEditBox(Font font, int x, int y, int w, int h, OnEnter onEnter) {
        super(font, x, y, w, h, Component.empty());
        this.onEnter = onEnter;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Either Enter key counts, but only when a callback is set and the box can take input.
        if ((keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) && onEnter != null && canConsumeInput()) {
            onEnter.onEnter(this);
            // Returning true consumes the key, so EditBox never sees this Enter.
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @FunctionalInterface
    public interface OnEnter {
        void onEnter(JgEditBox box);
    }
}
