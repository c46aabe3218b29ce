package com.pritedex.oldguns.utils;

public final class Color {

    /**
     * Packs the channels (0-255) into the ARGB int that drawing calls take.
     */
    public static int rgba(int r, int g, int b, int a) {
        return a << 24 | r << 16 | g << 8 | b;
    }

    /**
     * Moves each colour channel a fifth of the way to 255, keeping alpha.
     */
    public static int brighter(int color) {
        int r = color >> 16 & 255, g = color >> 8 & 255, b = color & 255;
        // A channel of 100 becomes 100 + 155 / 5 = 131. Alpha is read with >>> so an alpha of 128
        // or more stays positive.
        return rgba(r + (255 - r) / 5, g + (255 - g) / 5, b + (255 - b) / 5, color >>> 24);
    }
}
