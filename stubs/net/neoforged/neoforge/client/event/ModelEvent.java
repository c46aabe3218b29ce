// Stand-in for the host type net.neoforged.neoforge.client.event.ModelEvent (Minecraft 1.21 / NeoForge): mod-bus events of model baking: extra model ids, the baked map to change, and the end of baking.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.bus.api.Event;

public abstract class ModelEvent extends Event {
    protected ModelEvent() {
    }

    public static class RegisterAdditional extends ModelEvent {
        private final Set<ModelResourceLocation> models;

        public RegisterAdditional(Set<ModelResourceLocation> models) {
            this.models = models;
        }

        public void register(ModelResourceLocation model) {
            models.add(model);
        }
    }

    public static class ModifyBakingResult extends ModelEvent {
        private final Map<ModelResourceLocation, BakedModel> models;

        public ModifyBakingResult(Map<ModelResourceLocation, BakedModel> models) {
            this.models = models;
        }

        public Map<ModelResourceLocation, BakedModel> getModels() {
            return models;
        }
    }

    public static class BakingCompleted extends ModelEvent {
        /**
         * This stub drops both arguments; NeoForge keeps them for getModelManager and getModels.
         */
        public BakingCompleted(ModelManager modelManager, Map<ModelResourceLocation, BakedModel> models) {
        }
    }
}
