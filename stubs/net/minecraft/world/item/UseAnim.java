// Stand-in for the host type net.minecraft.world.item.UseAnim (Minecraft 1.21 / NeoForge): the arm animation while an item is used.
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW,
    SPEAR,
    CROSSBOW,
    SPYGLASS,
    TOOT_HORN,
    BRUSH
}
