/*
 * Registers the two menu types. Each factory rebuilds its menu on the client from the window id,
 * the player inventory and the extra data the server sent when it opened the menu.
 */
package com.pritedex.oldguns.registries;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.common.container.GunCraftingStationContainer;
import com.pritedex.oldguns.common.container.MagContainer;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's menu types.
 */
public class ContainerRegistries {
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(Registries.MENU, OldGuns.MODID);

    /**
     * Ignores the extra data, so the server need write nothing when opening this menu.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<GunCraftingStationContainer>> GUN_CRAFTING_STATION_CONTAINER = CONTAINERS.register("gun_crafting_station_container",
            () -> IMenuTypeExtension.create((windowId, inv, data) -> new GunCraftingStationContainer(windowId, inv)));
    /**
     * Reads an InteractionHand enum from the extra data, so the server must write that hand into
     * the buffer when it opens this menu, or the client read fails.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<MagContainer>> MAG_CONTAINER = CONTAINERS.register("mag_container",
            () -> IMenuTypeExtension.create((windowId, inv, data) -> new MagContainer(windowId, inv, data.readEnum(InteractionHand.class))));
}
