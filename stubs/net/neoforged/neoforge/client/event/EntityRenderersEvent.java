// Stand-in for the host type net.neoforged.neoforge.client.event.EntityRenderersEvent (Minecraft 1.21 / NeoForge): mod-bus events that register the renderer provider of each entity type (RegisterRenderers) and let mods change the built player renderers (AddLayers).
package net.neoforged.neoforge.client.event;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    protected EntityRenderersEvent() {
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> providers;

        public RegisterRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
            this.providers = providers;
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> entityRendererProvider) {
            providers.put(entityType, entityRendererProvider);
        }
    }

    /** Posted after the renderers are built, so mods can change them (add layers, swap the player model). */
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, EntityRenderer<? extends Player>> skinMap;
        private final EntityRendererProvider.Context context;

        public AddLayers(Map<String, EntityRenderer<? extends Player>> skinMap, EntityRendererProvider.Context context) {
            this.skinMap = skinMap;
            this.context = context;
        }

        public Set<PlayerSkin.Model> getSkins() {
            Set<PlayerSkin.Model> skins = EnumSet.noneOf(PlayerSkin.Model.class);
            for (PlayerSkin.Model model : PlayerSkin.Model.values()) {
                if (skinMap.containsKey(model.id())) skins.add(model);
            }
            return skins;
        }

        @SuppressWarnings("unchecked")
        public <R extends EntityRenderer<? extends Player>> R getSkin(PlayerSkin.Model skinModel) {
            return (R) skinMap.get(skinModel.id());
        }

        public EntityRendererProvider.Context getContext() {
            return context;
        }
    }
}
