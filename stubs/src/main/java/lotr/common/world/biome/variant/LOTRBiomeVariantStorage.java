// Stand-in for the host mod: biome variants per chunk, per dimension and side.
package lotr.common.world.biome.variant;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import lotr.common.LOTRDimension;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;

public class LOTRBiomeVariantStorage {
    private static Map<LOTRDimension, Map<ChunkCoordIntPair, byte[]>> chunkVariantMap = new EnumMap<LOTRDimension, Map<ChunkCoordIntPair, byte[]>>(LOTRDimension.class);
    private static Map<LOTRDimension, Map<ChunkCoordIntPair, byte[]>> chunkVariantMapClient = new EnumMap<LOTRDimension, Map<ChunkCoordIntPair, byte[]>>(LOTRDimension.class);

    /** The map of the world's side and dimension; other dimensions fall back to Middle-earth's. */
    private static Map<ChunkCoordIntPair, byte[]> getDimensionChunkMap(World world) {
        Map<LOTRDimension, Map<ChunkCoordIntPair, byte[]>> all = world.field_72995_K ? chunkVariantMapClient : chunkVariantMap;
        LOTRDimension dim = LOTRDimension.MIDDLE_EARTH;
        for (LOTRDimension d : LOTRDimension.values())
            if (d.dimensionID == world.field_73011_w.field_76574_g) dim = d;
        if (!all.containsKey(dim)) all.put(dim, new HashMap<ChunkCoordIntPair, byte[]>());
        return all.get(dim);
    }

    public static byte[] getChunkBiomeVariants(World world, ChunkCoordIntPair pos) {
        return getDimensionChunkMap(world).get(pos);
    }

    public static void setChunkBiomeVariants(World world, ChunkCoordIntPair pos, byte[] variants) {
        getDimensionChunkMap(world).put(pos, variants);
    }

    public static void clearChunkBiomeVariants(World world, ChunkCoordIntPair pos) {
        getDimensionChunkMap(world).remove(pos);
    }
}
