// Stand-in for the host game: chunk position.
package net.minecraft.world;

public class ChunkCoordIntPair {
    public final int field_77276_a, field_77275_b;

    public ChunkCoordIntPair(int x, int z) { field_77276_a = x; field_77275_b = z; }

    /** Key: x in the low 32 bits, z in the high. */
    public static long func_77272_a(int x, int z) { return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32; }

    public boolean equals(Object o) {
        return o instanceof ChunkCoordIntPair && ((ChunkCoordIntPair) o).field_77276_a == field_77276_a && ((ChunkCoordIntPair) o).field_77275_b == field_77275_b;
    }

    public int hashCode() { return Long.hashCode(func_77272_a(field_77276_a, field_77275_b)); }
}
