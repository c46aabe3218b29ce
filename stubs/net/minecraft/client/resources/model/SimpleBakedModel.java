// Stand-in for the host type net.minecraft.client.resources.model.SimpleBakedModel (Minecraft 1.21 / NeoForge): a model of fixed quads; model baking is not rebuilt, so every model id bakes to a blank placeholder of one quad named by its id.
package net.minecraft.client.resources.model;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class SimpleBakedModel implements BakedModel {
    public static final ResourceLocation BLOCK_ATLAS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
    protected final List<BakedQuad> unculledFaces;
    protected final Map<Direction, List<BakedQuad>> culledFaceMap;
    protected final boolean hasAmbientOcclusion;
    protected final boolean isGui3d;
    protected final boolean usesBlockLight;
    protected final TextureAtlasSprite particleIcon;
    protected final ItemTransforms transforms;
    protected final ItemOverrides overrides;

    public SimpleBakedModel(List<BakedQuad> unculledFaces, Map<Direction, List<BakedQuad>> culledFaces, boolean hasAmbientOcclusion,
                            boolean usesBlockLight, boolean isGui3d, TextureAtlasSprite particleIcon, ItemTransforms transforms, ItemOverrides overrides) {
        this.unculledFaces = unculledFaces;
        this.culledFaceMap = culledFaces;
        this.hasAmbientOcclusion = hasAmbientOcclusion;
        this.isGui3d = isGui3d;
        this.usesBlockLight = usesBlockLight;
        this.particleIcon = particleIcon;
        this.transforms = transforms;
        this.overrides = overrides;
    }

    /**
     * The stand-in's baking: no art is loaded, so the model of an id is one blank quad whose sprite
     * carries the model's name ("ns:item/path" for an item, the id itself for a standalone model), so
     * that whatever draws it can tell which model it was.
     */
    public static SimpleBakedModel placeholder(ModelResourceLocation modelId) {
        ResourceLocation name = modelId.variant().equals(ModelResourceLocation.STANDALONE_VARIANT) ? modelId.id()
                : ResourceLocation.fromNamespaceAndPath(modelId.id().getNamespace(), "item/" + modelId.id().getPath());
        TextureAtlasSprite sprite = new TextureAtlasSprite(BLOCK_ATLAS, new SpriteContents(name));
        BakedQuad quad = new BakedQuad(new int[0], -1, Direction.NORTH, sprite, true);
        return new PlaceholderModel(modelId.toString(), List.of(quad), sprite);
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction direction, RandomSource random) {
        return direction == null ? unculledFaces : culledFaceMap.getOrDefault(direction, List.of());
    }

    @Override
    public boolean useAmbientOcclusion() {
        return hasAmbientOcclusion;
    }

    @Override
    public boolean isGui3d() {
        return isGui3d;
    }

    @Override
    public boolean usesBlockLight() {
        return usesBlockLight;
    }

    @Override
    public boolean isCustomRenderer() {
        return false;
    }

    @Override
    public TextureAtlasSprite getParticleIcon() {
        return particleIcon;
    }

    @Override
    public ItemTransforms getTransforms() {
        return transforms;
    }

    @Override
    public ItemOverrides getOverrides() {
        return overrides;
    }

    private static final class PlaceholderModel extends SimpleBakedModel {
        private final String modelId;

        PlaceholderModel(String modelId, List<BakedQuad> quads, TextureAtlasSprite sprite) {
            super(quads, new EnumMap<>(Direction.class), true, true, false, sprite, ItemTransforms.NO_TRANSFORMS, ItemOverrides.EMPTY);
            this.modelId = modelId;
        }

        @Override
        public String toString() {
            return "placeholder " + modelId;
        }
    }
}
