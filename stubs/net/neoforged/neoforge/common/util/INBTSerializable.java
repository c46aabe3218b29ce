// Stand-in for the host type net.neoforged.neoforge.common.util.INBTSerializable (Minecraft 1.21 / NeoForge): an object that writes itself to an NBT tag and reads itself back.
package net.neoforged.neoforge.common.util;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;

import org.jetbrains.annotations.UnknownNullability;

public interface INBTSerializable<T extends Tag> {
    @UnknownNullability
    T serializeNBT(HolderLookup.Provider provider);

    void deserializeNBT(HolderLookup.Provider provider, T nbt);
}
