package com.pritedex.oldguns.utils;

public final class Color {

    /**
     * Packs the channels (0-255) into the ARGB int that drawing calls take.
     */
    public static int rgba(int r, int g, int b, int a) {
        return a << 24 | r << 16 | g << 8 | b;
    }
}
