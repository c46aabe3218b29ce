package com.pritedex.oldguns.common.item;

import com.pritedex.oldguns.common.container.MagContainer;
import com.pritedex.oldguns.config.MagProperties;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A magazine. Its rounds are the stack's BULLETS component, of its bullet type, up to the capacity its
 * MagProperties set. Using it opens its container for the magazine in that hand, titled with the
 * magazine's name.
 */
public class MagItem extends Item {
    private final BulletType bulletType;
    private final MagProperties magProperties;

    public MagItem(Properties properties, BulletType bulletType, MagProperties magProperties) {
        super(properties);
        this.bulletType = bulletType;
        this.magProperties = magProperties;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide) {
            // The hand is written into the open packet so the client builds its MagContainer for
            // the same hand.
            player.openMenu(new SimpleMenuProvider((windowId, inv, p) -> new MagContainer(windowId, inv, hand), stack.getHoverName()), buf -> buf.writeEnum(hand));
        }
        // SUCCESS on the client swings the arm; the server gets CONSUME.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    public BulletType getBulletType() {
        return bulletType;
    }

    public int getCapacity() {
        // Read from the config on each call, since the server config is loaded per world.
        return magProperties.bullets.get();
    }

    public enum BulletType {
        SMALL, MEDIUM, BIG, SHOTGUN
    }
}
