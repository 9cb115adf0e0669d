/*
 * Registers itself on the FML event bus and reacts to server ticks, world ticks and player login
 * and logout, gating each action on config flags and, for most features, on BribeMex.lotr_2. Ticks
 * drive the mount-riding tracker, the holiday date cache and the unit monitor. Logout resets each
 * player's per-feature state so nothing persists to the next session. Login may send an update
 * notice and a conquest-decay sync packet.
 */
package bribemex.events;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;

import bribemex.ASMConfig;
import bribemex.BribeMex;
import bribemex.BribeMexConfig;
import bribemex.block.VerticalSlab;
import bribemex.command.CommandConquestDecay;
import bribemex.command.CommandEntityStack;
import bribemex.features.LOTRDateCache;
import bribemex.features.PlayerRidingTracker;
import bribemex.features.ThrowableSpearState;
import bribemex.features.UnitMonitor;
import bribemex.network.NetworkHandler;
import bribemex.network.SyncConquestDecayPacket;
import bribemex.network.UpdateAvailablePacket;
import bribemex.proxy.UpdateCheck;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class ServerEventsFML {
	/**
	 * Registration happens in the constructor, so creating an instance is all that is needed to
	 * start receiving these events.
	 */
	public ServerEventsFML() {
		FMLCommonHandler.instance().bus().register(this);
	}

	@SubscribeEvent
	public void onServerTick(TickEvent.ServerTickEvent event) {
		if (BribeMex.lotr_2 && BribeMexConfig.fixMountsRunningAway)
			PlayerRidingTracker.processEvent(true);
		if (BribeMex.lotr_2 && ASMConfig.lotrHolidays == 1) {
			LOTRDateCache.updateDates();
		}
	}

	@SubscribeEvent
	public void onWorldTick(TickEvent.WorldTickEvent event) {
		// World ticks fire in both START and END phases, so filtering on START and the server side
		// runs UnitMonitor once per world per tick.
		if (BribeMex.lotr_2 && BribeMexConfig.unitTracking && (event.phase == TickEvent.Phase.START) && (event.side == Side.SERVER)) {
			UnitMonitor.tick(event.world);
		}
	}

	@SubscribeEvent
	public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		EntityPlayer player = event.player;

		if (BribeMexConfig.verticalSlabs) {
			VerticalSlab.setVerticalMode(player, false);
		}
		if (BribeMex.lotr_2 && ASMConfig.throwableSpearToggle) {
			ThrowableSpearState.setThrowableMode(player, true);
		}
		if (BribeMex.lotr_2 && BribeMexConfig.unitTracking) {
			UnitMonitor.setUnitTrackingMode(player, 0);
		}
		if (ASMConfig.entityStackCommand) {
			// The states map may be null, in which case there is nothing to remove; entries are
			// keyed by the value func_110124_au returns.
			if (CommandEntityStack.entitystack_states != null) CommandEntityStack.entitystack_states.remove(player.func_110124_au());
		}
		if (BribeMex.lotr_2 && BribeMexConfig.fixMountsRunningAway) {
			PlayerRidingTracker.leave(player);
		}
	}

	@SubscribeEvent
	public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		if (BribeMexConfig.updateCheck && UpdateCheck.LATEST != null && UpdateCheck.canNotify(event.player)) {
			event.player.func_145747_a(UpdateCheck.notifyUpdate(false));
			// The cast assumes this login event is delivered on the server side, where players are
			// EntityPlayerMP.
			NetworkHandler.networkWrapper.sendTo(new UpdateAvailablePacket(), (EntityPlayerMP) event.player);
		}
		// The sync packet is sent only when the configured decay differs from 3600 and
		// syncConqDecay returns true.
		if (BribeMexConfig.conquestDecay != 3600F) {
			if (CommandConquestDecay.syncConqDecay()) {
				NetworkHandler.networkWrapper.sendTo(new SyncConquestDecayPacket(), (EntityPlayerMP) event.player);
			}
		}
	}
}
