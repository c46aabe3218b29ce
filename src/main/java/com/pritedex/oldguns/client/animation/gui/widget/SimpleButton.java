/*
 * Button with default narration that starts visible; setActive ties visibility to the active flag,
 * so an inactive button is also hidden.
 */
package com.pritedex.oldguns.client.animation.gui.widget;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class SimpleButton extends Button {
    public SimpleButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        visible = true;
    }

    public void setActive(boolean active) {
        this.active = active;
        this.visible = active;
    }
}
