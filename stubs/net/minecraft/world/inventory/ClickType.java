// Stand-in for the host type net.minecraft.world.inventory.ClickType (Minecraft 1.21 / NeoForge): the kind of a click on a menu slot.
package net.minecraft.world.inventory;

public enum ClickType {
    /**
     * Minecraft has six more click types.
     */
    PICKUP
}
