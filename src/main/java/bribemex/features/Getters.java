/*
 * Pairs of static accessors, overloaded by name, for per-entity and per-server-handler movement
 * and tick values: the one-argument form reads, and the form with an extra value argument writes.
 * As written, every reader returns zero or false and every writer returns without doing anything,
 * so a value passed to a writer is not seen by the matching reader.
 */
package bribemex.features;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.network.NetHandlerPlayServer;

public class Getters {

	/**
	 * The int passed here has no effect on what cmTick(entity) returns.
	 */
	public static final void cmTick(EntityLivingBase entity, int value) { }

	public static final int cmTick(EntityLivingBase entity) {
		return 0;
	}

	/**
	 * Returns 0.0 for any handler, including null, since the parameter is never read.
	 */
	public static final double firstGoodX(NetHandlerPlayServer serverHandler) {
		return 0.0d;
	}

	public static final double firstGoodY(NetHandlerPlayServer serverHandler) {
		return 0.0d;
	}

	public static final double firstGoodZ(NetHandlerPlayServer serverHandler) {
		return 0.0d;
	}

	public static final double lastPosX(NetHandlerPlayServer serverHandler) {
		return 0.0d;
	}

	public static final double lastPosY(NetHandlerPlayServer serverHandler) {
		return 0.0d;
	}

	public static final double lastPosZ(NetHandlerPlayServer serverHandler) {
		return 0.0d;
	}

	/**
	 * Like every two-argument overload below, the value is not stored anywhere, so
	 * firstGoodX(handler) still returns 0.0 afterwards.
	 */
	public static final void firstGoodX(NetHandlerPlayServer serverHandler, double value) { }

	public static final void firstGoodY(NetHandlerPlayServer serverHandler, double value) { }

	public static final void firstGoodZ(NetHandlerPlayServer serverHandler, double value) { }

	public static final void lastPosX(NetHandlerPlayServer serverHandler, double value) { }

	public static final void lastPosY(NetHandlerPlayServer serverHandler, double value) { }

	public static final void lastPosZ(NetHandlerPlayServer serverHandler, double value) { }

	/**
	 * Returns false for every handler, and hasMoved(handler, true) does not change this.
	 */
	public static final boolean hasMoved(NetHandlerPlayServer serverHandler) {
		return false;
	}

	public static final void hasMoved(NetHandlerPlayServer serverHandler, boolean value) { }

	public static final int networkTickCount(NetHandlerPlayServer serverHandler) {
		return 0;
	}

	public static final void networkTickCount(NetHandlerPlayServer serverHandler, int value) { }

	public static final int movePacketCounter(NetHandlerPlayServer serverHandler) {
		return 0;
	}

	public static final void movePacketCounter(NetHandlerPlayServer serverHandler, int value) { }

	public static final int lastMovePacketCounter(NetHandlerPlayServer serverHandler) {
		return 0;
	}

	public static final void lastMovePacketCounter(NetHandlerPlayServer serverHandler, int value) { }

	public static final int lastPositionUpdate(NetHandlerPlayServer serverHandler) {
		return 0;
	}

	public static final void lastPositionUpdate(NetHandlerPlayServer serverHandler, int value) { }

	public static final int floatingTickCount(NetHandlerPlayServer serverHandler) {
		return 0;
	}

	public static final void floatingTickCount(NetHandlerPlayServer serverHandler, int value) { }

	/**
	 * Returns false for every handler, just as hasMoved does.
	 */
	public static final boolean floating(NetHandlerPlayServer serverHandler) {
		return false;
	}

	public static final void floating(NetHandlerPlayServer serverHandler, boolean value) { }

}
