// Stand-in for the host type net.minecraft.client.player.AbstractClientPlayer (Minecraft 1.21 / NeoForge): a player as the client sees it; its field-of-view modifier goes through ComputeFovModifierEvent.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel clientLevel, GameProfile gameProfile) {
        super(clientLevel, BlockPos.ZERO, 0.0F, gameProfile);
    }

    public float getFieldOfViewModifier() {
        float modifier = 1.0F;
        // Minecraft uses movement speed, flying and bow draw instead.
        if (this.isSprinting()) {
            modifier *= 1.15F;
        }
        return NeoForge.EVENT_BUS.post(new ComputeFovModifierEvent(this, modifier)).getNewFovModifier();
    }
}
