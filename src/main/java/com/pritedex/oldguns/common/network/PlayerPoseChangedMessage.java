package com.pritedex.oldguns.common.network;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.client.handler.ClientHandler;
import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;
import com.pritedex.oldguns.registries.AttachmentRegistries;
import com.pritedex.oldguns.server.JgPlayerData;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * This class is responsible for handling player pose changes.
 */
public class PlayerPoseChangedMessage extends AbstractPacket {
    public static final CustomPacketPayload.Type<PlayerPoseChangedMessage> TYPE = new CustomPacketPayload.Type<>(OldGuns.prefix("player_pose_changed"));
    public static final StreamCodec<RegistryFriendlyByteBuf, PlayerPoseChangedMessage> CODEC = StreamCodec.ofMember(
            (msg, buf) -> msg.toBytes(buf),
            PlayerPoseChangedMessage::new
    );

    /**
     * UUID of the player whose pose changed; the server forwards the message unchanged, so
     * receiving clients file the pose under this UUID.
     */
    public UUID playerUUID;
    public String pose;

    public PlayerPoseChangedMessage(UUID uuid, String pose) {
        this.playerUUID = uuid;
        this.pose = pose;
    }

    public PlayerPoseChangedMessage(FriendlyByteBuf buf) {
        // Reads must stay in write order: UUID first, then pose.
        this(buf.readUUID(), buf.readUtf());
    }

    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
        buf.writeUUID(playerUUID);
        // Written with the default string limit, matching the readUtf() call on the other side.
        buf.writeUtf(pose);
    }

    @Override
    public void onClientReceived(Minecraft minecraft, IPayloadContext ctx, Player player) {
        ctx.enqueueWork(() -> {
            // The pose string must parse as a resource location; a malformed one throws inside the
            // queued work.
            ClientHandler.getPlayerData(this.playerUUID).setPose(ClientEventHandler.getClientHandler().getPlayerPoses().getPlayerPose(ResourceLocation.parse(this.pose)));
        });
    }

    @Override
    public void onServerReceived(MinecraftServer minecraftServer, IPayloadContext ctx, ServerPlayer player) {
        // When we receive this data, call a method in the JgPlayerData class for this particular player and set its value of pose for the server side record too
        // Then also act as a router sending the data to all players around you
        ctx.enqueueWork(() -> {
            // The server keeps the pose as the raw string without parsing it.
            JgPlayerData playerData = player.getData(AttachmentRegistries.PLAYER_DATA_ATTACHMENT.get());

            // Set data in the class for the player
            playerData.setPose(this.pose);
            // The changed object is written back into the attachment instead of relying only on
            // mutating the returned instance.
            player.setData(AttachmentRegistries.PLAYER_DATA_ATTACHMENT.get(), playerData);

            // Send it to the other players around
            Networking.sendToPlayersInChunk(this, player.chunkPosition(), player);
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
