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
            public int nextInt() { return random.nextInt(); }
            public int nextInt(int bound) { return random.nextInt(bound); }
            public float nextFloat() { return random.nextFloat(); }
            public double nextDouble() { return random.nextDouble(); }
            public double nextGaussian() { return random.nextGaussian(); }
            public boolean nextBoolean() { return random.nextBoolean(); }
        };
    }

    int nextInt();

    int nextInt(int bound);

    float nextFloat();

    double nextDouble();

    double nextGaussian();

    boolean nextBoolean();

    default double triangle(double center, double deviation) {
        return center + deviation * (nextDouble() - nextDouble());
    }
}
