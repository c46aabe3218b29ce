// Stand-in for the host type net.minecraft.server.MinecraftServer (Minecraft 1.21 / NeoForge): the integrated server: its overworld, players and task queue.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

import java.util.ArrayDeque;
import java.util.Queue;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int tickCount;

    public MinecraftServer() {
        RegistryDataLoader.load(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
        this.overworld = new ServerLevel(this);
        this.playerList = new PlayerList(this);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public RegistryAccess registryAccess() {
        return overworld.registryAccess();
    }

    /** Queues the task; it runs at the start of the next tickServer(). */
    public void execute(Runnable task) {
        // Always queued here; the game's server runs the task at once when called on its own
        // thread.
        tasks.add(task);
    }

    /** One server tick: runs the queued tasks, then ticks the overworld. */
    public void tickServer() {
        int queued = tasks.size();
        for (int i = 0; i < queued && !tasks.isEmpty(); i++) tasks.poll().run();
        overworld.tick();
        tickCount++;
    }

    /**
     * Slot sync: copies each of the server player's stacks onto the client's player of the same UUID (never back),
     * and the open menu's slots and carried stack onto the client's menu of the same id.
     */
    public void syncInventoryTo(Player client) {
        ServerPlayer player = playerList.getPlayer(client.getUUID());
        if (player == null) return;
        Inventory from = player.getInventory();
        Inventory to = client.getInventory();
        for (int i = 0; i < from.getContainerSize(); i++) to.setItem(i, from.getItem(i).copy());
        AbstractContainerMenu menu = player.containerMenu, clientMenu = client.containerMenu;
        if (menu == null || clientMenu == null || menu.containerId != clientMenu.containerId) return;
        for (int i = 0; i < menu.slots.size(); i++) {
            Slot slot = clientMenu.slots.get(i);
            slot.container.setItem(slot.getContainerSlot(), menu.slots.get(i).getItem().copy());
        }
        clientMenu.setCarried(menu.getCarried().copy());
    }
}
