// Stand-in for the host type net.minecraft.server.level.ServerPlayer (Minecraft 1.21 / NeoForge): the server's player (no connection here), with the host's block-break and use actions.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.jetbrains.annotations.Nullable;

import java.util.OptionalInt;
import java.util.function.Consumer;

public class ServerPlayer extends Player {
    /** Set by the host: opens the client half of a menu the server opened (the game sends a packet for it). */
    @Nullable
    public static MenuOpener menuOpener;
    public final MinecraftServer server;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
        super(level, BlockPos.ZERO, 0.0F, gameProfile);
        this.server = server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        return openMenu(provider, buf -> {});
    }

    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess());
        extraDataWriter.accept(extraData);
        // The game would also set up the menu's slot listener and post NeoForge's
        // PlayerContainerEvent.Open here; this stub only prints and calls the hook.
        containerMenu = menu;
        System.out.println("[menu] " + getScoreboardName() + " opened " + BuiltInRegistries.MENU.getKey(menu.getType()) + " \"" + provider.getDisplayName().getString() + "\"");
        if (menuOpener != null) menuOpener.open(this, menu, provider.getDisplayName(), extraData);
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        super.closeContainer();
    }

    /** Left-click on a block: posts PlayerEvent.BreakSpeed; the block breaks (at once) unless a listener cancels. */
    public boolean startDestroyBlock(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        if (state.isAir()) return false;
        // The event starts at speed 1.0 whatever the held tool, where the game passes the tool's
        // dig speed and breaks through ServerPlayerGameMode over time.
        PlayerEvent.BreakSpeed event = NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(this, state, 1.0F, pos));
        if (event.isCanceled() || event.getNewSpeed() <= 0.0F) {
            System.out.println("[break] " + state.getBlock() + " at " + pos.toShortString() + " cancelled");
            return false;
        }
        level().destroyBlock(pos, true);
        System.out.println("[break] " + state.getBlock() + " at " + pos.toShortString());
        return true;
    }

    /** Right-click with the item in the hand (on nothing). */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty()) return InteractionResult.PASS;
        // Skips the game's cooldown, game-mode and RightClickItem event checks.
        InteractionResultHolder<ItemStack> result = stack.use(level(), this, hand);
        ItemStack left = result.getObject();
        if (left != stack) setItemInHand(hand, left.isEmpty() ? ItemStack.EMPTY : left);
        return result.getResult();
    }

    /** Right-click on a block: the block's own use (unless sneaking with an item), then the held item's useOn. */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hitResult) {
        ItemStack stack = getItemInHand(hand);
        // Skips the RightClickBlock event and the block's item-aware useItemOn, and judges
        // sneaking by this hand only, where the game checks both hands.
        if (!isShiftKeyDown() || stack.isEmpty()) {
            InteractionResult result = level().getBlockState(hitResult.getBlockPos()).useWithoutItem(level(), this, hitResult);
            if (result.consumesAction()) return result;
        }
        if (stack.isEmpty()) return InteractionResult.PASS;
        return stack.getItem().useOn(new UseOnContext(this, hand, hitResult));
    }

    public interface MenuOpener {
        void open(ServerPlayer player, AbstractContainerMenu menu, Component title, RegistryFriendlyByteBuf extraData);
    }
}
