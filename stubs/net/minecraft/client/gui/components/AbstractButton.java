// Stand-in for the host type net.minecraft.client.gui.components.AbstractButton (Minecraft 1.21 / NeoForge): a widget pressed by a left click or by Enter/Space while focused; drawn as a button sprite and its label.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractButton extends AbstractWidget {
    private static final ResourceLocation BUTTON = ResourceLocation.withDefaultNamespace("widget/button");
    private static final ResourceLocation BUTTON_DISABLED = ResourceLocation.withDefaultNamespace("widget/button_disabled");
    private static final ResourceLocation BUTTON_HIGHLIGHTED = ResourceLocation.withDefaultNamespace("widget/button_highlighted");

    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.blitSprite(!this.active ? BUTTON_DISABLED : this.isHoveredOrFocused() ? BUTTON_HIGHLIGHTED : BUTTON, getX(), getY(), getWidth(), getHeight());
        int color = this.active ? 16777215 : 10526880;
        // The label is centered without clipping here. The real button scrolls a label wider than
        // itself.
        guiGraphics.drawCenteredString(Minecraft.getInstance().font, getMessage(), getX() + getWidth() / 2, getY() + (getHeight() - 8) / 2, color);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        this.onPress();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!this.active || !this.visible) {
            return false;
        }
        // These keys press the button silently here. The real button plays its click sound first.
        if (keyCode == 257 || keyCode == 32 || keyCode == 335) {
            this.onPress();
            return true;
        }
        return false;
    }
}
