// Stand-in for the renderer mod: gives the chunk tracker of a world.
package org.embeddedt.embeddium.impl.render.chunk.map;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.World;

public class ChunkTrackerHolder
{
    private static final Map<World, ChunkTracker> TRACKERS = new WeakHashMap<World, ChunkTracker>();

    public static ChunkTracker get(World world)
    {
        ChunkTracker t = TRACKERS.get(world);
        if (t == null) TRACKERS.put(world, t = new ChunkTracker());
        return t;
    }
}
