/*
 * Keeps a static registry from gun name to model supplier, shared by all callers. When a name is
 * missing, get logs every registered name as an error and returns a supplier that yields null, so
 * callers must null-check the model.
 */
package com.pritedex.oldguns.client.handler.handlers;

import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class JgModelsHandler {
    private static final Map<String, Supplier<JgModel<?>>> suppliers = new HashMap<>();

    public static void register(String gun, Supplier<JgModel<?>> gunModel) {
        suppliers.put(gun, gunModel);
    }

    /**
     * @param gun gun name
     * @return gun model supplier | supplier of null if no supplier is registered
     */
    public static Supplier<JgModel<?>> get(String gun) {
        if (suppliers.containsKey(gun)) return suppliers.get(gun);
        for (var x : suppliers.entrySet()) {
            LogUtils.getLogger().error("Error with: " + x.getKey());
        }
        return () -> null;
    }

    public static class PlayerData {

    }

    /**
     * This is the live map, so changes made through it change the registry.
     */
    public static Map<String, Supplier<JgModel<?>>> getModels() {
        return suppliers;
    }

}
