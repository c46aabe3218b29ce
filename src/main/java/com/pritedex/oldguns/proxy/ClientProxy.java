package com.pritedex.oldguns.proxy;

import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;

import net.neoforged.bus.api.IEventBus;

/**
 * Client side: both buses are handed to ClientEventHandler, which keeps client listener
 * registration in one place.
 */
public class ClientProxy implements IProxy {

	@Override
	public void registerModEventListeners(IEventBus modBus) {
		ClientEventHandler.registerModEventListeners(modBus);
	}

	@Override
	public void registerNeoForgeEventListeners(IEventBus neoForgeBus) {
		ClientEventHandler.registerNeoForgeEventListeners(neoForgeBus);
	}

}
