// Stand-in for the host game: a 16x256x16 column of blocks with its entities and tile entities.
package net.minecraft.world.chunk;

import java.util.*;
import net.minecraft.block.*;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.*;

public class Chunk {
    // 16-high sections, made when first written; index (y & 15) << 8 | z << 4 | x
    private final Block[][] blocks = new Block[16][];
    private final byte[][] metas = new byte[16][];
    public World field_76637_e;
    public final int field_76635_g, field_76647_h;
    public List[] field_76645_j = new List[16];
    public Map field_150816_i = new HashMap();
    public boolean field_76636_d, field_76644_m;

    public Chunk(World w, int x, int z) {
        field_76637_e = w; field_76635_g = x; field_76647_h = z;
        for (int i = 0; i < 16; i++) field_76645_j[i] = new ArrayList();
    }

    public Block func_150810_a(int x, int y, int z) {
        Block[] s = y < 0 || y > 255 ? null : blocks[y >> 4];
        Block b = s == null ? null : s[(y & 15) << 8 | z << 4 | x];
        return b == null ? Blocks.field_150350_a : b;
    }

    public int func_76628_c(int x, int y, int z) {
        byte[] s = y < 0 || y > 255 ? null : metas[y >> 4];
        return s == null ? 0 : s[(y & 15) << 8 | z << 4 | x];
    }

    /** setBlockIDWithMetadata: false when nothing changed. */
    public boolean func_150807_a(int x, int y, int z, Block b, int meta) {
        // Unlike the game, the old block's breakBlock is never called and the chunk is not marked
        // as modified; its tile entity is just dropped from the map below.
        if (y < 0 || y > 255 || func_150810_a(x, y, z) == b && func_76628_c(x, y, z) == meta) return false;
        if (blocks[y >> 4] == null) { blocks[y >> 4] = new Block[4096]; metas[y >> 4] = new byte[4096]; }
        blocks[y >> 4][(y & 15) << 8 | z << 4 | x] = b;
        metas[y >> 4][(y & 15) << 8 | z << 4 | x] = (byte) meta;
        field_150816_i.remove(new ChunkPosition(x, y, z));
        return true;
    }

    public boolean func_76589_b(int x, int y, int z, int meta) { return func_150807_a(x, y, z, func_150810_a(x, y, z), meta); }

    /** Tile entity at local coordinates, made when its block provides one. */
    public TileEntity func_150806_e(int x, int y, int z) {
        ChunkPosition p = new ChunkPosition(x, y, z);
        TileEntity t = (TileEntity) field_150816_i.get(p);
        Block b = func_150810_a(x, y, z);
        if (t == null && b instanceof ITileEntityProvider) {
            t = ((ITileEntityProvider) b).func_149915_a(field_76637_e, func_76628_c(x, y, z));
            if (t != null) {
                t.func_145834_a(field_76637_e);
                t.field_145851_c = field_76635_g * 16 + x; t.field_145848_d = y; t.field_145849_e = field_76647_h * 16 + z;
                field_150816_i.put(p, t);
            }
        }
        return t;
    }

    public void func_76612_a(Entity e) {
        int k = Math.max(0, Math.min(15, (int) Math.floor(e.field_70163_u / 16.0D)));
        e.field_70175_ag = true; e.field_70176_ah = field_76635_g; e.field_70162_ai = k; e.field_70164_aj = field_76647_h;
        field_76645_j[k].add(e);
        field_76644_m = true;
    }

    public void func_76622_b(Entity e) {
        for (List l : field_76645_j) l.remove(e);
    }

    public void func_76623_d() {
        // Tile entities are left as they are and no chunk unload event is posted, unlike the game.
        field_76636_d = false;
        for (List l : field_76645_j) field_76637_e.func_72828_b(l);
    }

    public boolean func_76621_g() { return false; }

    /** Per-tick light update: the stand-in keeps no light, nothing to do. */
    public void func_150804_b(boolean late) {}
}
