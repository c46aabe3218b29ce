// Stand-in for the host type net.neoforged.fml.util.ObfuscationReflectionHelper (Minecraft 1.21 / NeoForge): sets a field the caller cannot reach, by plain reflection (the stand-in runs with official names).
package net.neoforged.fml.util;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {

    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String fieldName) {
        try {
            Field field = classToAccess.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(instance, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to set field " + fieldName + " of " + classToAccess.getName(), e);
        }
    }
}
