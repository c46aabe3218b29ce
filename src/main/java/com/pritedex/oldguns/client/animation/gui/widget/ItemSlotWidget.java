/*
 * An item icon widget whose drawing and press action come from subclasses. Each frame it draws the
 * slot layer, then the hover layer. A mouse click sets pressed and runs the press action, and a
 * release clears pressed.
 */
package com.pritedex.oldguns.client.animation.gui.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * An item icon that can be pressed. It is pressed from mouse down to mouse up, and a press calls
 * onPressItemSlot.
 */
public abstract class ItemSlotWidget extends AbstractWidget {
    protected Item item;
    protected boolean pressed;
    protected Component hoverText;

    public ItemSlotWidget(Screen screen, Item item, int x, int y, int w, int h, Component hoverText) {
        super(x, y, w, h, hoverText);
        this.item = item;
        this.hoverText = hoverText;
    }

    public abstract void renderSlot(GuiGraphics gg, int x, int y);

    public abstract void renderHovered(GuiGraphics gg, int mouseX, int mouseY);

    public abstract void onPressItemSlot(double x, double y);

    @Override
    protected void renderWidget(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        renderSlot(gg, mouseX, mouseY);
        // Drawn after the slot, so hover overlays sit on top of the icon.
        renderHovered(gg, mouseX, mouseY);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // pressed is set before the callback, so onPressItemSlot already sees it true.
        pressed = true;
        onPressItemSlot(mouseX, mouseY);
    }

    @Override
    public void onRelease(double mouseX, double mouseY) {
        pressed = false;
    }

    public ItemStack getItemStack() {
        // A fresh stack of one item on each call.
        return new ItemStack(item);
    }

    public void shadow(GuiGraphics gg, int x, int y) {
        // Half-transparent black over the 16 by 16 icon area. highlight below uses
        // half-transparent white.
        gg.fill(x, y, x + 16, y + 16, 0x80000000);
    }

    public void highlight(GuiGraphics gg, int x, int y) {
        gg.fill(x, y, x + 16, y + 16, 0x80FFFFFF);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {

    }
}
