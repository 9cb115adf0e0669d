/*
 * Supplies iterators over the chunks held in a client chunk provider's LongHashMap.
 * getChunkIterator always wraps the map in a MapChunkIterator. That iterator reads the map's hash
 * table through reflection and ticks the chunks whose keys are in a METLongHashSet. On a change of
 * world it processes every held chunk and records its position as unloadable. The reflected Field
 * objects are cached statically after the first lookup and shared by all iterators.
 */
package bribemex.farview;

import cpw.mods.fml.relauncher.ReflectionHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.LongHashMap;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class FastCraftInfo {
    /** Switched by /cfarview useFastCraft; without that mod every map is a plain LongHashMap. */
    public static boolean useFastCraft = false;

    public static ChunkIterator getChunkIterator(LongHashMap map) {
        return new MapChunkIterator(map);
    }

    /** Iterates a LongHashMap's chunks; the map has no iteration method, so its entry table is walked. */
    static class MapChunkIterator extends ChunkIterator {
        private static Field table, value, next;
        private final LongHashMap map;

        MapChunkIterator(LongHashMap map) {
            this.map = map;
        }

        List<Chunk> chunks() {
            List<Chunk> chunks = new ArrayList<>();
            try {
                // The table field is looked up once, by either name, and reused for every map.
                // Each slot of the table holds a chain of entries.
                if (table == null) table = ReflectionHelper.findField(LongHashMap.class, "field_76169_a", "hashArray");
                for (Object e : (Object[]) table.get(map)) {
                    for (; e != null; e = next.get(e)) {
                        // The entry fields are resolved inside the loop because only the first
                        // entry reveals the entry class. next is set here before the loop's update
                        // first reads it. An empty map never resolves them.
                        if (value == null) {
                            value = ReflectionHelper.findField(e.getClass(), "field_76290_b", "value");
                            next = ReflectionHelper.findField(e.getClass(), "field_76291_c", "nextEntry");
                        }
                        chunks.add((Chunk) value.get(e));
                    }
                }
            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
            return chunks;
        }

        /** Ticks the unloadable chunks; tickStart is the tick's start time in ms (after 5 ms they tick with true). */
        @Override
        public void iterateTick(METLongHashSet unloadable, long tickStart) {
            for (METLongHashSet.KeyNode item : unloadable.hashArray)
                for (; item != null; item = item.nextEntry) {
                    Chunk chunk = (Chunk) map.func_76164_a(item.key);
                    // The elapsed time is taken again for each chunk, so once the tick runs past 5
                    // ms every remaining chunk gets true. Keys with no chunk in the map are
                    // skipped.
                    if (chunk != null) chunk.func_150804_b(System.currentTimeMillis() - tickStart > 5L);
                }
        }

        @Override
        public void iterateLastWorld(World world, METLongHashSet unloadable) {
            for (Chunk chunk : chunks()) {
                processLastWorldChunk(chunk, world);
                // The key is built from the chunk's own coordinates, so the set holds the same
                // positions as the map. add returns false and changes nothing for a key already
                // present.
                unloadable.add(ChunkCoordIntPair.func_77272_a(chunk.field_76635_g, chunk.field_76647_h));
            }
        }
    }
}
