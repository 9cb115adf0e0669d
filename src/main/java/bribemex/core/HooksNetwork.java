/*
 * Static hooks that replace parts of the game's packet handling, player movement and player
 * ticking. Each hook is switched on by comparing specialDebugMode against its own threshold. Move
 * packets go through processPlayer, which checks them and applies them. It keeps its per-handler
 * state through Getters: first-good and last positions, move packet counters, the floating flag
 * and tick count, and the tick of the last position update. onNetworkTick must run once per
 * network tick to reset that baseline and count floating ticks. On the server, canTickHere and
 * tickPlayers take players out of the normal entity loop and tick them separately.
 */
package bribemex.core;

import com.google.common.primitives.Doubles;
import com.google.common.primitives.Floats;

import cpw.mods.fml.client.FMLClientHandler;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;

import lotr.common.entity.LOTRMountFunctions;

import bribemex.ASMConfig;
import bribemex.BribeMex;
import bribemex.features.Getters;
import bribemex.features.NetworkCalls;

import net.minecraft.crash.CrashReport;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.EnumConnectionState;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.NetworkSystem;
import net.minecraft.network.Packet;
import net.minecraft.network.play.client.C03PacketPlayer;
import net.minecraft.network.play.server.S40PacketDisconnect;
import net.minecraft.profiler.Profiler;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ReportedException;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.IChunkProvider;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HooksNetwork {
	/**
	 * Every hook here reads this level. At 1 or more, server packet queues are drained. At 2,
	 * client queues are drained. At 3, server players are ticked in tickPlayers. At 6, client
	 * movement smoothing is on. At 7, processPacketsAmount switches its result. At 8, the movement
	 * checks are on. At 0 or more, cancelClientMovement does its ground computation.
	 */
	public static int specialDebugMode = 8;

	/**
	 * Returns -1 when the level is at least 7 and either this is the server or FML has a
	 * client-to-server manager; otherwise it returns 1000. At the default level 8, a server call
	 * gives -1; at level 5 both sides get 1000. netManager is never read.
	 */
	public static int processPacketsAmount(boolean client, NetworkManager netManager)
    {
        return specialDebugMode >= 7 && (!client || FMLClientHandler.instance().getClientToServerNetworkManager() != null) ? -1 : 1000;
    }

	/*
	 * ===================
	 * PLAYER MOVEMENT
	 * ===================
	 */


	 private static final Logger log = LogManager.getLogger();

	 /**
	  * Rejects a packet if any coordinate or angle is not finite, or if any coordinate's magnitude
	  * is above 3.2E7. For example, x of 32000001 fails and 31999999 passes.
	  */
	 private static final boolean isInvalidPlayerPacket(C03PacketPlayer packet) {
			double x = packet.func_149464_c();
			double y = packet.func_149467_d();
			double z = packet.func_149472_e();

			if (!Doubles.isFinite(x) || !Doubles.isFinite(y) || !Doubles.isFinite(z) || !Floats.isFinite(packet.func_149470_h()) || !Floats.isFinite(packet.func_149462_g())) {
					return true;
			}
			return Math.abs(x) > 3.2E7D || Math.abs(y) > 3.2E7D || Math.abs(z) > 3.2E7D || Double.isNaN(x) || Double.isNaN(y) || Double.isNaN(z);
	}


	 public static void markLastPosUpdate(NetHandlerPlayServer handler) {
		 // Records the current network tick as the last position update.
		 Getters.lastPositionUpdate(handler,Getters.networkTickCount(handler));
	}

	 /**
	  * Stores the current position as both the first-good and the last position. It then copies
	  * movePacketCounter into lastMovePacketCounter, so processPlayer counts packets from this
	  * point. While processPlayer leaves the floating flag set, each call adds one tick, and the
	  * 81st tick calls func_147360_c and logs the kick.
	  */
	 public static void onNetworkTick(NetHandlerPlayServer handler) {
		if (specialDebugMode < 8) return;
	    captureCurrentPosition(handler);
	    EntityPlayerMP player = handler.field_147369_b;

	    if (player.field_71135_a != null) {
	        player.func_71127_g();
	    }

	    // firstGood was just set to the current position, so this reapplies the player's own
	    // position and rotation.
	    player.func_70080_a(Getters.firstGoodX(handler), Getters.firstGoodY(handler), Getters.firstGoodZ(handler), player.field_70177_z, player.field_70125_A);
	    Getters.lastMovePacketCounter(handler,Getters.movePacketCounter(handler));

	    if (Getters.floating(handler)) {
	        int floatingTickCount = Getters.floatingTickCount(handler) + 1;
	        Getters.floatingTickCount(handler,floatingTickCount);

	        if (floatingTickCount > 80)  {
	            log.warn(player.func_70005_c_() + " was kicked for floating too long!");
	            handler.func_147360_c("Flying is not enabled on this server");
	            return;
	        }
	    } else  {
	        Getters.floating(handler, false);
	        Getters.floatingTickCount(handler,0);
	    }

	}

	/**
	 * This snapshot is the origin for the speed check (firstGood) and the base for the next
	 * relative move (lastPos).
	 */
	public static void captureCurrentPosition(NetHandlerPlayServer handler) {
		 EntityPlayerMP player = handler.field_147369_b;
		 Getters.firstGoodX(handler,player.field_70165_t);
		 Getters.firstGoodY(handler,player.field_70163_u);
		 Getters.firstGoodZ(handler,player.field_70161_v);
		 Getters.lastPosX(handler,player.field_70165_t);
		 Getters.lastPosY(handler,player.field_70163_u);
		 Getters.lastPosZ(handler,player.field_70161_v);
	}

	/**
	 * Returns false only when the level is below 8; every other path returns true, rejections
	 * included. Until a packet echoes the stored last position, only the resend timer runs. After
	 * that, a ridden player only gets a rotation update. A player for whom func_70608_bn is true
	 * is only sent back if more than one block away. Anyone else must pass the stance, speed,
	 * collision and floating checks.
	 */
	public static boolean processPlayer(NetHandlerPlayServer handler, C03PacketPlayer packetIn)
		{
			if (specialDebugMode < 8) return false;
			if (isInvalidPlayerPacket(packetIn)) {
				handler.func_147360_c("Illegal position");
				return true;
			}

			EntityPlayerMP player = handler.field_147369_b;
			WorldServer worldserver = MinecraftServer.func_71276_C().func_71218_a(player.field_71093_bK);

			if (!player.field_71136_j)
			{
				int networkTickCount = Getters.networkTickCount(handler);
				// At tick 0 nothing has been captured yet, so the stored positions are filled from
				// the player first.
				if (networkTickCount == 0)
				{
					captureCurrentPosition(handler);
				}

				boolean hasMoved = Getters.hasMoved(handler);
				if (!hasMoved) {
					double yDifference = packetIn.func_149467_d() - Getters.lastPosY(handler);

					// A match needs exactly equal X and Z, and Y within 0.1, because the squared
					// difference must be under 0.01. For example, 64.05 against 64.0 gives 0.0025
					// and passes.
					if (packetIn.func_149464_c() == Getters.lastPosX(handler) && yDifference * yDifference < 0.01 && packetIn.func_149472_e() == Getters.lastPosZ(handler))
					{
						hasMoved = true;
						Getters.hasMoved(handler, true);
					}
				}

				if (hasMoved && !player.field_70128_L)
				{
					Getters.lastPositionUpdate(handler,networkTickCount);

					if (player.field_70154_o != null) {
						float yaw = player.field_70177_z;
						float pitch = player.field_70125_A;
						boolean hasRotation = packetIn.func_149463_k();
						if (hasRotation) {
							yaw = packetIn.func_149462_g();
							pitch = packetIn.func_149470_h();
						}
						player.func_70080_a(player.field_70165_t, player.field_70163_u, player.field_70161_v, yaw, pitch);
						MinecraftServer.func_71276_C().func_71203_ab().func_72358_d(player);
					} else {
						double oldPosX = player.field_70165_t;
						double oldPosY = player.field_70163_u;
						double oldPosZ = player.field_70161_v;
						double prevPosY = player.field_70163_u;
						double newPosX = player.field_70165_t;
						double newPosY = player.field_70163_u;
						double newPosZ = player.field_70161_v;
						boolean hasPos = packetIn.func_149466_j();

						// A Y and a stance of -999 together count as a packet with no position, so
						// the player's current position is kept.
						if (hasPos && packetIn.func_149467_d() == -999 && packetIn.func_149471_f() == -999) {
							hasPos = false;
						}

						if (hasPos) {
							newPosX = packetIn.func_149464_c();
							newPosY = packetIn.func_149467_d();
							newPosZ = packetIn.func_149472_e();
						}

						float rotationYaw = player.field_70177_z;
						float rotationPitch = player.field_70125_A;
						boolean hasRotation = packetIn.func_149463_k();

						if (hasRotation) {
							rotationYaw = packetIn.func_149462_g();
							rotationPitch = packetIn.func_149470_h();
						}

						// Deltas are measured from the position captured at the start of this
						// network tick, so several packets in one tick add up against the same
						// origin.
						double deltaX = newPosX - Getters.firstGoodX(handler);
						double deltaY = newPosY - Getters.firstGoodY(handler);
						double  deltaZ = newPosZ - Getters.firstGoodZ(handler);
						double totalMotionSq = player.field_70159_w * player.field_70159_w + player.field_70181_x * player.field_70181_x + player.field_70179_y * player.field_70179_y;
						double totalPosSq = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;

						if (player.func_70608_bn())	{
							// A squared distance above 1 means more than one block from the tick's
							// start.
							if (totalPosSq > 1.0) {
								handler.func_147364_a(player.field_70165_t, player.field_70163_u, player.field_70161_v, rotationYaw, rotationPitch);
							}
						} else  {
							double yDifference = packetIn.func_149471_f() - newPosY;

							// The stance must be between 0.1 and 1.65 above Y. A stance 1.62 above
							// passes; 1.7 or 0.05 ends the connection.
							if (hasPos && (yDifference > 1.65 || yDifference < 0.1)) {
								handler.func_147360_c("Illegal stance");
								log.warn(player.func_70005_c_() + " had an illegal stance: " + yDifference);
								return true;
							}
							int movePacketCounter = Getters.movePacketCounter(handler) + 1;
							Getters.movePacketCounter(handler, movePacketCounter);
							// Counts the packets since onNetworkTick last copied the counter, this
							// one included.
							int packetsThisTick  = movePacketCounter - Getters.lastMovePacketCounter(handler);

							// Too many move packets: log it and count them as one instead of kicking the player.
							if (packetsThisTick > 5) {
								log.debug(player.func_70005_c_() + " is sending move packets too frequently (" + packetsThisTick + " packets since last tick)");
								packetsThisTick = 1;
							}

							float maxMovementSq = 100.0F;
							// The allowance is 100 squared units per packet this tick, after the
							// squared motion is subtracted. With no motion, a move of (9, 6, 0)
							// gives 117, which is over 100 for one packet, so the player is sent
							// back; (8, 6, 0) gives exactly 100 and passes. The check is skipped
							// when func_71264_H is true and the player's name equals func_71214_G.
							if (totalPosSq - totalMotionSq > maxMovementSq * (packetsThisTick) && (!MinecraftServer.func_71276_C().func_71264_H() || !MinecraftServer.func_71276_C().func_71214_G().equals(player.func_70005_c_())))
							{
								log.warn(player.func_70005_c_() + " moved too quickly! " + newPosX + "," + newPosY + "," + newPosZ + " (" + deltaX + ", " + deltaY + ", " + deltaZ + ")");
								handler.func_147364_a(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
								return true;
							}

							// Check for collisions before the move
							boolean noCollision = worldserver.func_72945_a(player, player.field_70121_D.func_72329_c().func_72331_e(0.0625D, 0.0625D, 0.0625D)).isEmpty();
							// The applied move is relative to the last kept position, not the
							// tick's start, so each packet moves only its own step.
							deltaX = newPosX - Getters.lastPosX(handler);
							deltaY = newPosY - Getters.lastPosY(handler);
							deltaZ = newPosZ - Getters.lastPosZ(handler);
							boolean newOnGround = packetIn.func_149465_i();

							// func_70664_aZ is called when the player was on ground, the packet
							// says it no longer is, and it is moving up.
							if (player.field_70122_E && !newOnGround && deltaY > 0.0D) {
								player.func_70664_aZ();
							}

							// Move the player
							player.func_70091_d(deltaX, deltaY, deltaZ);
							player.field_70122_E = newOnGround;
							double fallDistance = deltaY;
							// func_70091_d may clip the move, so the gap between the requested
							// position and the reached one is the residual checked below.
							deltaX = newPosX - player.field_70165_t;
							deltaY = newPosY - player.field_70163_u;

							// A vertical residual under half a block either way is ignored.
							if (deltaY > -0.5D && deltaY < 0.5D) {
								deltaY = 0.0D;
							}

							deltaZ = newPosZ - player.field_70161_v;
							totalPosSq = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
							boolean movedWrongly = false;

							// 0.0625 is a residual of 0.25 blocks. For example, (0.3, 0, 0) gives
							// 0.09 and counts as wrong unless func_70608_bn or func_73083_d is
							// true.
							if (totalPosSq > 0.0625D && !player.func_70608_bn() && !player.field_71134_c.func_73083_d()) {
								movedWrongly = true;
								log.warn(player.func_70005_c_() + " moved wrongly!");
							}

							// The requested position is set even after a wrong move; the collision
							// check below decides whether to send the player back.
							player.func_70080_a(newPosX, newPosY, newPosZ, rotationYaw, rotationPitch);
							player.func_71000_j(player.field_70165_t - oldPosX, player.field_70163_u - oldPosY, player.field_70161_v - oldPosZ);

							if (!player.field_70145_X && !player.func_70608_bn()) {
								boolean noCollisionAfter = worldserver.func_72945_a(player, player.field_70121_D.func_72329_c().func_72331_e(0.0625D, 0.0625D, 0.0625D)).isEmpty();

								// The player is only sent back if the box was clear before the
								// move, so a player already inside blocks can still move out.
								if (noCollision && (movedWrongly || !noCollisionAfter)) {
									handler.func_147364_a(oldPosX, oldPosY, oldPosZ, rotationYaw, rotationPitch);
									return true;
								}
							}

							// Floating needs all of these: a descent under 0.03125 in this packet,
							// func_71231_X and field_75101_c both false, and no blocks in the box
							// grown by 0.0625 and stretched 0.55 down. onNetworkTick counts the
							// floating ticks.
							boolean floating = fallDistance >= -0.03125D;

							floating = floating & !MinecraftServer.func_71276_C().func_71231_X() && !player.field_71075_bZ.field_75101_c;

							AxisAlignedBB axisalignedbb = player.field_70121_D.func_72329_c().func_72314_b(0.0625D, 0.0625D, 0.0625D).func_72321_a(0.0D, -0.55D, 0.0D);

							floating = floating & !worldserver.func_72829_c(axisalignedbb);

							Getters.floating(handler,floating);
							player.field_70122_E = newOnGround;
							MinecraftServer.func_71276_C().func_71203_ab().func_72358_d(player);
							// Passes the vertical change over this packet together with the new
							// ground flag.
							player.func_71122_b(player.field_70163_u - prevPosY, newOnGround);
							// These become the base for the next packet's relative move.
							Getters.lastPosX(handler,player.field_70165_t);
							Getters.lastPosY(handler,player.field_70163_u);
							Getters.lastPosZ(handler,player.field_70161_v);
						}
					}
				}
				else if (networkTickCount - Getters.lastPositionUpdate(handler) > 20) {
					// No position update for more than 20 network ticks: resend the last known position.
					Getters.lastPositionUpdate(handler,networkTickCount);
					handler.func_147364_a(Getters.lastPosX(handler), Getters.lastPosY(handler), Getters.lastPosZ(handler), player.field_70177_z,  player.field_70125_A);
				}
			}

			return true;
		}

	/**
	 * Returns false on the server. With smoothing on (level 6 and smoothEntityMovement above 1),
	 * each call while cmTick is positive lowers it by one and returns false. Otherwise, non-player
	 * entities get only the ground and limb swing update and the call returns true;
	 * player-controlled mounts are excluded when lotr_2 is set.
	 */
	public static boolean cancelClientMovement(EntityLivingBase entity) {
		if (!entity.field_70170_p.field_72995_K) return false;
		if (specialDebugMode >= 6 && ASMConfig.smoothEntityMovement > 1) {
			int cmTick = Getters.cmTick(entity);
			if (cmTick > 0) {
				Getters.cmTick(entity, cmTick - 1);
				return false;
			}
		}
		if (specialDebugMode >= 0 && !(entity instanceof EntityPlayer)
				&& (!BribeMex.lotr_2 || !LOTRMountFunctions.isPlayerControlledMount(entity))) {
			computeOnGround(entity);
			return true;
		}
		return false;
	}

	// Client-side only: updates onGround and the limb swing without moving the entity.
	private static void computeOnGround(EntityLivingBase entity)
	{
		// Clip a small downward movement against the nearby boxes; if it changes, the entity is standing on something.
		double y = -0.08; double unchanged = y;
		// If a block top is 0.05 below the box, clipping turns -0.08 into -0.05 and both flags
		// become true. With nothing below, y stays -0.08 and both become false.
		List<AxisAlignedBB> boxes = entity.field_70170_p.func_72945_a(entity, entity.field_70121_D.func_72321_a(0.0D, y, 0.0D));
		for (AxisAlignedBB box : boxes)
		{ y = box.func_72323_b(entity.field_70121_D, y); }
		entity.field_70124_G = unchanged != y;
		entity.field_70122_E = unchanged != y;
		// Limb swing update from the horizontal movement.
		entity.field_70722_aY = entity.field_70721_aZ;
		double x = entity.field_70165_t - entity.field_70169_q;
		double z = entity.field_70161_v - entity.field_70166_s;
		// A horizontal movement of 0.1 per tick gives a progress of 0.4, and the swing value moves
		// 40% of the way toward it on each call.
		float progress = Math.min((float)Math.sqrt(x * x + z * z) * 4.0F, 1.0F);
		entity.field_70721_aZ += (progress - entity.field_70721_aZ) * 0.4F;
		entity.field_70754_ba += entity.field_70721_aZ;
	}

	/**
	 * Adds the func_76142_g-adjusted yaw difference divided by the increment count. With 2
	 * increments, the head covers half the remaining difference per call.
	 */
	public static void livingUpdateHead(EntityLivingBase entity, int newHeadRotationIncrements, float newRotationYawHead) {
		entity.field_70759_as += MathHelper.func_76142_g(newRotationYawHead - entity.field_70759_as) / newHeadRotationIncrements;
	}

	/*
	 * ===================
	 * PLAYER PHYSICS
	 * ===================
	 */

	public static boolean canTickHere(World world, Entity entity) {
		// On the server, players are ticked separately in tickPlayers when enabled.
		return world.field_72995_K || specialDebugMode < 3 || !(entity instanceof EntityPlayer);
	}

	/**
	 * Works with canTickHere: at level 3 or above, the server's normal loop skips players and this
	 * method ticks each one instead. A rider whose live mount still points back to it is skipped.
	 * If the link is broken, it is cleared on both sides before the rider is ticked.
	 */
	public static void tickPlayers(World world)	{
		if (specialDebugMode < 3) return;
		if (world.field_72995_K) return;
		Profiler prof = world.field_72984_F;
		IChunkProvider provider = world.func_72863_F();
		List<Entity> players = world.field_73010_i;
			prof.func_76318_c("players");
	        for(Iterator<Entity> iter = players.iterator(); iter.hasNext();) {
	        	Entity entity = iter.next();
	            if (entity.field_70154_o != null) {
	                if (!entity.field_70154_o.field_70128_L && entity.field_70154_o.field_70153_n == entity) {
	                    continue;
	                }
	                entity.field_70154_o.field_70153_n = null;
	                entity.field_70154_o = null;
	            }
				prof.func_76320_a("tick");

				if (!entity.field_70128_L) {
					try
					{
						world.func_72870_g(entity);
					}
					catch (Throwable crashErr)
					{
						// Any failure is wrapped in a crash report with the player's details and
						// rethrown.
						CrashReport crashreport = CrashReport.func_85055_a(crashErr, "Ticking player");
						CrashReportCategory crashreportcategory = crashreport.func_85058_a("Player being ticked");
						entity.func_85029_a(crashreportcategory);
						throw new ReportedException(crashreport);
					}
				}
				prof.func_76319_b();
				prof.func_76320_a("remove");

				// A dead player is removed from its chunk only if that chunk is still loaded, and
				// then from the world's lists.
				if (entity.field_70128_L) {
					int x = entity.field_70176_ah;
					int z = entity.field_70164_aj;

					if (entity.field_70175_ag && provider.func_73149_a(x, z)) {
						world.func_72964_e(x, z).func_76622_b(entity);
					}

					world.field_72996_f.remove(entity);
					world.func_72847_b(entity);
				}

				prof.func_76319_b();
	        }
	}

	/**
	 * A null argument falls back to FML's client-to-server manager. Nothing runs if neither exists
	 * or func_150724_d is false. Each call drains the whole received queue, with no cap.
	 */
	public static void processPacketsClient(NetworkManager netManager) {
		if (specialDebugMode < 2) return;
		if (netManager == null) netManager = FMLClientHandler.instance().getClientToServerNetworkManager();
		if (netManager == null || !netManager.func_150724_d()) return;

		Queue queue = NetworkCalls.getReceivedPacketsQueue(netManager);
		INetHandler inethandler = netManager.func_150729_e();

		if (inethandler != null) {
			Packet packet;

			while (!queue.isEmpty()) {
				packet = (Packet)queue.poll();
				packet.func_148833_a(inethandler);
			}
		}
	}

	public static void processPacketsServer() {
		if (specialDebugMode < 1) return;

		NetworkSystem system = MinecraftServer.func_71276_C().func_147137_ag();
		List<NetworkManager> netManagers = NetworkCalls.getNetManagers(system);
		// Locks the manager list for the whole pass over it.
		synchronized(netManagers) {
		Iterator<NetworkManager> iterator = netManagers.iterator();

		while (iterator.hasNext())
		{

			final NetworkManager netManager = iterator.next();

			if (!netManager.func_150724_d()) continue;

			Queue queue = NetworkCalls.getReceivedPacketsQueue(netManager);
			EnumConnectionState channelState = netManager.channel().attr(NetworkManager.field_150739_c).get();
			EnumConnectionState connectionState = NetworkCalls.getConnectionState(netManager);

			// When the channel attribute differs from the stored state, the handler is told of the
			// change from the old state (if there is one) before the stored value is replaced.
			// This way it hears each change once.
			if (connectionState != channelState) {
				if (connectionState != null) netManager.func_150729_e().func_147232_a(connectionState, channelState);
				NetworkCalls.setConnectionStateRaw(netManager, channelState);
			}

			INetHandler inethandler = netManager.func_150729_e();

			if (inethandler != null) {
				try {
					Packet packet;

					while (!queue.isEmpty()) {
						packet = (Packet)queue.poll();
						packet.func_148833_a(inethandler);
					}
				} catch (Exception exception) {
					// When func_150731_c is true, the failure becomes a crash report. Otherwise it
					// is logged, a disconnect packet is sent, func_150718_a runs once that send
					// completes, and func_150721_g is called.
					if (netManager.func_150731_c()) {
						CrashReport crashreport = CrashReport.func_85055_a(exception, "Processing Packet");
						CrashReportCategory crashreportcategory = crashreport.func_85058_a("Processing Packet");
						crashreportcategory.func_71500_a("Connection", new Callable()
						{
							public String call() {
								return netManager.toString();
							}
						});
						throw new ReportedException(crashreport);
					}

					log.warn("Failed to handle packet for " + netManager.func_74430_c(), exception);
					final ChatComponentText chatcomponenttext = new ChatComponentText("Internal server error");
					netManager.func_150725_a(new S40PacketDisconnect(chatcomponenttext), new GenericFutureListener[] {new GenericFutureListener()
					{
						public void operationComplete(Future future) {
							netManager.func_150718_a(chatcomponenttext);
						}
					}});
					netManager.func_150721_g();
				}

				continue;
			}
		}
		}
	}
}
