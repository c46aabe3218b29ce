package com.pritedex.oldguns.client.animation.gui.widget;

import com.pritedex.oldguns.client.animation.gui.NewAnimationGui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Base of the editor's widgets: a widget with no message that knows its NewAnimationGui. The widgets
 * of the open screen are ticked after each client tick.
 */
public abstract class Widget extends AbstractWidget {

    static {
        // Registered once, when the first editor widget is made.
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, e -> tickWidgets(Minecraft.getInstance().screen));
    }

    /**
     * The editor screen this widget belongs to, fixed at construction.
     */
    protected NewAnimationGui parent;

    public Widget(NewAnimationGui parent, int x, int y, int w, int h) {
        super(x, y, w, h, Component.empty());
        this.parent = parent;
    }

    /**
     * Called once per client tick while this widget is a direct child of the open screen; there is
     * no per-frame call.
     */
    public abstract void tick();

    public NewAnimationGui getParent() {
        return parent;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {

    }

    /**
     * screen is null when no screen is open. Any screen's children are checked, not only the
     * editor's, and widgets nested inside other widgets are never reached.
     */
    private static void tickWidgets(Screen screen) {
        if (screen != null) {
            for (GuiEventListener child : screen.children()) {
                if (child instanceof Widget widget) {
                    widget.tick();
                }
            }
        }
    }
}
