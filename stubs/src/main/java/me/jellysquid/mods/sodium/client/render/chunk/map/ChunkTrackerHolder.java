// Stand-in for the old renderer mod: gives the chunk tracker of a world.
package me.jellysquid.mods.sodium.client.render.chunk.map;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.multiplayer.WorldClient;

public class ChunkTrackerHolder
{
    private static final Map<WorldClient, ChunkTracker> TRACKERS = new WeakHashMap<WorldClient, ChunkTracker>();

    public static ChunkTracker get(WorldClient world)
    {
        ChunkTracker t = TRACKERS.get(world);
        if (t == null) TRACKERS.put(world, t = new ChunkTracker());
        return t;
    }
}
