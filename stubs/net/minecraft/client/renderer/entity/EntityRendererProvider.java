// Stand-in for the host type net.minecraft.client.renderer.entity.EntityRendererProvider (Minecraft 1.21 / NeoForge): makes an entity renderer from the renderer context; the context bakes the player model layers.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        public Context(EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer, ModelManager modelManager, Font font) {
        }

        /**
         * Bakes a model layer into its part tree. The stand-in knows the player layers: the humanoid
         * parts at vanilla's rest positions plus the outer layer; any other layer is an empty root.
         */
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            Map<String, ModelPart> children = new HashMap<>();
            if (layer.equals(ModelLayers.PLAYER) || layer.equals(ModelLayers.PLAYER_SLIM)) {
                children.put("head", part(0, 0, 0, -4, -8, -4, 4, 0, 4));
                children.put("hat", part(0, 0, 0, -4, -8, -4, 4, 0, 4));
                children.put("body", part(0, 0, 0, -4, 0, -2, 4, 12, 2));
                children.put("jacket", part(0, 0, 0, -4, 0, -2, 4, 12, 2));
                // Slim layers share these wide arms; vanilla's slim arms are 3 wide with pivot y
                // 2.5.
                children.put("right_arm", part(-5, 2, 0, -3, -2, -2, 1, 10, 2));
                children.put("right_sleeve", part(-5, 2, 0, -3, -2, -2, 1, 10, 2));
                children.put("left_arm", part(5, 2, 0, -1, -2, -2, 3, 10, 2));
                children.put("left_sleeve", part(5, 2, 0, -1, -2, -2, 3, 10, 2));
                children.put("right_leg", part(-1.9F, 12, 0, -2, 0, -2, 2, 12, 2));
                children.put("right_pants", part(-1.9F, 12, 0, -2, 0, -2, 2, 12, 2));
                children.put("left_leg", part(1.9F, 12, 0, -2, 0, -2, 2, 12, 2));
                children.put("left_pants", part(1.9F, 12, 0, -2, 0, -2, 2, 12, 2));
            }
            // Other layers give an empty root; the real context throws.
            return new ModelPart(List.of(), children);
        }

        private static ModelPart part(float x, float y, float z, float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            ModelPart part = new ModelPart(List.of(new ModelPart.Cube(minX, minY, minZ, maxX, maxY, maxZ)), new HashMap<>());
            part.setPos(x, y, z);
            part.setInitialPose();
            return part;
        }
    }
}
