package com.pritedex.oldguns.proxy;

import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;

import net.neoforged.bus.api.IEventBus;

/**
 * Client side: the ServerProxy listeners are registered too (single player runs the integrated
 * server here), then both buses are handed to ClientEventHandler, which keeps client listener
 * registration in one place.
 */
public class ClientProxy extends ServerProxy {

	@Override
	public void registerModEventListeners(IEventBus modBus) {
		super.registerModEventListeners(modBus);
		ClientEventHandler.registerModEventListeners(modBus);
	}

	@Override
	public void registerNeoForgeEventListeners(IEventBus neoForgeBus) {
		super.registerNeoForgeEventListeners(neoForgeBus);
		ClientEventHandler.registerNeoForgeEventListeners(neoForgeBus);
	}

}
