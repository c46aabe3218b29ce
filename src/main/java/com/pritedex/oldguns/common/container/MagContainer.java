package com.pritedex.oldguns.common.container;

import com.pritedex.oldguns.common.item.MagItem;
import com.pritedex.oldguns.registries.ContainerRegistries;
import com.pritedex.oldguns.utils.NBTUtils;
import com.pritedex.oldguns.utils.ReloadUnloadUtils;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A magazine's menu: the player inventory and, beside the title, one slot for the magazine's bullet
 * type. Rounds put there go into the magazine up to its capacity; the rest stay in the slot and go
 * back to the player when the menu closes.
 */
public class MagContainer extends PlayerInventoryContainer {
    private final SimpleContainer bullets = new SimpleContainer(1);
    private final ItemStack mag;
    private final MagItem magItem;

    public MagContainer(int windowId, Inventory inv, InteractionHand hand) {
        super(ContainerRegistries.MAG_CONTAINER.get(), windowId, inv);
        // The menu works on the stack that was in that hand when it opened.
        this.mag = inv.player.getItemInHand(hand);
        this.magItem = (MagItem) mag.getItem();
        // The bullet slot sits at x 44, y 22, beside the title.
        addSlot(new Slot(bullets, 0, 44, 22) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(ReloadUnloadUtils.getBulletForType(magItem.getBulletType()));
            }

            @Override
            public void setChanged() {
                super.setChanged();
                // Every change to the slot fills the mag at once, so rounds left there are only
                // those beyond capacity.
                loadBullets();
            }
        });
    }

    private void loadBullets() {
        ItemStack rounds = bullets.getItem(0);
        // Example: capacity 30, 25 loaded, 8 in the slot: 5 are loaded and 3 stay. A full mag
        // gives 0 and nothing moves.
        int loaded = Math.min(rounds.getCount(), magItem.getCapacity() - NBTUtils.getBullets(mag));
        if (loaded > 0) {
            NBTUtils.setBullets(mag, NBTUtils.getBullets(mag) + loaded);
            rounds.shrink(loaded);
        }
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Rounds still in the slot go back to the player, or are dropped, so closing loses none.
        clearContainer(player, bullets);
    }
}
