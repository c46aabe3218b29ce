// Stand-in for the host type net.neoforged.neoforge.network.registration.NetworkRegistry (Minecraft 1.21 / NeoForge): the registered payloads and their routing: each payload is encoded through its codec, decoded again, printed as a [net] line, and handed to the receiving side's handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * The client is the one in this process (Minecraft.getInstance()). The ServerPlayer with the same UUID as its
 * player is the local one; a payload to any other ServerPlayer goes to a remote client with no mod code, so it
 * is only decoded and printed. A handler runs as the payload arrives; its enqueueWork queues the work on the
 * receiving side (MinecraftServer.execute / Minecraft.execute), which runs it at that side's next tick.
 */
public class NetworkRegistry {
    private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new LinkedHashMap<>();

    public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, boolean toServer,
            boolean toClient, String version) {
    }

    static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, boolean toServer,
            boolean toClient, String version) {
        if (PAYLOADS.containsKey(type.id())) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
        PAYLOADS.put(type.id(), new Registration<>(type, codec, handler, toServer, toClient, version));
    }

    /**
     * Every registered payload by id, in registration order.
     */
    public static Map<ResourceLocation, Registration<?>> getPayloads() {
        return Collections.unmodifiableMap(PAYLOADS);
    }

    private static Registration<?> registration(CustomPacketPayload payload, PacketFlow flow) {
        Registration<?> registration = PAYLOADS.get(payload.type().id());
        if (registration == null) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered");
        }
        if (flow == PacketFlow.SERVERBOUND ? !registration.toServer() : !registration.toClient()) {
            throw new IllegalStateException("Payload " + payload.type().id() + " may not be sent "
                    + (flow == PacketFlow.SERVERBOUND ? "to the server" : "to a client"));
        }
        return registration;
    }

    /**
     * Encodes the payload into bytes and decodes a new payload from them, as the wire does.
     */
    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> T roundTrip(Registration<T> registration, CustomPacketPayload payload,
            RegistryAccess registryAccess) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess);
        ((StreamCodec<RegistryFriendlyByteBuf, T>) registration.codec()).encode(buf, (T) payload);
        T received = ((StreamCodec<RegistryFriendlyByteBuf, T>) registration.codec()).decode(buf);
        if (buf.isReadable()) {
            throw new IllegalStateException("Payload " + registration.type().id() + " left " + buf.readableBytes()
                    + " bytes unread");
        }
        return received;
    }

    /**
     * Holds only the built-in registries; on a real connection the buffer carries the server's
     * full registry access, data-driven registries included.
     */
    private static RegistryAccess registryAccess() {
        return RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        Registration<?> registration = registration(payload, PacketFlow.SERVERBOUND);
        Minecraft minecraft = Minecraft.getInstance();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (minecraft == null || minecraft.player == null || server == null) {
            throw new IllegalStateException("Cannot send " + payload.type().id() + " to the server: not connected");
        }
        ServerPlayer sender = server.getPlayerList().getPlayer(minecraft.player.getUUID());
        if (sender == null) throw new IllegalStateException("The server has no player for the client");
        CustomPacketPayload received = roundTrip(registration, payload, registryAccess());
        System.out.println("[net] client -> server: " + describe(received));
        handle(registration, received, new Context(sender, PacketFlow.SERVERBOUND, server::execute));
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Registration<?> registration = registration(payload, PacketFlow.CLIENTBOUND);
        CustomPacketPayload received = roundTrip(registration, payload, registryAccess());
        System.out.println("[net] server -> " + player.getName().getString() + ": " + describe(received));
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null && minecraft.player != null && minecraft.player.getUUID().equals(player.getUUID())) {
            handle(registration, received, new Context(minecraft.player, PacketFlow.CLIENTBOUND, minecraft::execute));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void handle(Registration<T> registration, CustomPacketPayload payload,
            IPayloadContext context) {
        registration.handler().handle((T) payload, context);
    }

    /**
     * "modid:name {field=..., other=...}": the payload's id and its instance fields.
     */
    public static String describe(CustomPacketPayload payload) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = payload.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) own.add(f);
            }
            fields.addAll(0, own);
        }
        StringBuilder sb = new StringBuilder(payload.type().id().toString()).append(" {");
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            if (i > 0) sb.append(", ");
            Object value;
            try {
                f.setAccessible(true);
                value = f.get(payload);
            } catch (ReflectiveOperationException | RuntimeException e) {
                value = "?";
            }
            sb.append(f.getName()).append('=').append(value instanceof int[] ints ? Arrays.toString(ints) : value instanceof Object[] array ? Arrays.deepToString(array) : value);
        }
        return sb.append('}').toString();
    }

    private record Context(Player player, PacketFlow flow, Consumer<Runnable> executor) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            CompletableFuture<Void> future = new CompletableFuture<>();
            executor.accept(() -> {
                try {
                    task.run();
                    future.complete(null);
                } catch (RuntimeException | Error e) {
                    future.completeExceptionally(e);
                    throw e;
                }
            });
            return future;
        }

        @Override
        public void reply(CustomPacketPayload payload) {
            if (flow == PacketFlow.SERVERBOUND) sendToPlayer((ServerPlayer) player, payload);
            else sendToServer(payload);
        }
    }
}
