// Stand-in for the host type net.minecraft.client.gui.narration.NarrationElementOutput (Minecraft 1.21 / NeoForge): where widgets put their narration text; no narrator runs here.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void add(NarratedElementType type, Component contents);
}
