/*
 * Maps easing names to curve functions on [0, 1]. The map is filled once, in the private
 * constructor of the single shared INSTANCE, and is not written after that. getEasing looks a name
 * up and never returns null, because it falls back to the identity stored under Easing.DEFAULT.
 * has tells callers whether a name is really known.
 */
package com.pritedex.oldguns.client.handler.handlers;

import com.pritedex.oldguns.client.animation.Easing;

import java.util.HashMap;
import java.util.Map;

/**
 * Easing curves on [0, 1] by the names keyframes store. "empty" is the identity, and an unknown
 * name gives it too.
 */
public class EasingHandler {

    public static final EasingHandler INSTANCE = new EasingHandler();

    /**
     * This is the overshoot for the Back curves. easeInBack at x = 0.5 gives C3*0.125 - C1*0.25 =
     * 0.3377 - 0.4254 = -0.0877, which dips below 0 before it rises.
     */
    private static final float C1 = 1.70158f;
    private static final float C2 = C1 * 1.525f;
    private static final float C3 = C1 + 1;
    /**
     * This is the angular step of the elastic wave, 2π/4.5 radians per unit of its sine argument.
     */
    private static final float C5 = (float) (2 * Math.PI / 4.5);

    private final Map<String, Easing> easings = new HashMap<>();

    private EasingHandler() {
        easings.put(Easing.DEFAULT, x -> x);
        easings.put("easeInSine", x -> (float) (1 - Math.cos(x * Math.PI / 2)));
        easings.put("easeOutSine", x -> (float) Math.sin(x * Math.PI / 2));
        easings.put("easeInOutSine", x -> (float) (-(Math.cos(Math.PI * x) - 1) / 2));
        easings.put("easeOutQuint", x -> (float) (1 - Math.pow(1 - x, 5)));
        // At x = 1 it returns exactly 1, because the formula alone gives 1 - 2^-10 ≈ 0.999.
        easings.put("easeOutExpo", x -> x == 1 ? 1 : (float) (1 - Math.pow(2, -10 * x)));
        // The circ curves need x in [0, 1]. Outside that range the root's argument goes negative
        // and Math.sqrt returns NaN.
        easings.put("easeInCirc", x -> (float) (1 - Math.sqrt(1 - x * x)));
        easings.put("easeOutCirc", x -> (float) Math.sqrt(1 - (x - 1) * (x - 1)));
        easings.put("easeInOutCirc", x -> x < 0.5f
                ? (float) ((1 - Math.sqrt(1 - 4 * x * x)) / 2)
                : (float) ((Math.sqrt(1 - (2 - 2 * x) * (2 - 2 * x)) + 1) / 2));
        easings.put("easeInBack", x -> C3 * x * x * x - C1 * x * x);
        easings.put("easeOutBack", x -> 1 + C3 * (x - 1) * (x - 1) * (x - 1) + C1 * (x - 1) * (x - 1));
        easings.put("easeInOutBack", x -> x < 0.5f
                ? ((2 * x) * (2 * x) * ((C2 + 1) * 2 * x - C2)) / 2
                : ((2 * x - 2) * (2 * x - 2) * ((C2 + 1) * (x * 2 - 2) + C2) + 2) / 2);
        easings.put("easeInOutElastic", x -> {
            // The ends are pinned because the formula does not land exactly on 0 and 1 there.
            if (x == 0) return 0;
            if (x == 1) return 1;
            return x < 0.5f
                    ? (float) (-(Math.pow(2, 20 * x - 10) * Math.sin((20 * x - 11.125) * C5)) / 2)
                    : (float) ((Math.pow(2, -20 * x + 10) * Math.sin((20 * x - 11.125) * C5)) / 2 + 1);
        });
    }

    public Easing getEasing(String name) {
        Easing easing = easings.get(name);
        // A null or unknown name also finds no entry, so it gets the identity.
        return easing != null ? easing : easings.get(Easing.DEFAULT);
    }

    public boolean has(String name) { return easings.containsKey(name); }
}
