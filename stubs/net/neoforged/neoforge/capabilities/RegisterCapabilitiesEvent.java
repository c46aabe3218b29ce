// Stand-in for the host type net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent (Minecraft 1.21 / NeoForge): mod-bus event where capability providers are attached to entity types.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public <T, C, E extends Entity> void registerEntity(EntityCapability<T, C> capability, EntityType<E> entityType,
            ICapabilityProvider<? super E, C, T> provider) {
        capability.addProvider(entityType, provider);
    }
}
