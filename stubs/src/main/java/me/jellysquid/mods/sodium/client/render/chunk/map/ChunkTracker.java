// Stand-in for the old renderer mod: the per-world tracker of chunk statuses.
package me.jellysquid.mods.sodium.client.render.chunk.map;

import java.util.HashMap;
import java.util.Map;

public class ChunkTracker
{
    /** Status flags per chunk key (x low 32 bits, z high 32 bits); a chunk without flags is absent. */
    public final Map<Long, Integer> loaded = new HashMap<Long, Integer>();

    public static long key(int x, int z)
    {
        return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32;
    }

    public void onChunkStatusAdded(int x, int z, int status)
    {
        Integer old = loaded.get(key(x, z));
        loaded.put(key(x, z), (old == null ? 0 : old) | status);
    }

    public void onChunkStatusRemoved(int x, int z, int status)
    {
        Integer old = loaded.get(key(x, z));
        if (old == null) return;
        if ((old & ~status) == 0) loaded.remove(key(x, z));
        else loaded.put(key(x, z), old & ~status);
    }
}
