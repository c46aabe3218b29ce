// Stand-in for the host type net.neoforged.neoforge.attachment.AttachmentHolder (Minecraft 1.21 / NeoForge): the attachment data map (Entity extends it); serializable attachments are saved to and loaded from NBT by type id.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.jetbrains.annotations.Nullable;

public abstract class AttachmentHolder implements IAttachmentHolder {
    public static final String ATTACHMENTS_NBT_KEY = "neoforge:attachments";

    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    /**
     * The holder handed to an attachment type's default value function.
     */
    IAttachmentHolder getExposedHolder() {
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData(AttachmentType<T> type) {
        T value = (T) attachments.get(type);
        if (value == null) {
            value = type.defaultValueSupplier.apply(getExposedHolder());
            Objects.requireNonNull(value, "Default value of attachment type cannot be null.");
            attachments.put(type, value);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public <T> T setData(AttachmentType<T> type, T data) {
        Objects.requireNonNull(data);
        return (T) attachments.put(type, data);
    }

    /**
     * The serializable attachments by their registry id, or null when there are none.
     */
    @Nullable
    public final CompoundTag serializeAttachments(HolderLookup.Provider provider) {
        CompoundTag tag = null;
        for (Map.Entry<AttachmentType<?>, Object> entry : attachments.entrySet()) {
            AttachmentType<?> type = entry.getKey();
            if (type.serializer == null) continue;
            Tag written = write(type, entry.getValue(), provider);
            if (written == null) continue;
            ResourceLocation id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type);
            if (id == null) throw new IllegalStateException("Attachment type is not registered: " + type);
            if (tag == null) tag = new CompoundTag();
            tag.put(id.toString(), written);
        }
        return tag;
    }

    /**
     * Reads back what serializeAttachments wrote; unknown ids are skipped.
     */
    public final void deserializeAttachments(HolderLookup.Provider provider, CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            ResourceLocation id = ResourceLocation.tryParse(key);
            AttachmentType<?> type = id == null ? null : NeoForgeRegistries.ATTACHMENT_TYPES.get(id);
            // Nothing is logged when a key is skipped here; NeoForge logs an error when a key
            // names no registered attachment type.
            if (type == null || type.serializer == null) continue;
            attachments.put(type, read(type, tag.get(key), provider));
        }
    }

    @SuppressWarnings("unchecked")
    private <T, S extends Tag> S write(AttachmentType<T> type, Object value, HolderLookup.Provider provider) {
        return ((IAttachmentSerializer<S, T>) type.serializer).write((T) value, provider);
    }

    @SuppressWarnings("unchecked")
    private <T, S extends Tag> T read(AttachmentType<T> type, Tag tag, HolderLookup.Provider provider) {
        return ((IAttachmentSerializer<S, T>) type.serializer).read(getExposedHolder(), (S) tag, provider);
    }
}
