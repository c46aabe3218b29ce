// Stand-in for the host type net.minecraft.client.KeyboardHandler (Minecraft 1.21 / NeoForge): key and character input (to the open screen or to key mappings, then InputEvent.Key) and an in-memory clipboard.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

public class KeyboardHandler {
    private final Minecraft minecraft;
    private String clipboard = "";

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void keyPress(long window, int key, int scanCode, int action, int modifiers) {
        InputConstants.setKeyDown(key, action != InputConstants.RELEASE);
        Screen screen = minecraft.screen;
        if (screen != null) {
            if (action == InputConstants.PRESS || action == InputConstants.REPEAT) {
                screen.keyPressed(key, scanCode, modifiers);
            } else if (action == InputConstants.RELEASE) {
                screen.keyReleased(key, scanCode, modifiers);
            }
        } else {
            InputConstants.Key k = InputConstants.getKey(key, scanCode);
            if (action == InputConstants.RELEASE) {
                KeyMapping.set(k, false);
            } else {
                KeyMapping.set(k, true);
                KeyMapping.click(k);
            }
        }
        NeoForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }

    public void charTyped(long window, int codePoint, int modifiers) {
        Screen screen = minecraft.screen;
        // A code point outside the BMP is dropped here. The game passes it to the screen as its
        // two surrogate chars.
        if (screen != null && Character.isBmpCodePoint(codePoint)) {
            screen.charTyped((char) codePoint, modifiers);
        }
    }

    public String getClipboard() {
        return clipboard;
    }

    public void setClipboard(String value) {
        this.clipboard = value;
    }
}
