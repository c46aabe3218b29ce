// Stand-in for the host type net.minecraft.util.RandomSource (Minecraft 1.21 / NeoForge): a seeded random source over java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() {
        return create(System.nanoTime());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public double nextDouble() { return random.nextDouble(); }
        };
    }

    double nextDouble();

    default double triangle(double center, double deviation) {
        return center + deviation * (nextDouble() - nextDouble());
    }
}
