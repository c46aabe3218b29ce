// Stand-in for the host type net.minecraft.client.gui.narration.NarratableEntry (Minecraft 1.21 / NeoForge): a GUI element that can describe itself to the narrator.
package net.minecraft.client.gui.narration;

/**
 * Empty here; Minecraft's interface declares the narration methods.
 */
public interface NarratableEntry {
}
