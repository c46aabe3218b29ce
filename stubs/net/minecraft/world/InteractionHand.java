// Stand-in for the host type net.minecraft.world.InteractionHand (Minecraft 1.21 / NeoForge): main hand or off hand.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
