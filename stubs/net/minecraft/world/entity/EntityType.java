// Stand-in for the host type net.minecraft.world.entity.EntityType (Minecraft 1.21 / NeoForge): factory, size and category of an entity kind.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Mob> ZOMBIE = register("zombie", Builder.<Mob>of((type, level) -> new Mob(type, level, 20.0F), MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<Mob> SKELETON = register("skeleton", Builder.<Mob>of((type, level) -> new Mob(type, level, 20.0F), MobCategory.MONSTER).sized(0.6F, 1.99F));
    public static final EntityType<Mob> PIG = register("pig", Builder.<Mob>of((type, level) -> new Mob(type, level, 10.0F), MobCategory.CREATURE).sized(0.9F, 0.9F));
    public static final EntityType<Mob> COW = register("cow", Builder.<Mob>of((type, level) -> new Mob(type, level, 10.0F), MobCategory.CREATURE).sized(0.9F, 1.4F));

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private String descriptionId;

    /**
     * category is dropped here, unlike Minecraft, which keeps it for getCategory.
     */
    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, builder.build(id));
    }

    /** A new entity of this type in the level (not yet added to it), or null if the type cannot be made (players). */
    public T create(Level level) {
        return factory.create(this, level);
    }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
            descriptionId = "entity." + key.getNamespace() + "." + key.getPath().replace('/', '.');
        }
        return descriptionId;
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this));
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
            return new Builder<>((type, level) -> null, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * range is ignored in this stub; Minecraft stores it as the distance at which clients
         * track the entity.
         */
        public Builder<T> clientTrackingRange(int range) {
            return this;
        }

        /**
         * interval is ignored here; Minecraft stores how often the server sends the entity's
         * updates.
         */
        public Builder<T> updateInterval(int interval) {
            return this;
        }

        public EntityType<T> build(String id) {
            return new EntityType<>(factory, category, width, height);
        }
    }
}
