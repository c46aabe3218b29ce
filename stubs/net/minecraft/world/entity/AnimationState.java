// Stand-in for the host type net.minecraft.world.entity.AnimationState (Minecraft 1.21 / NeoForge): start tick and accumulated time of an entity animation.
package net.minecraft.world.entity;

public class AnimationState {
    private static final long STOPPED = Long.MAX_VALUE;
    private long lastTime = STOPPED;
    private long accumulatedTime;

    public void start(int tickCount) {
        lastTime = tickCount * 1000L / 20L;
        accumulatedTime = 0L;
    }

    public void stop() {
        lastTime = STOPPED;
    }

    /**
     * Always 0 here; the game advances it.
     */
    public long getAccumulatedTime() {
        return accumulatedTime;
    }

    public boolean isStarted() {
        return lastTime != STOPPED;
    }
}
