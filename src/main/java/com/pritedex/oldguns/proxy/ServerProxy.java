/*
 * Sets up server-side behaviour for players holding a JgItem. It blocks block breaking and plain
 * melee hits unless the held stack allows them, and it asks a player's client to sync when another
 * player starts tracking them. Capability attachment is registered on the mod bus, and the
 * gameplay listeners are registered on the NeoForge bus.
 */
package com.pritedex.oldguns.proxy;

import com.pritedex.oldguns.common.damagetypes.DamageTypes;
import com.pritedex.oldguns.common.item.JgItem;
import com.pritedex.oldguns.common.network.Networking;
import com.pritedex.oldguns.common.network.RequestPlayerDataSynchronizationMessage;
import com.pritedex.oldguns.server.CapabilitiesHandler;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerProxy implements IProxy {

	@Override
	public void registerModEventListeners(IEventBus modBus) {
		modBus.addListener(CapabilitiesHandler::attachCapabilities);
	}

	@Override
	public void registerNeoForgeEventListeners(IEventBus neoForgeBus) {
		neoForgeBus.addListener(this::onPlayerAttack);
		neoForgeBus.addListener(this::onTryToBreakBlock);
		neoForgeBus.addListener(this::onStartTrackingPlayer);
	}

	private void onTryToBreakBlock(PlayerEvent.BreakSpeed e) {
		if (e.getEntity() instanceof Player) {
			Player player = e.getEntity();
			ItemStack stack = player.getMainHandItem();
			if (stack.getItem() instanceof JgItem) {

				if (((JgItem) stack.getItem()).shouldBreakBlocks(stack)) {
					// An allowed stack leaves the event untouched. Otherwise the event is
					// cancelled, which stops mining with that stack.
					return;
				}
				e.setCanceled(true);
			}
		}
	}

	private void onPlayerAttack(LivingIncomingDamageEvent e) {
		// Damage carrying the mod's melee damage type returns early, so this handler never cancels
		// it, whatever item is held.
		if (e.getSource().equals(DamageTypes.meleeDmg(e.getEntity().level()))) {
			return;
		}

		if (e.getSource().getEntity() instanceof final Player player) {
			ItemStack stackInMainHand = player.getMainHandItem();
			if (stackInMainHand.getItem() instanceof JgItem) {
				// Only vanilla PLAYER_ATTACK damage is considered, so other damage from a JgItem
				// holder passes through.
				if (e.getSource().is(net.minecraft.world.damagesource.DamageTypes.PLAYER_ATTACK)) {
					if (((JgItem) stackInMainHand.getItem()).shouldHurt(stackInMainHand)) {
						return;
					}
					e.setCanceled(true);
				}
			}
		}
	}

	private void onStartTrackingPlayer(PlayerEvent.StartTracking e) {
		Entity entity = e.getTarget();
		// The target is the player being tracked, while e.getEntity() is the tracker. The tracked
		// player's client receives the tracker's UUID.
		if (entity instanceof ServerPlayer player && player.getMainHandItem().getItem() instanceof JgItem) {
			Networking.sendToPlayerClient(new RequestPlayerDataSynchronizationMessage(e.getEntity().getUUID()),
					player);
		}
	}

}
