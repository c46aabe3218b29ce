// Stand-in for the host type net.minecraft.world.inventory.Slot (Minecraft 1.21 / NeoForge): one container slot shown in a menu at x, y.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() { return container.getItem(slot); }

    public boolean hasItem() { return !getItem().isEmpty(); }

    public boolean isActive() { return true; }

    public int getContainerSlot() { return slot; }

    public boolean mayPlace(ItemStack stack) { return true; }

    public ItemStack remove(int amount) { return container.removeItem(slot, amount); }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    /** Called after the slot's stack changed; the hook a menu's slot overrides (the host's containers keep no change count). */
    public void setChanged() { }
}
