package com.pritedex.oldguns.client.handler.handlers;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Item;

public class BreathingHandler {
    private boolean down;
    private int MAX;
    private float p;
    private boolean startOffset;
    private int MAXOFFSET;
    private float op;

    /**
     * One cycle: p climbs from 0 to MAX, falls back to 0, then op counts up to MAXOFFSET as a rest
     * before p climbs again. At 0.2 per delta tick, that is 200, 200 and 100 delta ticks.
     */
    public void tick() {
        MAX = 40;
        MAXOFFSET = 20;
        var multiplier = 0.2f;
        if (!startOffset) {
            if (!down) {
                if (p < MAX) {
                    p += Minecraft.getInstance().getTimer().getGameTimeDeltaTicks() * multiplier;
                    if (p > MAX) {
                        // Clamp so that getProgress never goes above 1.
                        p = MAX;
                    }
                } else {
                    down = true;
                }
            } else {
                if (p > 0) {
                    p -= Minecraft.getInstance().getTimer().getGameTimeDeltaTicks() * multiplier;
                    if (p < 0) {
                        p = 0;
                    }
                } else {
                    down = false;
                    startOffset = true;
                }
            }
        }
        // This is not an else, so the tick that sets startOffset also starts counting op.
        if (startOffset) {
            if (op < MAXOFFSET) {
                op += Minecraft.getInstance().getTimer().getGameTimeDeltaTicks() * multiplier;
                if (op > MAXOFFSET) {
                    op = MAXOFFSET;
                }
            } else {
                op = 0;
                startOffset = false;
            }
        }
    }

    public float getProgress(Item item) {
        // Ranges from 0 to 1. The item is not used.
        return p / MAX;
    }
}
