package com.pritedex.oldguns.client.handler.handlers.handlerparts;

/**
 * Holds the muzzle flash state that the gun models draw from.
 */
public class MuzzleFlashHandler {
}
