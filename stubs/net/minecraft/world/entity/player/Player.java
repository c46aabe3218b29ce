// Stand-in for the host type net.minecraft.world.entity.player.Player (Minecraft 1.21 / NeoForge): a player with a profile, an inventory and the open menu.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

import java.util.OptionalInt;
import java.util.function.Consumer;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
        moveTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, yRot, 0.0F);
    }

    public GameProfile getGameProfile() { return gameProfile; }

    public Inventory getInventory() { return inventory; }

    @Override
    public Component getName() { return Component.literal(gameProfile.getName()); }

    public String getScoreboardName() { return gameProfile.getName(); }

    /**
     * The host's eye height follows the pose, giving 0.4 when swimming or gliding; this stub knows
     * only crouching and standing.
     */
    @Override
    public float getEyeHeight() { return isCrouching() ? 1.27F : 1.62F; }

    @Override
    public ItemStack getMainHandItem() { return inventory.getSelected(); }

    @Override
    public ItemStack getOffhandItem() { return inventory.offhand.get(0); }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }

    /** A player is not removed when it dies here; it stays at zero health. */
    @Override
    public void die(DamageSource source) {
        // This stub only prints a line, while the host runs LivingEntity's death handling, which
        // also drops the player's loot.
        System.out.println("[death] " + getScoreboardName());
    }

    /** The vanilla attack of an entity: a 1-point player attack. */
    public void attack(Entity target) {
        // The host's damage comes from the attack-damage attribute, enchantments, critical hits
        // and attack cooldown; this stub always deals 1 point.
        target.hurt(level().damageSources().playerAttack(this), 1.0F);
    }

    /** Throws the stack in front of the player as an item entity (spawned on the server). */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        ItemEntity entity = new ItemEntity(level(), getX(), getEyeY() - 0.3D, getZ(), stack);
        Vec3 look = getLookAngle();
        entity.setDeltaMovement(look.x * 0.3D, look.y * 0.3D + 0.1D, look.z * 0.3D);
        if (!level().isClientSide) {
            level().addFreshEntity(entity);
            System.out.println("[drop] " + getScoreboardName() + " dropped " + stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
        }
        return entity;
    }

    /** Opens a menu; only the server's player does (ServerPlayer). */
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        return OptionalInt.empty();
    }

    public OptionalInt openMenu(@Nullable MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        return OptionalInt.empty();
    }

    /**
     * The host sets containerMenu back to the player's own inventory menu rather than null.
     */
    public void closeContainer() {
        containerMenu = null;
    }
}
