// Stand-in for the host mod: gravel that falls when nothing is below it.
package lotr.common.block;

import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.world.World;

public class LOTRBlockGravel extends Block {
    public LOTRBlockGravel() { super(Material.field_151595_p); }

    public void func_149674_a(World w, int x, int y, int z, Random r) { tryBlockFall(w, x, y, z); }

    /** Each variant drops itself. */
    public int func_149692_a(int meta) { return meta; }

    public void tryBlockFall(World world, int x, int y, int z) {
        if (!world.field_72995_K && y > 0 && world.func_147437_c(x, y - 1, z)) {
            EntityFallingBlock e = new EntityFallingBlock(world, x + 0.5D, y + 0.5D, z + 0.5D, this, world.func_72805_g(x, y, z));
            world.func_72838_d(e);
        }
    }
}
