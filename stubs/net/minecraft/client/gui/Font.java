// Stand-in for the host type net.minecraft.client.gui.Font (Minecraft 1.21 / NeoForge): a fixed-width font, 6 pixels per character and 9 pixels per line.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    /**
     * The game measures each glyph's own width.
     */
    public int width(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public String plainSubstrByWidth(String text, int maxWidth) {
        int chars = Math.max(0, Math.min(text.length(), maxWidth / 6));
        return text.substring(0, chars);
    }
}
