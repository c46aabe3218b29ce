// Stand-in for the host type net.minecraft.client.gui.screens.inventory.MenuAccess (Minecraft 1.21 / NeoForge): a screen that shows a container menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuAccess<T extends AbstractContainerMenu> {
    T getMenu();
}
