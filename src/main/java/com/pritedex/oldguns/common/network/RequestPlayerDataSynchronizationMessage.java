package com.pritedex.oldguns.common.network;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.RepetitiveAnimation;
import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks a client to send its current pose, held item and animation state back to the server for the requesting player.
 */
public class RequestPlayerDataSynchronizationMessage extends AbstractPacket {
    public static final CustomPacketPayload.Type<RequestPlayerDataSynchronizationMessage> TYPE = new CustomPacketPayload.Type<>(OldGuns.prefix("request_player_data_synchronization"));
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestPlayerDataSynchronizationMessage> CODEC = StreamCodec.ofMember(
            (msg, buf) -> msg.toBytes(buf),
            RequestPlayerDataSynchronizationMessage::new
    );

    /**
     * The player who wants this client's state; it is passed on unchanged so the server knows
     * where to forward the reply.
     */
    public UUID requesterUUID;
    public boolean sentFromServerToClient;

    public RequestPlayerDataSynchronizationMessage(UUID requesterUUID) {
        this.requesterUUID = requesterUUID;
    }

    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
        buf.writeUUID(this.requesterUUID);
    }

    public RequestPlayerDataSynchronizationMessage(FriendlyByteBuf buf) {
        this(buf.readUUID());
    }

    @Override
    public void onClientReceived(Minecraft minecraft, IPayloadContext ctx, Player player) {
        // Collect this client's current state and send it to the server for the requester
        Minecraft mc = Minecraft.getInstance();

        // Get pose
        String pose = ClientEventHandler.getClientHandler().getCurrentPose().getLoc().toString();
        // Get itemId
        String itemId = BuiltInRegistries.ITEM.getKey(mc.player.getMainHandItem().getItem()).toString();

        // Get model and animation data
        JgModel<?> model = ClientEventHandler.getClientHandler().getModel();
        if (model == null) return; // a gun with no model has no pose or animation to share
        Animation currentAnimation = model.getAnimator().getAnimation();
        // The animation is sent as an index into the model's list; the receiving client resolves
        // it against its own model for the same item.
        int animationIndex = model.getAnimationIndex(currentAnimation);
        int cycles = -1; // No need to set cycles if it's not recognized as repetitive animation
        if (currentAnimation instanceof RepetitiveAnimation repetitiveAnimation) {
            // The receiver applies this count only if its own animation at the same index is also
            // repetitive.
            cycles = repetitiveAnimation.getCycles();
        }
        // The animator's tick goes over the wire as an int, so any finer part is dropped.
        int animationTick = (int) model.getAnimator().getTick();

        // The server replaces requesterUUID with this client's UUID before forwarding, so the
        // requester files the state under this player.
        Networking.sendToServer(new PlayerDataSynchronizationMessage(requesterUUID, itemId, pose, animationIndex, cycles, animationTick));
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
