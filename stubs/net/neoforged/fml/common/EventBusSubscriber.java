// Stand-in for the host type net.neoforged.fml.common.EventBusSubscriber (Minecraft 1.21 / NeoForge): marks a class whose static @SubscribeEvent methods the loader registers on a bus.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    /**
     * The sides to register on; empty means both.
     */
    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

    String modid() default "";

    Bus bus() default Bus.GAME;

    enum Bus {
        /**
         * NeoForge.EVENT_BUS.
         */
        GAME,
        /**
         * The mod's own bus.
         */
        MOD
    }
}
