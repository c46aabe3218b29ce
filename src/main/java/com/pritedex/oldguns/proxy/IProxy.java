package com.pritedex.oldguns.proxy;

import net.neoforged.bus.api.IEventBus;

/**
 * Implemented by ClientProxy and ServerProxy, so each side registers only its own listeners.
 */
public interface IProxy {

	/**
	 * Register mod event listeners for your handlers here
	 */
	void registerModEventListeners(final IEventBus modBus);

	/**
	 * Register neoforge event listeners for your handlers here
	 */
	void registerNeoForgeEventListeners(final IEventBus neoForgeBus);
}
