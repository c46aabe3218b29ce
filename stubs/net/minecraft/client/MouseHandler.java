// Stand-in for the host type net.minecraft.client.MouseHandler (Minecraft 1.21 / NeoForge): cursor position in window pixels, buttons (InputEvent.MouseButton.Pre/Post around key mappings or the open screen), moves, drags and scrolling.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

public class MouseHandler {
    private final Minecraft minecraft;
    private double xpos;
    private double ypos;
    private boolean isLeftPressed;
    private boolean isMiddlePressed;
    private boolean isRightPressed;
    private int activeButton = -1;
    private boolean mouseGrabbed = true;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void onPress(long window, int button, int action, int modifiers) {
        boolean down = action == InputConstants.PRESS;
        if (NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action, modifiers)).isCanceled()) {
            return;
        }
        if (down) {
            activeButton = button;
        } else if (activeButton == button) {
            activeButton = -1;
        }
        if (button == InputConstants.MOUSE_BUTTON_LEFT) {
            isLeftPressed = down;
        } else if (button == InputConstants.MOUSE_BUTTON_MIDDLE) {
            isMiddlePressed = down;
        } else if (button == InputConstants.MOUSE_BUTTON_RIGHT) {
            isRightPressed = down;
        }
        Screen screen = minecraft.screen;
        if (screen != null) {
            double mx = guiX();
            double my = guiY();
            if (down) {
                screen.mouseClicked(mx, my, button);
            } else {
                screen.mouseReleased(mx, my, button);
            }
        } else {
            InputConstants.Key key = InputConstants.Type.MOUSE.getOrCreate(button);
            KeyMapping.set(key, down);
            if (down) {
                KeyMapping.click(key);
            }
        }
        NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, action, modifiers));
    }

    /**
     * The window argument is ignored and no movement builds up to turn the camera here. The real
     * handler drops events from other windows and turns the player while the mouse is grabbed.
     */
    public void onMove(long window, double x, double y) {
        double oldX = guiX();
        double oldY = guiY();
        this.xpos = x;
        this.ypos = y;
        Screen screen = minecraft.screen;
        if (screen != null) {
            double mx = guiX();
            double my = guiY();
            screen.mouseMoved(mx, my);
            if (activeButton != -1) {
                screen.mouseDragged(mx, my, activeButton, mx - oldX, my - oldY);
            }
        }
    }

    /**
     * With no screen open, a scroll only posts the event here. The real handler then changes the
     * selected hotbar slot unless the event is canceled.
     */
    public void onScroll(long window, double xOffset, double yOffset) {
        Screen screen = minecraft.screen;
        double mx = guiX();
        double my = guiY();
        if (screen != null) {
            screen.mouseScrolled(mx, my, xOffset, yOffset);
        } else {
            NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(xOffset, yOffset, isLeftPressed, isMiddlePressed, isRightPressed, mx, my));
        }
    }

    private double guiX() {
        return xpos * minecraft.getWindow().getGuiScaledWidth() / minecraft.getWindow().getScreenWidth();
    }

    private double guiY() {
        return ypos * minecraft.getWindow().getGuiScaledHeight() / minecraft.getWindow().getScreenHeight();
    }

    public double xpos() {
        return xpos;
    }

    public double ypos() {
        return ypos;
    }

    public void grabMouse() {
        mouseGrabbed = true;
    }

    public void releaseMouse() {
        mouseGrabbed = false;
    }
}
