package com.pritedex.oldguns.client.handler.handlers.handlerparts;

import com.pritedex.oldguns.config.Config;

/**
 * Holds how long the hitmarker still shows; it is shown while the time is above zero. A hit sets
 * it to Config.CLIENT.hitmarkerTime, and each frame the hitmarker is drawn takes one off.
 */
public class HitmarkerHandler {

    public int hitmarkerTime;

    public void show() {
        // A new hit restarts the count instead of adding to it.
        hitmarkerTime = Config.CLIENT.hitmarkerTime.get();
    }

    public void tick() {
        // Stops at zero, so it never goes negative.
        if (hitmarkerTime > 0) hitmarkerTime--;
    }
}
