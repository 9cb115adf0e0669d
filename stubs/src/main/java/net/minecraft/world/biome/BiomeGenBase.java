// Stand-in for the host game: a biome (the flat world is all plains).
package net.minecraft.world.biome;

public class BiomeGenBase {
    public static final BiomeGenBase field_76772_c = new BiomeGenBase(1);
    public final int field_76756_M;

    public BiomeGenBase(int id) { field_76756_M = id; }
}
