// Stand-in for the host type net.neoforged.neoforge.client.event.RenderFrameEvent (Minecraft 1.21 / NeoForge): posted on the game bus before (Pre) and after (Post) each rendered frame.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.DeltaTracker;
import net.neoforged.bus.api.Event;

public abstract class RenderFrameEvent extends Event {
    /**
     * DeltaTracker dropped; NeoForge returns it from getPartialTick.
     */
    protected RenderFrameEvent(DeltaTracker partialTick) {
    }

    public static class Pre extends RenderFrameEvent {
        public Pre(DeltaTracker partialTick) {
            super(partialTick);
        }
    }

    public static class Post extends RenderFrameEvent {
        public Post(DeltaTracker partialTick) {
            super(partialTick);
        }
    }
}
