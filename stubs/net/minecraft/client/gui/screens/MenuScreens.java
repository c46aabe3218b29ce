// Stand-in for the host type net.minecraft.client.gui.screens.MenuScreens (Minecraft 1.21 / NeoForge): the screen constructor bound to each menu type, used when the server opens a menu.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    /** Opens the screen bound to the menu type on a new client-side menu of that type, built with the server's extra data. */
    public static <T extends AbstractContainerMenu> void create(MenuType<T> type, Minecraft minecraft, int windowId, Component title, RegistryFriendlyByteBuf extraData) {
        getScreenFactory(type, minecraft, windowId, title).ifPresent(factory -> factory.fromPacket(title, type, minecraft, windowId, extraData));
    }

    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> Optional<ScreenConstructor<T, ?>> getScreenFactory(MenuType<T> type, Minecraft minecraft, int windowId, Component title) {
        ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) SCREENS.get(type);
        if (constructor == null) {
            // Printed to standard output here, where Minecraft logs a warning; either way create
            // then opens nothing.
            System.out.println("[client] no screen registered for menu type " + type);
        }
        return Optional.ofNullable(constructor);
    }

    /** Posts RegisterMenuScreensEvent on the mod bus to fill the bindings, as the client does at start. */
    public static void init(IEventBus modBus) {
        modBus.post(new RegisterMenuScreensEvent(SCREENS));
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        default void fromPacket(Component title, MenuType<T> type, Minecraft minecraft, int windowId, RegistryFriendlyByteBuf extraData) {
            Inventory inventory = minecraft.player.getInventory();
            U screen = this.create(type.create(windowId, inventory, extraData), inventory, title);
            minecraft.player.containerMenu = screen.getMenu();
            minecraft.setScreen(screen);
        }

        U create(T menu, Inventory inventory, Component title);
    }
}
