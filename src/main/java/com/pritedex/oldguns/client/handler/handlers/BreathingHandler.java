package com.pritedex.oldguns.client.handler.handlers;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Item;

public class BreathingHandler {
    private boolean down;
    private int MAX;
    private float progress;
    private boolean startOffset;
    private int MAXOFFSET;
    private float offsetProgress;

    /**
     * One cycle: progress climbs from 0 to MAX, falls back to 0, then offsetProgress counts up to
     * MAXOFFSET as a rest before progress climbs again. At 0.2 per delta tick, that is 200, 200 and
     * 100 delta ticks.
     */
    public void tick() {
        MAX = 40;
        MAXOFFSET = 20;
        var multiplier = 0.2f;
        if (!startOffset) {
            if (!down) {
                if (progress < MAX) {
                    progress += Minecraft.getInstance().getTimer().getGameTimeDeltaTicks() * multiplier;
                    if (progress > MAX) {
                        // Clamp so that getProgress never goes above 1.
                        progress = MAX;
                    }
                } else {
                    down = true;
                }
            } else {
                if (progress > 0) {
                    progress -= Minecraft.getInstance().getTimer().getGameTimeDeltaTicks() * multiplier;
                    if (progress < 0) {
                        progress = 0;
                    }
                } else {
                    down = false;
                    startOffset = true;
                }
            }
        }
        // This is not an else, so the tick that sets startOffset also starts counting offsetProgress.
        if (startOffset) {
            if (offsetProgress < MAXOFFSET) {
                offsetProgress += Minecraft.getInstance().getTimer().getGameTimeDeltaTicks() * multiplier;
                if (offsetProgress > MAXOFFSET) {
                    offsetProgress = MAXOFFSET;
                }
            } else {
                offsetProgress = 0;
                startOffset = false;
            }
        }
    }

    public float getProgress(Item item) {
        // Ranges from 0 to 1. The item is not used.
        return progress / MAX;
    }
}
