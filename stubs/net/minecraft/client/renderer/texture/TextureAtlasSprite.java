// Stand-in for the host type net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.21 / NeoForge): a named sprite on an atlas; it carries no art.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final SpriteContents contents;

    public TextureAtlasSprite(ResourceLocation atlasLocation, SpriteContents contents) {
        // The atlas location is ignored here, unlike Minecraft's sprite, which keeps it.
        this.contents = contents;
    }

    public SpriteContents contents() {
        return contents;
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite{contents='" + contents.name() + "'}";
    }
}
