/*
 * Base for walking a client chunk map, either every tick over retained chunks or once when a
 * cached map is reused.
 */
package bribemex.farview;

import java.util.List;

import bribemex.BribeMex;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public abstract class ChunkIterator {
	public abstract void iterateTick(METLongHashSet unloadable, long tickStart);

	public abstract void iterateLastWorld(World world, METLongHashSet unloadable);

	public void processLastWorldChunk(Chunk chunk, World world) {
		// A reused chunk is rebound to the new world and its entity lists emptied before it is
		// shown again.
		chunk.field_76637_e = world;
		for (List<Entity> list : chunk.field_76645_j) {
			list.clear();
		}
		// Tile entities are resynced when keepTileEntities is set and dropped otherwise; the
		// renderer tracker is then told the chunk is loaded.
		if (METChunkProviderClient.keepTileEntities) {
			TileEntitySyncer.syncTileEntities(chunk, world);
		} else {
			chunk.field_150816_i.clear();
		}

		chunk.field_76644_m = false;
		int x = chunk.field_76635_g;
		int z = chunk.field_76647_h;
		if (BribeMex.celeritas) CeleritasCalls.loadChunk(world, x, z);
		else if (BribeMex.celeritasOld) CeleritasCallsOld.loadChunk(world, x, z);
	}
}
