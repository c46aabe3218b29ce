// Stand-in for the host type net.minecraft.client.gui.narration.NarratedElementType (Minecraft 1.21 / NeoForge): the kinds of narrated text.
package net.minecraft.client.gui.narration;

public enum NarratedElementType {
    TITLE,
    POSITION,
    HINT,
    USAGE
}
