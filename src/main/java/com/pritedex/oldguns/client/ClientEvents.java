/*
 * Runs client-only setup: on the mod bus's client setup event, registered only for the physical
 * client, it hands off to ClientEventHandler.setup.
 */
package com.pritedex.oldguns.client;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(modid = OldGuns.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    public static void doClientStuff(final FMLClientSetupEvent event) {
        ClientEventHandler.setup();
    }
}
