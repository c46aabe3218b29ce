package com.pritedex.oldguns.client.animation.gui.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A slot that only shows its item and takes no clicks. The hovered part is drawn while the mouse is
 * over it.
 */
public abstract class OnlyViewWidget<T> extends AbstractWidget {
    /**
     * Null until setItem is called; the class itself never reads it.
     */
    protected T item;

    public OnlyViewWidget(Screen screen, int x, int y, int w, int h) {
        super(x, y, w, h, Component.empty());
    }

    public abstract void renderSlot(GuiGraphics gg, int x, int y);

    /**
     * x and y are the mouse position.
     */
    public abstract void renderHovered(GuiGraphics gg, int x, int y);

    @Override
    protected void renderWidget(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        // renderSlot gets the mouse position, not the widget's, the same as renderHovered.
        renderSlot(gg, mouseX, mouseY);
        if (isHovered) {
            renderHovered(gg, mouseX, mouseY);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Returning false lets the screen offer the click to its other children, so this slot
        // never takes focus or consumes a press.
        return false;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public void highlight(GuiGraphics gg, int x, int y) {
        // Covers a 16x16 square from x,y, the size of an item icon, in white at half alpha (0x80).
        gg.fill(x, y, x + 16, y + 16, 0x80FFFFFF);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {

    }
}
