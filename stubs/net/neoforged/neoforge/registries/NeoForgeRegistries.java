// Stand-in for the host type net.neoforged.neoforge.registries.NeoForgeRegistries (Minecraft 1.21 / NeoForge): NeoForge's own registries (attachment types) and their keys.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.attachment.AttachmentType;

public class NeoForgeRegistries {
    /**
     * Only looked up, null if absent; NeoForge's own class creates this registry.
     */
    @SuppressWarnings("unchecked")
    public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = (Registry<AttachmentType<?>>) BuiltInRegistries.REGISTRY
            .get(Keys.ATTACHMENT_TYPES.location());

    public static final class Keys {
        public static final ResourceKey<Registry<AttachmentType<?>>> ATTACHMENT_TYPES = ResourceKey
                .createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "attachment_types"));
    }
}
