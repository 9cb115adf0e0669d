/*
 * Forwards chunk load and unload notices for a world to the Embeddium chunk tracker, always with
 * status value 3.
 */
package bribemex.farview;

import net.minecraft.world.World;

import org.embeddedt.embeddium.impl.render.chunk.map.ChunkTrackerHolder;

public class CeleritasCalls {

	public static void loadChunk(World world, int x, int z) {
		ChunkTrackerHolder.get(world).onChunkStatusAdded(x, z, 3);
	}

	public static void unloadChunk(World world, int x, int z) {
		ChunkTrackerHolder.get(world).onChunkStatusRemoved(x, z, 3);
	}
}
