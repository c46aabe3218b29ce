/*
 * Client screen for the magazine container: it draws the background texture, the title moved from
 * its default spot, the player inventory label, and then the tooltip for the hovered slot.
 */
package com.pritedex.oldguns.client.gui;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.common.container.MagContainer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MagGui extends AbstractContainerScreen<MagContainer> {
    public static final ResourceLocation GUI_RES = OldGuns.prefix("textures/gui/container/mag_gui.png");

    public MagGui(MagContainer container, Inventory inv, Component comp) {
        super(container, inv, comp);
    }

    @Override
    protected void renderLabels(GuiGraphics gg, int mouseX, int mouseY) {
        // The title is moved 58 right and 20 down from the default label position, while the
        // inventory label stays where the base screen puts it.
        gg.drawString(this.font, this.title, this.titleLabelX + 58, this.titleLabelY + 20, 4210752, false);
        gg.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 4210752, false);
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTicks) {
        super.render(gg, mouseX, mouseY, partialTicks);
        // Tooltips are drawn last, over the slots, for the slot hovered in this frame.
        this.renderTooltip(gg, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics gg, float partialTicks, int mx, int my) {
        // The whole panel is one blit from the texture's top-left at the screen's image size.
        gg.blit(GUI_RES, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }
}
