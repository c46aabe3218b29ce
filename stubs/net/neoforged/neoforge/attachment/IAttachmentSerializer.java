// Stand-in for the host type net.neoforged.neoforge.attachment.IAttachmentSerializer (Minecraft 1.21 / NeoForge): writes an attachment's value to NBT and reads it back.
package net.neoforged.neoforge.attachment;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;

import org.jetbrains.annotations.Nullable;

public interface IAttachmentSerializer<S extends Tag, T> {
    T read(IAttachmentHolder holder, S tag, HolderLookup.Provider provider);

    /**
     * Null skips the value.
     */
    @Nullable
    S write(T attachment, HolderLookup.Provider provider);
}
