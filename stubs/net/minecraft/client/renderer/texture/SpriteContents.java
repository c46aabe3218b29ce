// Stand-in for the host type net.minecraft.client.renderer.texture.SpriteContents (Minecraft 1.21 / NeoForge): a sprite's name; no pixels are loaded here.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class SpriteContents {
    private final ResourceLocation name;

    public SpriteContents(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation name() {
        return name;
    }
}
