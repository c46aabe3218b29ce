// Stand-in for the host type net.neoforged.neoforge.attachment.IAttachmentHolder (Minecraft 1.21 / NeoForge): something that keeps attachment data (entities, through AttachmentHolder).
package net.neoforged.neoforge.attachment;

import org.jetbrains.annotations.Nullable;

public interface IAttachmentHolder {
    /**
     * Makes, keeps and returns the type's default value if none is held yet.
     */
    <T> T getData(AttachmentType<T> type);

    /**
     * Returns the previous value, or null.
     */
    @Nullable
    <T> T setData(AttachmentType<T> type, T data);
}
