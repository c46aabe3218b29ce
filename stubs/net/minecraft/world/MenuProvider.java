// Stand-in for the host type net.minecraft.world.MenuProvider (Minecraft 1.21 / NeoForge): a menu maker with the title of its screen.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
    Component getDisplayName();
}
