/*
 * A NeoForge bus event through which listeners bind items to suppliers of `JgModel`, storing each
 * in the static `JgModelsHandler` keyed by the item's registry id string. The factory overload
 * wraps the factory in a supplier that reads `client` only when it runs, so `setCustomClient` may
 * be called after registration as long as it precedes model creation.
 */
package com.pritedex.oldguns.client.event;

import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.handler.handlers.JgModelsHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;
import com.pritedex.oldguns.utils.LogUtils;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;

public class RegisterJgModelsEvent extends Event {

    AbstractClientHandler client;

    public void register(Item item, Supplier<JgModel<?>> sup) {
        // Logs the item's description id, or a placeholder text when the item is null.
        LogUtils.log("RegisterJgModelsEvent", "Item: " + (item == null ? "Motherfucker this is null" : item.getDescriptionId()));
        var id = BuiltInRegistries.ITEM.getKey(item).toString();
        JgModelsHandler.register(id, sup);
    }
    
    public void setCustomClient(AbstractClientHandler client) {
        this.client = client;
    }
    
    public void register(Item item, IJgModel factory) {
        var id = BuiltInRegistries.ITEM.getKey(item).toString();
        // The lambda reads the `client` field through `this` at call time, not at registration.
        JgModelsHandler.register(id, () -> {
            return factory.create(client, item);
        });
    }
    
    public Supplier<JgModel<?>> get(Item item) {
        // Looks up by the same registry-id string that both `register` overloads use as the key.
        return JgModelsHandler.get(BuiltInRegistries.ITEM.getKey(item).toString());
    }

    public Map<String, Supplier<JgModel<?>>> getModels() {
        return JgModelsHandler.getModels();
    }

    public interface IJgModel {
        JgModel<?> create(AbstractClientHandler client, Item item);
    }
}
