package com.pritedex.oldguns.client.handler.handlers.handlerparts;

/**
 * Holds how long the hitmarker still shows; it is shown while the time is above zero.
 */
public class HitmarkerHandler {

    public int hitmarkerTime;
}
