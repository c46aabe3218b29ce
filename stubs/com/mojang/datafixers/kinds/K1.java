// Stand-in for the host type com.mojang.datafixers.kinds.K1 (Minecraft 1.21 / NeoForge): marker for a type constructor, used by the codec builder's generics.
package com.mojang.datafixers.kinds;

public interface K1 {
}
