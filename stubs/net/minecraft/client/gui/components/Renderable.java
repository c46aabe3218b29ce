// Stand-in for the host type net.minecraft.client.gui.components.Renderable (Minecraft 1.21 / NeoForge): something a screen draws each frame.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);
}
