// Stand-in for the host type net.neoforged.neoforge.server.ServerLifecycleHooks (Minecraft 1.21 / NeoForge): the running server, set by the host.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class ServerLifecycleHooks {
    @Nullable
    private static MinecraftServer currentServer;

    @Nullable
    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /** The host's hook (the game sets it as the server starts and stops). */
    public static void setCurrentServer(@Nullable MinecraftServer server) {
        currentServer = server;
    }
}
