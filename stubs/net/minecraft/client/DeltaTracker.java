// Stand-in for the host type net.minecraft.client.DeltaTracker (Minecraft 1.21 / NeoForge): the game ticks that passed in the last frame and the partial tick; the host advances the Timer once per frame.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaTicks();

    float getGameTimeDeltaPartialTick(boolean runsNormally);

    float getRealtimeDeltaTicks();

    class Timer implements DeltaTracker {
        private float deltaTicks;
        private float realtimeDeltaTicks;
        private float partialTick;
        private boolean paused;
        private float pausedPartialTick;

        /**
         * Advances the clock by one frame that lasted the given number of game ticks.
         */
        public void advance(float ticks) {
            // The game measures ticks from elapsed milliseconds; here the caller supplies them.
            this.realtimeDeltaTicks = ticks;
            this.deltaTicks = paused ? 0.0F : ticks;
            this.partialTick = (this.partialTick + this.deltaTicks) % 1.0F;
        }

        public void updatePauseState(boolean paused) {
            if (paused && !this.paused) {
                this.pausedPartialTick = partialTick;
            }
            this.paused = paused;
        }

        @Override
        public float getGameTimeDeltaTicks() {
            return deltaTicks;
        }

        @Override
        public float getGameTimeDeltaPartialTick(boolean runsNormally) {
            if (!runsNormally) {
                return 1.0F;
            }
            return paused ? pausedPartialTick : partialTick;
        }

        @Override
        public float getRealtimeDeltaTicks() {
            return realtimeDeltaTicks;
        }
    }
}
