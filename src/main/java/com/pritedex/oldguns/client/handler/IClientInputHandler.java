package com.pritedex.oldguns.client.handler;

import net.neoforged.neoforge.client.event.InputEvent;

/**
 * A custom handler that takes the mouse buttons and keys passed on by ClientEventHandler.
 */
public interface IClientInputHandler {

    /**
     * Called for every mouse button event while a player exists, before vanilla handles it.
     */
    void handleMouse(InputEvent.MouseButton e);

    void handleKeyboard(InputEvent.Key e);
}
