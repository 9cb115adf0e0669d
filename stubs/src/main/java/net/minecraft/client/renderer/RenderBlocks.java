// Stand-in for the host game: puts unit-cube block faces into the Tessellator (no lighting).
package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

public class RenderBlocks {
    public IBlockAccess field_147845_a;
    public boolean field_147837_f;
    public boolean field_147863_w;
    /** corner offsets (x, y, z per vertex) of the faces down, up, north, south, west, east */
    private static final String FACES = "001000100101111110010011010110100000011001101111011010000001101100110111";

    /** setRenderBoundsFromBlock: blocks here are full cubes. */
    public void func_147775_a(Block block) {}

    /** renderBlockByRenderType: the six faces of the block at x, y, z. */
    public boolean func_147805_b(Block block, int x, int y, int z) {
        int meta = field_147845_a.func_72805_g(x, y, z);
        for (int side = 0; side < 6; side++)
            face(side, x, y, z, block.func_149691_a(side, meta));
        return true;
    }

    private void face(int side, double x, double y, double z, IIcon icon) {
        Tessellator t = Tessellator.field_78398_a;
        for (int v = 0; v < 4; v++) {
            int i = side * 12 + v * 3;
            boolean u1 = v == 1 || v == 2, v0 = v >= 2;
            t.func_78374_a(x + FACES.charAt(i) - '0', y + FACES.charAt(i + 1) - '0', z + FACES.charAt(i + 2) - '0',
                icon == null ? (u1 ? 1 : 0) : u1 ? icon.func_94212_f() : icon.func_94209_e(),
                icon == null ? (v0 ? 0 : 1) : v0 ? icon.func_94206_g() : icon.func_94210_h());
        }
    }

    public void func_147768_a(Block b, double x, double y, double z, IIcon icon) { face(0, x, y, z, icon); }
    public void func_147806_b(Block b, double x, double y, double z, IIcon icon) { face(1, x, y, z, icon); }
    public void func_147761_c(Block b, double x, double y, double z, IIcon icon) { face(2, x, y, z, icon); }
    public void func_147734_d(Block b, double x, double y, double z, IIcon icon) { face(3, x, y, z, icon); }
    public void func_147798_e(Block b, double x, double y, double z, IIcon icon) { face(4, x, y, z, icon); }
    public void func_147764_f(Block b, double x, double y, double z, IIcon icon) { face(5, x, y, z, icon); }
}
