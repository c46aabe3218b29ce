// Stand-in for the host type net.neoforged.neoforge.network.IContainerFactory (Minecraft 1.21 / NeoForge): a menu factory that reads the server's extra data.
package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.MenuSupplier<T> {
    T create(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData);

    @Override
    default T create(int containerId, Inventory playerInventory) {
        return create(containerId, playerInventory, null);
    }
}
