// Stand-in for the host type com.mojang.datafixers.util.Function3 (Minecraft 1.21 / NeoForge): a function of 3 arguments (record constructors in codecs).
package com.mojang.datafixers.util;

@FunctionalInterface
public interface Function3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3);
}
