package com.pritedex.oldguns.client.jgmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The model shown for an item outside first person, put together from pieces: the item's own
 * model and standalone models (hammer, mag, silencer). rebuild fills it again for a stack; the
 * rest is the wrapped model's.
 */
public abstract class ToShowModModel implements BakedModel {

    /**
     * Supplies every property but the quads.
     */
    protected final BakedModel origin;

    /**
     * The quads of the pieces, by side; the null key holds the quads of no side.
     */
    private final Map<Direction, List<BakedQuad>> quads = new HashMap<>();

    /**
     * Draws nothing until the first rebuild.
     */
    public ToShowModModel(BakedModel origin) {
        this.origin = origin;
    }

    /**
     * Adds the pieces for the stack with addItem and addSpecial. The list is emptied before.
     */
    public abstract void rebuild(ItemStack stack, BlockState state, RandomSource rand);

    /**
     * Adds the item's plain model, never a composite one.
     */
    protected void addItem(Item item, BlockState state, RandomSource rand) {
        // The manager holds the composite under the item's id by now. Without plain, the pieces of
        // the last rebuild would be copied in too.
        add(plain(Minecraft.getInstance().getModelManager().getModel(ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(item)))), state, rand);
    }

    /**
     * Adds a standalone model by id, such as "oldguns:item/special/akm_hammer".
     */
    protected void addSpecial(String modelId, BlockState state, RandomSource rand) {
        // Only ids registered in registerAdditional are found here.
        add(Minecraft.getInstance().getModelManager().getModel(ModelResourceLocation.standalone(ResourceLocation.parse(modelId))), state, rand);
    }

    /**
     * Appends the quads for all seven keys (no side plus each Direction), creating every list even
     * when empty.
     */
    private void add(BakedModel model, BlockState state, RandomSource rand) {
        quads.computeIfAbsent(null, k -> new ArrayList<>()).addAll(model.getQuads(state, null, rand));
        for (Direction side : Direction.values()) {
            quads.computeIfAbsent(side, k -> new ArrayList<>()).addAll(model.getQuads(state, side, rand));
        }
    }

    /**
     * Package-private; update calls it right before rebuild.
     */
    void clear() {
        quads.clear();
    }

    /**
     * @return the wrapped model when the model is a composite one, else the model itself
     */
    public static BakedModel plain(BakedModel model) {
        // Unwraps one level only.
        return model instanceof ToShowModModel toShow ? toShow.origin : model;
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand) {
        // Ignores state and rand; the quads are those of the last rebuild. Any side is empty
        // before one.
        return quads.getOrDefault(side, List.of());
    }

    @Override
    public boolean useAmbientOcclusion() {
        return origin.useAmbientOcclusion();
    }

    @Override
    public boolean isGui3d() {
        return origin.isGui3d();
    }

    @Override
    public boolean usesBlockLight() {
        return origin.usesBlockLight();
    }

    @Override
    public boolean isCustomRenderer() {
        return origin.isCustomRenderer();
    }

    @Override
    public TextureAtlasSprite getParticleIcon() {
        return origin.getParticleIcon();
    }

    @Override
    public ItemTransforms getTransforms() {
        return origin.getTransforms();
    }

    @Override
    public ItemOverrides getOverrides() {
        return origin.getOverrides();
    }
}
