/*
 * Tracks per-gun cooldowns on a clock of its own. Each onTickPost advances tickCount by the
 * frame's delta ticks times MULTIPLIER, then removes every cooldown whose end time has been
 * reached and tells the parent's model that the cooldown finished. addCooldown records a start and
 * end on that same clock, so durations are counted in tickCount units rather than in game ticks.
 * The read methods take the remaining fraction from the stored start and end.
 */
package com.pritedex.oldguns.client.handler.handlers;

import com.pritedex.oldguns.client.handler.AbstractClientHandlerPart;
import com.pritedex.oldguns.client.handler.ClientHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;
import com.pritedex.oldguns.common.item.JgGunItem;
import com.pritedex.oldguns.common.item.JgItem;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CooldownsHandler extends AbstractClientHandlerPart<ClientHandler> {

    private final Map<JgGunItem, CooldownInstance> cooldowns = Maps.newHashMap();

    private float tickCount;

    /**
     * How far tickCount moves per delta tick.
     */
    private static final float MULTIPLIER = 0.13F;

    public CooldownsHandler(ClientHandler client) {
        super(client);
    }

    @Override
    public void onTickPre(LocalPlayer player, ItemStack stack, String stackId) {
    }

    @Override
    public void onTickPost(LocalPlayer player, ItemStack stack, String stackId) {
        // With a delta of 1 per call, tickCount grows by 0.13 per call, so addCooldown(gun, 20)
        // lasts about 154 calls.
        tickCount += Minecraft.getInstance().getTimer().getGameTimeDeltaTicks() * MULTIPLIER;

        if (!cooldowns.isEmpty()) {
            Iterator<Map.Entry<JgGunItem, CooldownInstance>> it = cooldowns.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<JgGunItem, CooldownInstance> entry = it.next();
                // The test is <=, so a cooldown that ends exactly on tickCount is removed on that
                // tick.
                if (entry.getValue().endTime <= tickCount) {
                    // Removal goes through the iterator because removing from the map directly
                    // while iterating would throw ConcurrentModificationException.
                    it.remove();
                    onCooldownEnded(entry.getKey());
                }
            }
        }
    }

    @Override
    public float getProgress(Item item) {
        // The frame delta, scaled as tickCount is, is passed as a look-ahead, so the bar leads
        // tickCount slightly.
        return getCooldownPercent(item, Minecraft.getInstance().getTimer().getGameTimeDeltaTicks() * MULTIPLIER);
    }

    @Override
    public boolean shouldWork(ItemStack stack, LocalPlayer player) {
        return stack.getItem() instanceof JgItem;
    }

    public boolean isOnCooldown(Item item) {
        // Passing zero look-ahead tests the cooldown against tickCount alone.
        return getCooldownPercent(item, 0.0f) > 0.0f;
    }

    /**
     * Example: with start 10, end 30, tickCount 20 and no look-ahead, 10 of 20 remain, giving 0.5.
     * The clamp holds the result at 0 once tickCount passes the end but before the next onTickPost
     * removes the entry.
     */
    public float getCooldownPercent(Item item, float partialTicks) {
        var instance = this.cooldowns.get(item);
        if (instance != null) {
            var totalTime = instance.endTime - instance.startTime;
            var remainingTime = instance.endTime - (this.tickCount + partialTicks);
            return Mth.clamp(remainingTime / totalTime, 0.0f, 1.0f);
        }

        return 0.0f;
    }

    public void addCooldown(JgGunItem gun, int tickDuration) {
        // put replaces any running cooldown for the same gun, which restarts it without calling
        // onCooldownEnded for the old one.
        this.cooldowns.put(gun, new CooldownInstance(this.tickCount, this.tickCount + tickDuration));
        this.onCooldownStarted(gun, tickDuration);
    }

    public void removeCooldown(JgGunItem gun) {
        this.cooldowns.remove(gun);
        // onCooldownEnded is called even when the gun had no cooldown.
        this.onCooldownEnded(gun);
    }

    protected void onCooldownStarted(JgGunItem gun, int tickDuration) {
    }

    /**
     * Does nothing when the parent has no model.
     */
    protected void onCooldownEnded(JgGunItem gun) {
        JgModel<?> model = this.parent.getModel();
        if (model != null) {
            this.parent.getModel().cooldownFinished(Minecraft.getInstance().player);
        }
    }

    record CooldownInstance(float startTime, float endTime) {
    }

}
