// Stand-in for the host type net.minecraft.client.multiplayer.MultiPlayerGameMode (Minecraft 1.21 / NeoForge): the client's requests to the server for attacking, breaking, using and menu clicks. There is no connection here: the host that plays the integrated server subclasses it and carries each request out on its server objects; this base sends nothing and answers PASS.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    public MultiPlayerGameMode(Minecraft minecraft) {
    }

    public void attack(Player player, Entity target) {
    }

    public boolean startDestroyBlock(BlockPos pos, Direction face) {
        return false;
    }

    public InteractionResult interact(Player player, Entity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult result) {
        return InteractionResult.PASS;
    }

    public InteractionResult useItem(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int mouseButton, ClickType clickType, Player player) {
    }
}
