// Stand-in for the host type net.minecraft.world.inventory.ClickType (Minecraft 1.21 / NeoForge): how a menu slot was clicked.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW,
    QUICK_CRAFT,
    PICKUP_ALL
}
