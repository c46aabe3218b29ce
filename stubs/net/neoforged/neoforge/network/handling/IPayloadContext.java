// Stand-in for the host type net.neoforged.neoforge.network.handling.IPayloadContext (Minecraft 1.21 / NeoForge): what a payload handler knows: the receiving player, the direction, and the receiving side's task queue.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /**
     * The ServerPlayer who sent it (serverbound) or the client's own player (clientbound).
     */
    Player player();

    PacketFlow flow();

    /**
     * Runs the work on the receiving side's main thread, at its next tick.
     */
    CompletableFuture<Void> enqueueWork(Runnable task);

    /**
     * Sends a payload back the way this one came.
     */
    void reply(CustomPacketPayload payload);
}
