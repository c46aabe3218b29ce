/*
 * Subclasses draw everything in renderButton, which renderWidget calls each frame, and can tint
 * any rectangle with shadow (half-alpha black) or highlight (half-alpha white). onClick only arms
 * isPressed; onRelease fires the callback if it is armed and the release point passes clicked, so
 * dragging off the button before letting go cancels the press.
 */
package com.pritedex.oldguns.client.animation.gui.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A button drawn by renderButton. It is pressed while the mouse is down on it, and releasing it over
 * the button calls onPress.
 */
public abstract class SpecialButton extends AbstractWidget {
    /**
     * Armed by onClick and cleared by every onRelease, so renderButton can read it to draw a
     * held-down look.
     */
    protected boolean isPressed;
    OnPress onPress;

    public SpecialButton(int x, int y, int w, int h, OnPress onPress) {
        super(x, y, w, h, Component.empty());
        this.onPress = onPress;
    }

    public abstract void renderButton(GuiGraphics gg, int mx, int my, float partialTicks);

    @Override
    protected void renderWidget(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        renderButton(gg, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        isPressed = true;
    }

    @Override
    public void onRelease(double mouseX, double mouseY) {
        // clicked tests the release point against the widget's bounds, and also checks that the
        // widget is active and visible.
        if (isPressed && clicked(mouseX, mouseY)) {
            onPress.onPress(this);
        }
        isPressed = false;
    }

    public void shadow(GuiGraphics gg, int x, int y, int w, int h) {
        gg.fill(x, y, x + w, y + h, 0x80000000);
    }

    public void highlight(GuiGraphics gg, int x, int y, int w, int h) {
        gg.fill(x, y, x + w, y + h, 0x80FFFFFF);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {

    }

    public interface OnPress {
        void onPress(SpecialButton button);
    }
}
