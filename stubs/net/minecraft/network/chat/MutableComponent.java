// Stand-in for the host type net.minecraft.network.chat.MutableComponent (Minecraft 1.21 / NeoForge): a text component that takes appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no style, so equals ignores one, and toString gives plain text where the game prints a
 * debug form.
 */
public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text) {
        this.text = text;
    }

    @Override
    public String getContentString() {
        return text;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && other.text.equals(text) && other.siblings.equals(siblings);
    }

    @Override
    public int hashCode() {
        return text.hashCode() * 31 + siblings.hashCode();
    }

    @Override
    public String toString() {
        return getString();
    }
}
