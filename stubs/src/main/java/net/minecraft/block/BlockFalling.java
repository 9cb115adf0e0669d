// Stand-in for the host game: gravity block (sand, anvil). Patch target 72 (func_149830_m).
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class BlockFalling extends Block {
    public BlockFalling(Material m) { super(m); }

    /** onBlockAdded: on the server the block falls at once when it is free below. */
    public void func_149726_b(World w, int x, int y, int z) {
        if (!w.field_72995_K) func_149830_m(w, x, y, z);
    }

    public void func_149674_a(World w, int x, int y, int z, Random r) {
        if (!w.field_72995_K) func_149830_m(w, x, y, z);
    }

    /** Starts the fall: the entity takes the block over (it clears the source on its first tick). */
    private void func_149830_m(World w, int x, int y, int z) {
        if (func_149831_e(w, x, y - 1, z) && y >= 0) {
            EntityFallingBlock e = new EntityFallingBlock(w, x + 0.5D, y + 0.5D, z + 0.5D, this, w.func_72805_g(x, y, z));
            w.func_72838_d(e);
        }
    }

    /** canFallBelow: air, fire or liquid. */
    public static boolean func_149831_e(World w, int x, int y, int z) {
        Block b = w.func_147439_a(x, y, z);
        return b.isAir(w, x, y, z) || b == Blocks.field_150480_ab || b instanceof BlockLiquid;
    }

    /** onEndFalling. */
    public void func_149828_a(World w, int x, int y, int z, int meta) {}
}
