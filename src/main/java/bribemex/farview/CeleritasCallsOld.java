/*
 * Forwards chunk load and unload notices to the older Sodium-package tracker, casting the world to
 * WorldClient; unloading also resets preventUnload, which METChunkProviderClient sets when it
 * defers an unload.
 */
package bribemex.farview;

import me.jellysquid.mods.sodium.client.render.chunk.map.ChunkTrackerHolder;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.world.World;

public class CeleritasCallsOld {
	public static boolean preventUnload;

	public static void unloadChunk(World world, int x, int z) {
		preventUnload = false;
		ChunkTrackerHolder.get((WorldClient) world).onChunkStatusRemoved(x, z, 3);
	}

	public static void loadChunk(World world, int x, int z) {
		ChunkTrackerHolder.get((WorldClient) world).onChunkStatusAdded(x, z, 3);
	}
}
