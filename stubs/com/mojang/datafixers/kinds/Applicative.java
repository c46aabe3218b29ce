// Stand-in for the host type com.mojang.datafixers.kinds.Applicative (Minecraft 1.21 / NeoForge): combines 1-3 boxed values with a function (simplified: the function is passed unboxed).
package com.mojang.datafixers.kinds;

import com.mojang.datafixers.util.Function3;

import java.util.function.BiFunction;

public interface Applicative<F extends K1, Mu extends K1> {
    <A, B, R> App<F, R> ap2(BiFunction<A, B, R> function, App<F, A> a, App<F, B> b);

    <T1, T2, T3, R> App<F, R> ap3(Function3<T1, T2, T3, R> function, App<F, T1> t1, App<F, T2> t2, App<F, T3> t3);
}
