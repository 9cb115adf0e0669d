// Stand-in for the host game: the all-air chunk returned for chunks not loaded.
package net.minecraft.world.chunk;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EmptyChunk extends Chunk {
    public EmptyChunk(World w, int x, int z) { super(w, x, z); }

    public boolean func_150807_a(int x, int y, int z, Block b, int meta) { return false; }

    public void func_76612_a(Entity e) {}

    public boolean func_76621_g() { return true; }
}
