// Stand-in for the host type net.minecraft.world.inventory.AbstractContainerMenu (Minecraft 1.21 / NeoForge): the slots of an open container and the stack carried on the cursor.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    @Nullable
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public abstract boolean stillValid(Player player);

    public abstract ItemStack quickMoveStack(Player player, int index);

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    /**
     * A click on a slot, as the game carries it out on the server's menu (PICKUP, the whole stack): with nothing
     * carried the slot's stack is picked up; else the carried stack is put down where the slot takes it, added to
     * a like stack up to its size, or swapped with another.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // button and clickType are ignored here; Minecraft also splits stacks on right click and
        // handles the other click types.
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        if (carried.isEmpty()) {
            if (inSlot.isEmpty()) return;
            carried = slot.remove(inSlot.getCount());
            slot.setChanged();
        } else if (slot.mayPlace(carried)) {
            if (inSlot.isEmpty()) {
                slot.set(carried);
                carried = ItemStack.EMPTY;
            } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                int moved = Math.min(carried.getCount(), inSlot.getMaxStackSize() - inSlot.getCount());
                inSlot.grow(moved);
                carried.shrink(moved);
                slot.setChanged();
            } else {
                slot.set(carried);
                carried = inSlot;
            }
        }
    }

    /** Gives what a menu's own container holds back to the server's player when the menu closes. */
    protected void clearContainer(Player player, Container container) {
        // Minecraft drops the items when the player is dead or disconnected; this stub never drops
        // them.
        if (!(player instanceof ServerPlayer)) return;
        for (int i = 0; i < container.getContainerSize(); i++) {
            player.getInventory().placeItemBackInInventory(container.removeItem(i, container.getItem(i).getCount()));
        }
    }

    public void removed(Player player) {
        if (!carried.isEmpty()) {
            player.getInventory().placeItemBackInInventory(carried);
            carried = ItemStack.EMPTY;
        }
    }
}
