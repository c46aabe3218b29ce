package com.pritedex.oldguns.client.jgmodel;

import com.pritedex.oldguns.client.handler.handlers.JgModelsHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.AbstractGunModel;
import com.pritedex.oldguns.client.model.item.Colt1911ModModel;
import com.pritedex.oldguns.client.model.item.MagModModel;
import com.pritedex.oldguns.client.model.item.MauserC96ModModel;
import com.pritedex.oldguns.client.model.item.WinchesterModel1894ModModel;
import com.pritedex.oldguns.common.item.MagItem;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.Constants;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ModelEvent;

/**
 * Keeps the composite item models up to date with their stacks.
 */
public class BakedModelHandler {

    public static final BakedModelHandler INSTANCE = new BakedModelHandler();

    /**
     * Rebuilds the composite model of the stack's item for this stack, so a changed mag or
     * loaded round shows. An item with a plain model is left as it is.
     */
    public void update(ItemStack stack) {
        // After install this is the composite model, because the wrapped one replaced the plain
        // one under the same inventory id.
        BakedModel model = Minecraft.getInstance().getModelManager().getModel(ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(stack.getItem())));
        if (model instanceof ToShowModModel toShow) {
            // Cleared first because add only appends; without it the pieces of every earlier
            // rebuild would pile up.
            toShow.clear();
            // No block state, as this is an item model.
            toShow.rebuild(stack, null, RandomSource.create());
        }
    }

    /**
     * Asks for the standalone models of the pieces: every "oldguns:item/special/" id in
     * Constants; an id ending in "_" names the clip rounds 1 to 8. Also the muzzle flash.
     */
    public void registerAdditional(ModelEvent.RegisterAdditional e) {
        // getFields lists only public fields. Each one must be static and hold a String, otherwise
        // the get or the cast below throws.
        for (Field field : Constants.class.getFields()) {
            String id;
            try {
                id = (String) field.get(null);
            } catch (IllegalAccessException ex) {
                // Unchecked, so model loading stops instead of going on without the pieces.
                throw new IllegalStateException(ex);
            }
            // Constants outside this prefix are not models and are skipped.
            if (!id.startsWith("oldguns:item/special/")) continue;
            if (id.endsWith("_")) {
                // An id "…_" registers "…_1" through "…_8", one model per round.
                for (int i = 1; i <= 8; i++) e.register(ModelResourceLocation.standalone(ResourceLocation.parse(id + i)));
            } else {
                e.register(ModelResourceLocation.standalone(ResourceLocation.parse(id)));
            }
        }
        // The flash is registered on its own because its id is not taken from Constants.
        e.register(ModelResourceLocation.standalone(ResourceLocation.parse(AbstractGunModel.MUZZLE_FLASH)));
    }

    /**
     * Puts the composite models in place of the plain ones: the guns with a JgModel through its
     * getModModel, Colt 1911, Mauser C96 and Winchester 1894 directly, every mag as a MagModModel.
     */
    public void install(ModelEvent.ModifyBakingResult e) {
        Map<ModelResourceLocation, BakedModel> models = e.getModels();
        // computeIfPresent replaces the entry. An item wrapped twice gets the second wrapper
        // around the first composite, and plain only unwraps one level.
        JgModelsHandler.getModels().forEach((id, jgModel) -> wrap(models, BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)), origin -> jgModel.get().getModModel(origin)));
        wrap(models, ItemRegistries.COLT1911.get(), Colt1911ModModel::new);
        wrap(models, ItemRegistries.MAUSERC96.get(), MauserC96ModModel::new);
        wrap(models, ItemRegistries.WINCHESTERMODEL1984.get(), WinchesterModel1894ModModel::new);
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof MagItem) wrap(models, item, origin -> new MagModModel(origin, item));
        }
    }

    private static void wrap(Map<ModelResourceLocation, BakedModel> models, Item item, Function<BakedModel, ToShowModModel> wrapper) {
        // An item with no inventory model is skipped; nothing is added to the map.
        models.computeIfPresent(ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(item)), (id, origin) -> wrapper.apply(origin));
    }

    /**
     * Once the models are in place, fills each composite one for its item's plain stack (no mag
     * fitted, no rounds); the models update it as the held stack changes.
     */
    public void rebuildAll(ModelEvent.BakingCompleted e) {
        // Runs over every item; update leaves non-composite models alone. This must come after
        // baking so the lookup returns the installed wrappers.
        for (Item item : BuiltInRegistries.ITEM) update(new ItemStack(item));
    }
}
