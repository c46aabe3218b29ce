package com.pritedex.oldguns.utils;

import com.pritedex.oldguns.common.network.ConsumeDataMessage;
import com.pritedex.oldguns.common.network.Networking;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Finds items in a player's inventory (indices into Inventory.items). Slot data is a flat list of
 * (slot, count) pairs. The methods without a player act for the local player; the consume
 * methods ask the server to take the items, since the client's inventory only mirrors it.
 */
public class InventoryUtils {

    /**
     * The first slot in inventory order holding the item, whatever its count, or -1 when none
     * does.
     */
    public static int getIndexForItem(Player p, Item item) {
        List<ItemStack> items = p.getInventory().items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).is(item)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Collects matching stacks until wanted is reached: the total is at most wanted, and the data
     * holds the slots and the count taken from each.
     */
    public static InvData getTotalCountAndIndexForItem(Player p, Item item, int wanted) {
        return getTotalCountAndIndex(p, stack -> stack.is(item), wanted);
    }

    public static InvData getTotalCountAndIndexForItem(Player p, TagKey<Item> tag, int wanted) {
        return getTotalCountAndIndex(p, stack -> stack.is(tag), wanted);
    }

    /**
     * The loop stops once wanted is reached, so a wanted of 0 or less gives total 0 and no pairs.
     */
    private static InvData getTotalCountAndIndex(Player p, Predicate<ItemStack> matches, int wanted) {
        List<ItemStack> items = p.getInventory().items;
        List<Integer> data = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < items.size() && total < wanted; i++) {
            ItemStack stack = items.get(i);
            if (!stack.isEmpty() && matches.test(stack)) {
                // Takes only what is still missing: wanted 10 from stacks of 6 and 8 gives data
                // [a, 6, b, 4] and total 10.
                int taken = Math.min(stack.getCount(), wanted - total);
                total += taken;
                data.add(i);
                data.add(taken);
            }
        }
        // The total stays below wanted when the inventory holds fewer.
        return new InvData(total, data.stream().mapToInt(Integer::intValue).toArray());
    }

    /**
     * The first stack, in inventory order, of any of the items, or ItemStack.EMPTY.
     */
    public static ItemStack getFirstItemOcurrence(Player p, Item... items) {
        // Inventory order is the outer loop, so the earliest slot wins whatever the order of
        // items.
        for (ItemStack stack : p.getInventory().items) {
            for (Item item : items) {
                if (stack.is(item)) {
                    return stack;
                }
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * data is (slot, count) pairs, as the methods here build them.
     */
    public static void consumeData(int[] data) {
        Networking.sendToServer(new ConsumeDataMessage(data));
    }

    public static void consumeItem(Item item) {
        // Only the first matching slot loses one item.
        int index = getIndexForItem(Minecraft.getInstance().player, item);
        if (index != -1) {
            consumeData(new int[]{index, 1});
        }
    }

    /**
     * Plans where count of item goes in the local player's inventory: first onto stacks of it
     * with room, then into empty slots. What does not fit is given as slot -1.
     */
    public static int[] distributeItem(Item item, int count) {
        List<ItemStack> items = Minecraft.getInstance().player.getInventory().items;
        ItemStack result = new ItemStack(item);
        List<Integer> data = new ArrayList<>();
        // Pass 0 tops up stacks of the same item and components, and pass 1 fills empty slots.
        // Both stop once count reaches 0.
        for (int pass = 0; pass < 2 && count > 0; pass++) {
            for (int i = 0; i < items.size() && count > 0; i++) {
                ItemStack stack = items.get(i);
                boolean fits = pass == 0 ? ItemStack.isSameItemSameComponents(stack, result) : stack.isEmpty();
                // An empty slot counts 0, so its room is the full max stack size.
                int room = result.getMaxStackSize() - stack.getCount();
                if (fits && room > 0) {
                    int put = Math.min(room, count);
                    count -= put;
                    data.add(i);
                    data.add(put);
                }
            }
        }
        // The leftover is always the last pair, as (-1, leftover).
        if (count > 0) {
            data.add(-1);
            data.add(count);
        }
        return data.stream().mapToInt(Integer::intValue).toArray();
    }

    /**
     * For each wanted stack, the first slot of the local player holding at least its count, and
     * that count; the slot is -1 when none does.
     */
    public static int[] getDataForItems(List<ItemStack> wanted) {
        List<ItemStack> items = Minecraft.getInstance().player.getInventory().items;
        // Two ints per wanted stack, in the order of wanted.
        int[] data = new int[wanted.size() * 2];
        for (int w = 0; w < wanted.size(); w++) {
            ItemStack want = wanted.get(w);
            data[w * 2] = -1;
            data[w * 2 + 1] = want.getCount();
            for (int i = 0; i < items.size(); i++) {
                // Only the item is compared, and one slot must hold the whole count: 3 and 3 in
                // two slots give -1 for a want of 5.
                if (items.get(i).is(want.getItem()) && items.get(i).getCount() >= want.getCount()) {
                    data[w * 2] = i;
                    break;
                }
            }
        }
        return data;
    }

    /**
     * getData returns the array itself, so changes to it show in this object.
     */
    public static class InvData {
        private final int total;
        private final int[] data;

        public InvData(int total, int[] data) {
            this.total = total;
            this.data = data;
        }

        public int getTotal() {
            return total;
        }

        public int[] getData() {
            return data;
        }
    }
}
