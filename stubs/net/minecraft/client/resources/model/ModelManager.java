// Stand-in for the host type net.minecraft.client.resources.model.ModelManager (Minecraft 1.21 / NeoForge): the baked models by id; baking gives every item and every extra model id a blank placeholder, and posts NeoForge's model events on the mod bus.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ModelEvent;

public class ModelManager {
    private Map<ModelResourceLocation, BakedModel> bakedRegistry = new HashMap<>();
    private final Map<ModelResourceLocation, BakedModel> placeholders = new HashMap<>();

    /**
     * The stand-in for the model reload: one inventory model per registered item, plus the ids
     * registered through ModelEvent.RegisterAdditional; then ModifyBakingResult and BakingCompleted.
     */
    public void reload(IEventBus modBus) {
        Set<ModelResourceLocation> ids = new LinkedHashSet<>();
        for (ResourceLocation item : BuiltInRegistries.ITEM.keySet()) {
            ids.add(ModelResourceLocation.inventory(item));
        }
        Set<ModelResourceLocation> additional = new LinkedHashSet<>();
        modBus.post(new ModelEvent.RegisterAdditional(additional));
        ids.addAll(additional);
        Map<ModelResourceLocation, BakedModel> baked = new LinkedHashMap<>();
        for (ModelResourceLocation id : ids) {
            baked.put(id, SimpleBakedModel.placeholder(id));
        }
        modBus.post(new ModelEvent.ModifyBakingResult(baked));
        this.bakedRegistry = baked;
        modBus.post(new ModelEvent.BakingCompleted(this, baked));
    }

    /** A model id that was never baked answers a blank placeholder that carries the id. */
    public BakedModel getModel(ModelResourceLocation modelLocation) {
        BakedModel model = bakedRegistry.get(modelLocation);
        if (model != null) {
            return model;
        }
        // An id that was never baked gets its own cached placeholder here, while Minecraft's
        // manager answers its shared missing model.
        return placeholders.computeIfAbsent(modelLocation, id -> SimpleBakedModel.placeholder(id));
    }

    public BakedModel getMissingModel() {
        return getModel(new ModelResourceLocation(ResourceLocation.withDefaultNamespace("builtin/missing"), "missing"));
    }

    public Map<ModelResourceLocation, BakedModel> getModels() {
        return bakedRegistry;
    }
}
