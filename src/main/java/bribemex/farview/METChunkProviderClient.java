/*
 * Client chunk provider that, with farViewEnabled, keeps chunks the server unloads, records their
 * positions in unloadable and later unloads them in capped batches once they lie beyond distance
 * from the player. func_73158_c builds chunks from server data and reclaims the entity and
 * tile-entity lists of a retained chunk at the same position. func_73156_b ticks chunks and calls
 * update at most once per cycleDelay. With keepLastWorld the chunk map is kept in static fields
 * and reused when the same world name and dimension are entered again. Celeritas trackers are
 * notified on load and unload.
 */
package bribemex.farview;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.ReflectionHelper;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lotr.common.LOTRDimension;
import lotr.common.world.biome.variant.LOTRBiomeVariantStorage;

import bribemex.BribeMex;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.GuiConnecting;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.NetworkManager;
import net.minecraft.util.IProgressUpdate;
import net.minecraft.util.LongHashMap;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.EmptyChunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class METChunkProviderClient implements IChunkProvider {
	public static final Logger logger = LogManager.getLogger();
	public final Chunk emptyChunk;
	public LongHashMap chunkMap = FastCraftHelper.getMapInstance();
	private final List<Chunk> tickableChunks = new ArrayList<>();
	public METLongHashSet unloadable;
	private ChunkIterator chunkIterator;
	public final World world;

	public static boolean farViewEnabled = false;
	public static boolean checkDistance = true;
	/**
	 * Starts at 49 chunks with distanceSq 2401; a retained chunk 30 and 40 chunks away gives 900 +
	 * 1600 = 2500 > 2401 and is removed.
	 */
	public static int distance = 7 * 7;
	public static int distanceSq = distance * distance;
	/**
	 * When above zero, update adapts distance: at or below this many retained chunks it restores
	 * distanceTarget, otherwise it shrinks distance by one per check.
	 */
	public static int chunkThreshold = 0;
	public static int distanceTarget = distance;
	public static boolean keepLastWorld = true;
	public static boolean keepTileEntities = false;
	public static boolean tickUnloadable = false;
	public static int unloadsPerCycle = 200;
	public static long cycleDelay = 631;
	public static boolean cacheVariants = true;
	public static boolean forceUnloadEntities = false;
	public static boolean cubicDistance = false;
	public static LongHashMap lastChunkMap;
	/**
	 * -9999 means no last-world data; resetLastWorldData restores it.
	 */
	public static int lastDimension = -9999;
	public static String lastWorldName;
	/**
	 * Stays false until the first chunk arrives; until then deferred unloads are ignored and
	 * update never runs.
	 */
	public boolean received = false;
	public long nextCheck;
	/**
	 * Removals in the current update pass, capped at unloadsPerCycle unless clearing.
	 */
	private int unloaded;

	private static Field netManagerField;
	private static Field chunkVariantMapClientField;

	/**
	 * Takes the network manager from GuiConnecting by reflection while connecting, else from
	 * FMLClientHandler, and returns host_port; without an address it returns the current time,
	 * which is unlikely to match a stored name.
	 */
	public static String getServerName(Minecraft mc) {
		NetworkManager netmanager = null;

		GuiScreen gui = mc.field_71462_r;
		if (gui instanceof GuiConnecting) {
			if (netManagerField == null) {
				netManagerField = ReflectionHelper.findField(GuiConnecting.class, "field_146371_g");
			}
			try {
				netmanager = (NetworkManager) netManagerField.get(gui);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (netmanager == null) netmanager = FMLClientHandler.instance().getClientToServerNetworkManager();

		if (netmanager != null) {
			SocketAddress address = netmanager.func_74430_c();
			if (address != null && address instanceof InetSocketAddress) {
				InetSocketAddress inet = (InetSocketAddress) address;
				return inet.getHostString() + '_' + inet.getPort();
			}
		}

		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * The SP_ and MP_ prefixes keep single-player and server keys apart.
	 */
	public String getLastWorldName() {
		Minecraft mc = Minecraft.func_71410_x();
		if (mc.func_71356_B()) {
			return "SP_" + mc.func_71401_C().func_71270_I();
		} else {
			return "MP_" + getServerName(mc);
		}
	}

	/**
	 * Stores this provider's own map reference, so chunks added later are part of the saved data.
	 */
	public void setLastWorldData(String worldname) {
		lastDimension = world.field_73011_w.field_76574_g;
		lastChunkMap = chunkMap;
		lastWorldName = worldname;
		logger.info("LastWorldData: " + lastChunkMap + " " + lastDimension + " " + lastWorldName);
	}

	public boolean checkLastWorldData(World world, String worldname) {
		return lastDimension == world.field_73011_w.field_76574_g && worldname.equals(lastWorldName);
	}

	public static void resetLastWorldData() {
		lastChunkMap = null;
		lastDimension = -9999;
		lastWorldName = null;
	}

	public void loadLastWorldData() {
		// Requires lastChunkMap to be set; the constructor calls this only after
		// checkLastWorldData matched.
		chunkMap = lastChunkMap;
		unloadable.ensureCapacity(lastChunkMap.func_76162_a());
		// In case FastCraft level is different, create a new chunkIterator for the new chunkMap
		chunkIterator = FastCraftInfo.getChunkIterator(chunkMap);
		chunkIterator.iterateLastWorld(world, unloadable);
	}

	/**
	 * Clears the LOTR client biome-variant map of the dimension whose id equals lastDimension,
	 * reading the static field by reflection, and stops at the first match.
	 */
	public static void unloadBiomeVariantsForPrevDim() {
		for (LOTRDimension dim : LOTRDimension.values()) {
			if (dim.dimensionID == lastDimension) {
				if (chunkVariantMapClientField == null) {
					chunkVariantMapClientField = ReflectionHelper.findField(LOTRBiomeVariantStorage.class, "chunkVariantMapClient");
				}
				try {
					Map map = (Map) ((Map) chunkVariantMapClientField.get(null)).get(dim);
					if (map != null) map.clear();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	public METChunkProviderClient(World world) {
		// Returned by func_73154_d for any position not in the map.
		this.emptyChunk = new EmptyChunk(world, 0, 0);
		this.world = world;

		if (farViewEnabled) {
			unloadable = new METLongHashSet();
			if (keepLastWorld) {
				String worldname = getLastWorldName();
				// Must run before setLastWorldData, because unloadBiomeVariantsForPrevDim reads
				// lastDimension while it still holds the previous dimension.
				if (checkLastWorldData(world, worldname)) {
					loadLastWorldData();
				} else {
					if (BribeMex.lotr_2) {
						unloadBiomeVariantsForPrevDim();
					}
					setLastWorldData(worldname);
				}
			}
			System.out.println("unloadable: " + unloadable.size());
		}

		// loadLastWorldData already built an iterator for the reused map; otherwise one is made
		// for the fresh map.
		if (chunkIterator == null) {
			chunkIterator = FastCraftInfo.getChunkIterator(chunkMap);
		}
	}

	/**
	 * A null chunk is ignored; when func_76621_g is true the unload call and tracker notice are
	 * skipped, but the entry is still removed from the map.
	 */
	private void unloadChunk(Chunk chunk, long pos, int x, int z) {
		if (chunk != null) {
			if (!chunk.func_76621_g()) {
				chunk.func_76623_d();
				if (BribeMex.celeritas) {
					CeleritasCalls.unloadChunk(world, x, z);
				} else if (BribeMex.celeritasOld) {
					CeleritasCallsOld.unloadChunk(world, x, z);
				}
			}

			chunkMap.func_76159_d(pos);
		}
	}

	/**
	 * Deferring keeps the chunk in chunkMap and adds its key to unloadable; without far view it is
	 * unloaded at once.
	 */
	public void unloadChunk(int x, int z) {
		long pos = ChunkCoordIntPair.func_77272_a(x, z);
		Chunk chunk = (Chunk) chunkMap.func_76164_a(pos);
		tickableChunks.remove(chunk);
		if (farViewEnabled) {
			if (received) {
				// Set here and reset by CeleritasCallsOld.unloadChunk.
				if (BribeMex.celeritasOld) CeleritasCallsOld.preventUnload = true;
				unloadable.add(pos);
				if (forceUnloadEntities && chunk != null) {
					for (int k = 0; k < chunk.field_76645_j.length; ++k) {
						chunk.field_76637_e.func_72828_b(chunk.field_76645_j[k]);
						chunk.field_76645_j[k].clear();
					}
				}
			}
		} else {
			unloadChunk(chunk, pos, x, z);
		}
	}

	public Chunk func_73158_c(int x, int z) {
		Chunk chunk = new Chunk(world, x, z);
		tickableChunks.add(chunk);
		long pos = ChunkCoordIntPair.func_77272_a(x, z);

		// The new chunk replaces the map entry; a retained chunk at this position hands over its
		// entity lists, tile-entity map and field_76644_m so they survive the reload.
		if (farViewEnabled && unloadable.contains(pos)) {
			unloadable.remove(pos);
			Chunk oldChunk = (Chunk) chunkMap.func_76164_a(pos);
			if (oldChunk != null) {
				chunk.field_76645_j = oldChunk.field_76645_j;
				chunk.field_150816_i = oldChunk.field_150816_i;
				chunk.field_76644_m = oldChunk.field_76644_m;
			}
		}

		chunkMap.func_76163_a(pos, chunk);
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
		chunk.field_76636_d = true;
		received = true;
		if (BribeMex.celeritas) {
			CeleritasCalls.loadChunk(world, x, z);
		}
		return chunk;
	}

	public Chunk func_73154_d(int x, int z) {
		Chunk chunk = (Chunk) chunkMap.func_76164_a(ChunkCoordIntPair.func_77272_a(x, z));
		return chunk == null ? emptyChunk : chunk;
	}

	/**
	 * Chunks are ticked with a true argument once more than 5 ms have passed; update runs at most
	 * every cycleDelay ms (631 by default). Always returns false.
	 */
	public boolean func_73156_b() {
		long start = System.currentTimeMillis();
		for (Chunk chunk : tickableChunks) {
			chunk.func_150804_b(System.currentTimeMillis() - start > 5L);
		}
		if (farViewEnabled && tickUnloadable) chunkIterator.iterateTick(unloadable, start);

		long current = System.currentTimeMillis();
		if (current - start > 100L) {
			logger.info("Warning: Clientside chunk ticking took {} ms", current - start);
		}

		if (farViewEnabled && checkDistance && received && nextCheck < current) {
			update(false);
			nextCheck = current + cycleDelay;
		}
		return false;
	}

	public boolean func_73157_c() {
		return false;
	}

	public void func_73153_a(IChunkProvider provider, int x, int z) {}

	/**
	 * Example: 900 chunks with 300 retained shows 900, 300, 600.
	 */
	public String func_73148_d() {
		int total = chunkMap.func_76162_a();
		int unloadable = farViewEnabled ? this.unloadable.size() : 0;
		int server = total - unloadable;
		return "ChunkCache: " + total + ", " + unloadable + ", " + server;
	}

	public List func_73155_a(EnumCreatureType creatureType, int x, int y, int z) {
		return null;
	}

	public ChunkPosition func_147416_a(World world, String structureName, int x, int y, int z) {
		return null;
	}

	public int func_73152_e() {
		return this.chunkMap.func_76162_a();
	}

	@Override
	public boolean func_73149_a(int x, int z) {
		return true;
	}

	public void func_82695_e(int x, int z) {}

	public boolean func_73151_a(boolean saveAll, IProgressUpdate progress) {
		return true;
	}

	public void func_104112_b() {}

	private void markRender(long pos) {
		// Positions pack x in the low 32 bits and z in the high 32 bits.
		int ux = (int) ((pos & 0xFFFFFFFFL));
		int uz = (int) (pos >>> 32);
		// Marks the chunk interior for re-render; for x = 2 that is blocks 33 to 46 and y 1 to
		// 254.
		world.func_147458_c(ux * 16 + 1, 1, uz * 16 + 1, ux * 16 + 14, 254, uz * 16 + 14);
	}

	private void remove(boolean clear, long pos) {
		int x = (int) ((pos & 0xFFFFFFFFL));
		int z = (int) (pos >>> 32);

		if (!clear) {
			// Once the cap is reached the chunk stays in unloadable and is retried at the next
			// check.
			if (unloaded >= unloadsPerCycle) return;
			++unloaded;
		}
		unloadChunk((Chunk) chunkMap.func_76164_a(pos), pos, x, z);
		unloadable.removeKey(pos);

		if (BribeMex.lotr_2 && cacheVariants)
			LOTRBiomeVariantStorage.clearChunkBiomeVariants(world, new ChunkCoordIntPair(x, z));

		if (clear || tooClose) markRender(pos);
	}

	private static boolean tooClose;

	/**
	 * With clear every retained chunk is removed with no cap and re-rendered; otherwise only those
	 * beyond distance, up to unloadsPerCycle.
	 */
	public void update(boolean clear) {
		boolean cubic = cubicDistance;
		int minDistance = Minecraft.func_71410_x().field_71474_y.field_151451_c;
		if (cubic)
			tooClose = distance < minDistance;
		else {
			// minDistance becomes render distance + 1 and also floors the shrink below; at render
			// distance 8, distance never drops below 9.
			tooClose = distance <= ++minDistance;
		}

		if (!clear && chunkThreshold > 0) {
			if (unloadable.size() <= chunkThreshold) {
				if (distance < distanceTarget) distanceSq = (distance = distanceTarget) * distance;
				return;
			}
			// The shrink is skipped if the previous pass hit the cap, since its backlog is not yet
			// cleared.
			if (unloaded < unloadsPerCycle) distanceSq = (distance = Math.max(distance - 1, minDistance)) * distance;
		}
		unloaded = 0;

		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        int centerX = player.field_70176_ah, centerZ = player.field_70164_aj;

        int dsq = distanceSq, d = distance;

        for (METLongHashSet.KeyNode item : unloadable.hashArray)
            for (; item != null; item = item.nextEntry) {
                long pos = item.key;
                // Offsets are taken from the player's chunk coordinates after unpacking the key.
                int x = (int) ((pos & 0xFFFFFFFFL)) - centerX, z = (int) (pos >>> 32) - centerZ;
                // Round mode compares squared offsets with dsq, cubic mode compares each axis with
                // d; at d = 49, offsets 35 and 35 give 2450 > 2401, removed in round mode but kept
                // in cubic.
                if ((!cubic ? x * x + z * z > dsq : x < -d || x > d || z < -d || z > d) || clear)
                    remove(clear, pos);
            }
	}
}
