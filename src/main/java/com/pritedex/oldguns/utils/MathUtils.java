package com.pritedex.oldguns.utils;

public class MathUtils {

    /**
     * From from (t = 0) to to (t = 1).
     */
    public static float lerp(float from, float to, float t) {
        // t is not clamped: lerp(0, 10, 2) gives 20 and lerp(0, 10, -1) gives -10.
        return from + (to - from) * t;
    }
}
