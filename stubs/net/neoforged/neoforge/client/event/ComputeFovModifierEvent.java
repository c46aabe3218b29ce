// Stand-in for the host type net.neoforged.neoforge.client.event.ComputeFovModifierEvent (Minecraft 1.21 / NeoForge): game-bus event that lets listeners change the player's field-of-view modifier.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class ComputeFovModifierEvent extends Event {
    private float newFovModifier;

    /**
     * Player dropped; NeoForge keeps it for getPlayer.
     */
    public ComputeFovModifierEvent(Player player, float fovModifier) {
        this.newFovModifier = fovModifier;
    }

    public float getNewFovModifier() {
        return newFovModifier;
    }
}
