// Stand-in for the host type net.minecraft.client.renderer.entity.EntityRenderDispatcher (Minecraft 1.21 / NeoForge): the renderer of each entity type and the player renderers; renders an entity at its place relative to the camera.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private Map<String, EntityRenderer<? extends net.minecraft.world.entity.player.Player>> playerRenderers = new HashMap<>();
    private final ItemRenderer itemRenderer;
    private final ModelManager modelManager;
    private final Font font;

    public EntityRenderDispatcher(ItemRenderer itemRenderer, ModelManager modelManager, Font font) {
        this.itemRenderer = itemRenderer;
        this.modelManager = modelManager;
        this.font = font;
    }

    /**
     * The stand-in of the renderer reload: builds the player renderers and one renderer per
     * registered provider (the map EntityRenderersEvent.RegisterRenderers filled).
     */
    public void onResourceManagerReload(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, itemRenderer, modelManager, font);
        Map<EntityType<?>, EntityRenderer<?>> built = new HashMap<>();
        providers.forEach((type, provider) -> built.put(type, provider.create(context)));
        this.renderers = built;
        Map<String, EntityRenderer<? extends net.minecraft.world.entity.player.Player>> players = new HashMap<>();
        players.put("default", new PlayerRenderer(context, false));
        players.put("slim", new PlayerRenderer(context, true));
        this.playerRenderers = players;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        if (entity instanceof AbstractClientPlayer) {
            // Asking for a player before any reload triggers a reload with no providers, which
            // replaces every other entity renderer with an empty map; the real dispatcher builds
            // nothing on demand.
            if (playerRenderers.isEmpty()) {
                onResourceManagerReload(Map.of());
            }
            // Always the wide-arm renderer, where the real dispatcher picks by the player's skin
            // model.
            return (EntityRenderer<? super T>) playerRenderers.get("default");
        }
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }

    public Map<String, EntityRenderer<? extends net.minecraft.world.entity.player.Player>> getSkinMap() {
        return playerRenderers;
    }

    public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = this.getRenderer(entity);
        if (renderer != null) {
            poseStack.pushPose();
            poseStack.translate(x, y, z);
            renderer.render(entity, rotationYaw, partialTick, poseStack, buffer, packedLight);
            poseStack.popPose();
        }
    }
}
