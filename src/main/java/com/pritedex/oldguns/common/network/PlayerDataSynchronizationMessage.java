/*
 * Relays one player's gun model, pose and animation state to another player's client, so that
 * client can show the first player's gun animating. A client builds this message with the UUID of
 * the player who asked for the data and sends it to the server. onServerReceived finds that
 * player, replaces requesterUUID with the sender's UUID and forwards the message to the asker.
 * onClientReceived then files the state under that UUID: it picks a model, sets the pose, chooses
 * the animation by index and finally aligns the animator's tick.
 */
package com.pritedex.oldguns.common.network;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.RepetitiveAnimation;
import com.pritedex.oldguns.client.handler.ClientHandler;
import com.pritedex.oldguns.client.handler.PlayerData;
import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;
import com.pritedex.oldguns.client.handler.handlers.JgModelsHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;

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
 * A message to synchronize the known player data between server and client;
 * transmits e.g. the current pose and animation of a player to the server,
 * which then forwards this data to the player who requested it.
 */
public class PlayerDataSynchronizationMessage extends AbstractPacket {
    public static final CustomPacketPayload.Type<PlayerDataSynchronizationMessage> TYPE = new CustomPacketPayload.Type<>(OldGuns.prefix("player_data_synchronization"));
    public static final StreamCodec<RegistryFriendlyByteBuf, PlayerDataSynchronizationMessage> CODEC = StreamCodec.ofMember(
            (msg, buf) -> msg.toBytes(buf),
            PlayerDataSynchronizationMessage::new
    );

    /**
     * Before the server hop, the player who asked for the data; after it, the player whose state
     * this is.
     */
    public UUID requesterUUID;
    /**
     * Registry id of the sender's main-hand item, used on the receiving client as the key into
     * JgModelsHandler.
     */
    public String itemId;

    public String pose;
    /**
     * Position of the current animation in the model's animation list, as given by
     * getAnimationIndex.
     */
    public int animationIndex;
    /**
     * Repeat count for a RepetitiveAnimation; the sending client puts -1 here when the animation
     * is not repetitive.
     */
    public int animationCycles;
    /**
     * Animator tick at send time, cut to an int by the sender.
     */
    public int animationTick;

    public PlayerDataSynchronizationMessage(UUID requesterUUID, String itemId, String pose, int animationIndex, int animationCycles, int animationTick) {
        this.requesterUUID = requesterUUID;
        this.itemId = itemId;
        this.pose = pose;
        this.animationIndex = animationIndex;
        this.animationCycles = animationCycles;
        this.animationTick = animationTick;
    }

    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
        // Written in the order the buffer constructor reads: UUID, two strings, three ints.
        buf.writeUUID(requesterUUID);
        buf.writeUtf(itemId, 32727);
        buf.writeUtf(pose, 32727);

        buf.writeInt(animationIndex);
        buf.writeInt(animationCycles);
        buf.writeInt(animationTick);
    }

    public PlayerDataSynchronizationMessage(FriendlyByteBuf buf) {
        this(buf.readUUID(), buf.readUtf(), buf.readUtf(), buf.readInt(), buf.readInt(), buf.readInt());
    }

    @Override
    public void onClientReceived(Minecraft minecraft, IPayloadContext ctx, Player player) {
        ctx.enqueueWork(() -> {
            PlayerData playerData = ClientHandler.getPlayerData(requesterUUID);

            // For another player, a model is fetched by item id and flagged as emulated; for the
            // local player, the model this client already uses is kept.
            if (!Minecraft.getInstance().player.getUUID().equals(requesterUUID)) {
                JgModel<?> model = JgModelsHandler.get(itemId).get();
                model.setIsEmulatedModel(true);
                playerData.setModel(model);
            } else {
                playerData.setModel(ClientEventHandler.getClientHandler().getModel());
            }

            // The pose string is parsed back into a ResourceLocation and resolved through the
            // client's pose lookup.
            playerData.setPose(ClientEventHandler.getClientHandler().getPlayerPoses().getPlayerPose(ResourceLocation.parse(pose)));

            // Animation overrides
            Animation anim = playerData.getModel().getAnimationByIndex(animationIndex);

            // Cycles are applied and build() is rerun before playing, so a repeating animation
            // matches the sender's repeat count; the local player's own animator is left running
            // as it is.
            if (anim instanceof RepetitiveAnimation repetitiveAnimation) {
                if (!requesterUUID.equals(Minecraft.getInstance().player.getUUID())) {
                    repetitiveAnimation.setCycles(animationCycles);
                    repetitiveAnimation.build();

                    playerData.getModel().getAnimator().setAnimation(repetitiveAnimation);
                    playerData.getModel().getAnimator().play();
                }

                playerData.setAnimation(repetitiveAnimation);
            } else {
                playerData.setAnimation(anim);

                // The animator is restarted only for other players, whose state is being mirrored.
                if (!requesterUUID.equals(Minecraft.getInstance().player.getUUID())) {
                    playerData.getModel().getAnimator().setAnimation(anim);
                    playerData.getModel().getAnimator().play();
                }
            }

            // Sync animation tick
            playerData.getModel().getAnimator().setTick(animationTick);
        });
    }

    @Override
    public void onServerReceived(MinecraftServer minecraftServer, IPayloadContext ctx, ServerPlayer player) {
        ctx.enqueueWork(() -> {
            // At this point requesterUUID still names the player who asked, so the reply target is
            // looked up in the sender's level.
            ServerPlayer toPlayer = (ServerPlayer) player.level().getPlayerByUUID(requesterUUID);
            // This must come after the lookup above, since it overwrites the only record of who
            // asked.
            requesterUUID = player.getUUID(); // the tracker's client files the state under the tracked player, the sender
            Networking.sendToPlayerClient(this, toPlayer);
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
