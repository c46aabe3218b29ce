// Stand-in for the host type net.minecraft.client.renderer.block.model.BakedQuad (Minecraft 1.21 / NeoForge): one face of a baked model with its sprite; the renderer records the sprite names of the quads it draws.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class BakedQuad {
    protected final TextureAtlasSprite sprite;

    /**
     * Only the sprite is kept, unlike the real quad.
     */
    public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
        this.sprite = sprite;
    }

    public TextureAtlasSprite getSprite() {
        return sprite;
    }
}
