// Stand-in for the host type net.minecraft.sounds.SoundEvent (Minecraft 1.21 / NeoForge): a sound id with its hearing range.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

import java.util.Optional;

public class SoundEvent {
    private final ResourceLocation location;

    /**
     * Ignores fixedRange, which the game keeps.
     */
    private SoundEvent(ResourceLocation location, Optional<Float> fixedRange) {
        this.location = location;
    }

    public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
        return new SoundEvent(location, Optional.empty());
    }

    public ResourceLocation getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "SoundEvent[" + location + "]";
    }
}
