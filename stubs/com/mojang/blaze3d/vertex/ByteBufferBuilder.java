// Stand-in for the host type com.mojang.blaze3d.vertex.ByteBufferBuilder (Minecraft 1.21 / NeoForge): the memory behind an immediate buffer source; only its capacity is kept.
package com.mojang.blaze3d.vertex;

public class ByteBufferBuilder {
    /**
     * Allocates nothing; the game's reserves native memory of this capacity.
     */
    public ByteBufferBuilder(int capacity) {
    }
}
