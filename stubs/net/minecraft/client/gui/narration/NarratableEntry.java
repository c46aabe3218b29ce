// Stand-in for the host type net.minecraft.client.gui.narration.NarratableEntry (Minecraft 1.21 / NeoForge): a GUI element that can describe itself to the narrator.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
    NarrationPriority narrationPriority();

    void updateNarration(NarrationElementOutput output);

    default boolean isActive() {
        return true;
    }

    enum NarrationPriority {
        NONE,
        HOVERED,
        FOCUSED;

        public boolean isTerminal() {
            return this == FOCUSED;
        }
    }
}
