package com.pritedex.oldguns.utils;

/**
 * A one-shot timer polled from a tick loop. start records the wall-clock time, and each tick
 * compares the elapsed tenths of a second with max, running the callback once when max is
 * exceeded.
 */
public class Timer {

    long start;
    float max;
    boolean canTikTak;
    Callback callback;

    public Timer(float max, Callback callback) {
        this.max = max;
        this.callback = callback;
    }

    public void tick() {
        if (canTikTak) {
            // Integer division counts whole tenths of a second. With max 5, the callback fires
            // once at least 600 ms have passed (600 / 100 = 6 > 5).
            long time = (System.currentTimeMillis() - start) / 100;
            if (time > max) {
                canTikTak = false;
                callback.call();
            }
        }
    }

    public void tickWithCondition(boolean shouldContinue) {
        if (canTikTak) {
            long time = (System.currentTimeMillis() - start) / 100;
            // Elapsed time is measured before this stop, so a call that both stops the timer and
            // is already past max still runs the callback.
            if (!shouldContinue) {
                start = System.currentTimeMillis();
                canTikTak = false;
            }
            if (time > max) {
                canTikTak = false;
                callback.call();
            }
        }
    }

    public void start() {
        start = System.currentTimeMillis();
        canTikTak = true;
    }

    public void stop() {
        canTikTak = false;
    }

    /**
     * This also returns true before start is first called and after stop.
     */
    public boolean hasFinished() {
        return !canTikTak;
    }

    public interface Callback {
        void call();
    }

}
