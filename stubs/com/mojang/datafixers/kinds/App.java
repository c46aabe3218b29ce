// Stand-in for the host type com.mojang.datafixers.kinds.App (Minecraft 1.21 / NeoForge): "F applied to A", the codec builder's boxed type.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
