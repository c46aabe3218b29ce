/*
 * Mod entry point that wires configuration, registries and event listeners onto the mod event bus
 * while it is being constructed. The constructor registers the server and client configs and picks
 * a proxy from the loading environment. That proxy then adds its own listeners to the mod bus and
 * to the NeoForge game bus. Each deferred registry is attached to the mod bus, so its entries are
 * registered when that bus fires. The static proxy is shared state set once here, and prefix
 * builds resource locations in the mod's namespace.
 */
package com.pritedex.oldguns;

import com.pritedex.oldguns.common.network.Networking;
import com.pritedex.oldguns.config.Config;
import com.pritedex.oldguns.proxy.ClientProxy;
import com.pritedex.oldguns.proxy.IProxy;
import com.pritedex.oldguns.proxy.ServerProxy;
import com.pritedex.oldguns.registries.AttachmentRegistries;
import com.pritedex.oldguns.registries.BlockRegistries;
import com.pritedex.oldguns.registries.ContainerRegistries;
import com.pritedex.oldguns.registries.DataComponentRegistries;
import com.pritedex.oldguns.registries.EntityRegistries;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.registries.SoundRegistries;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

@Mod(OldGuns.MODID)
public class OldGuns {
    public static final String MODID = "oldguns";

    /**
     * Set in the constructor from the physical side and null before it runs.
     */
    public static IProxy proxy;

    public OldGuns(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.server_config);
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.client_config);
        modEventBus.addListener(ItemRegistries::creativeModeTabRegister);
        // FMLEnvironment.dist is the physical side, so a client running an integrated server still
        // gets ClientProxy.
        if (FMLEnvironment.dist == Dist.CLIENT) proxy = new ClientProxy();
        else proxy = new ServerProxy();
        proxy.registerModEventListeners(modEventBus);
        ItemRegistries.ITEMS.register(modEventBus);
        SoundRegistries.SOUNDS.register(modEventBus);
        EntityRegistries.ENTITIES.register(modEventBus);
        ContainerRegistries.CONTAINERS.register(modEventBus);
        BlockRegistries.BLOCKS.register(modEventBus);
        AttachmentRegistries.ATTACHMENT_TYPES.register(modEventBus);
        DataComponentRegistries.REGISTRAR.register(modEventBus);
        proxy.registerNeoForgeEventListeners(NeoForge.EVENT_BUS);
        modEventBus.addListener(Networking::register);
    }


    /**
     * Example: prefix("gun") gives the location oldguns:gun.
     */
    public static ResourceLocation prefix(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
