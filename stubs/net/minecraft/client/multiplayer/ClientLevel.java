// Stand-in for the host type net.minecraft.client.multiplayer.ClientLevel (Minecraft 1.21 / NeoForge): the client's copy of the world; it holds the entities this client knows of.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    public void addEntity(Entity entity) {
        this.addFreshEntity(entity);
    }

    public void removeEntity(int entityId, Entity.RemovalReason reason) {
        Entity entity = this.getEntity(entityId);
        if (entity != null) {
            entity.remove(reason);
            this.entities.remove(entity);
        }
    }

    public Iterable<Entity> entitiesForRendering() {
        return this.getAllEntities();
    }

    public void tick() {
        this.gameTime++;
        this.tickEntities();
    }
}
