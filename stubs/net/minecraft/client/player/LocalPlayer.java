// Stand-in for the host type net.minecraft.client.player.LocalPlayer (Minecraft 1.21 / NeoForge): the player this client controls; closing its container also closes the screen.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    protected final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel clientLevel, GameProfile gameProfile) {
        super(clientLevel, gameProfile);
        this.minecraft = minecraft;
    }

    @Override
    public void closeContainer() {
        // Minecraft first tells the server it closed.
        this.clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        super.closeContainer();
        this.minecraft.setScreen(null);
    }
}
