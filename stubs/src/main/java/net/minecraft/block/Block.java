// Stand-in for the host game: block base and the block registry.
package net.minecraft.block;

import java.util.List;
import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class Block {
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();
    public static final SoundType field_149769_e = new SoundType("stone", 1.0F, 1.0F);
    public static final SoundType field_149766_f = new SoundType("wood", 1.0F, 1.0F);
    public static final SoundType field_149767_g = new SoundType("gravel", 1.0F, 1.0F);
    public static final SoundType field_149779_h = new SoundType("grass", 1.0F, 1.0F);
    public static final SoundType field_149776_m = new SoundType("sand", 1.0F, 1.0F);
    public static final SoundType field_149788_p = new SoundType("anvil", 0.3F, 1.0F);

    static { // the vanilla blocks register themselves when their holder loads
        try {
            Class.forName("net.minecraft.init.Blocks");
        } catch (ClassNotFoundException e) {
            throw new Error(e);
        }
    }

    public SoundType field_149762_H = field_149769_e;
    protected final Material field_149764_J;
    protected IIcon field_149761_L;
    private String name = "";

    public Block(Material m) { field_149764_J = m; }

    public static int func_149682_b(Block b) { return field_149771_c.func_148757_b(b); }

    /** getBlockById; air for unknown ids. */
    public static Block func_149729_e(int id) {
        Block b = (Block) field_149771_c.func_148754_a(id);
        return b == null ? Blocks.field_150350_a : b;
    }

    public Block func_149672_a(SoundType s) { field_149762_H = s; return this; }
    public Block func_149663_c(String n) { name = n; return this; }
    public Material func_149688_o() { return field_149764_J; }
    /**
     * Follows the material's solidity, unlike the game's base block, which always answers true.
     */
    public boolean func_149662_c() { return field_149764_J.func_76220_a(); }
    public boolean func_149686_d() { return true; }
    public int func_149645_b() { return 0; }
    public IIcon func_149691_a(int side, int meta) { return field_149761_L; }
    public void func_149719_a(IBlockAccess w, int x, int y, int z) {}
    public int func_149720_d(IBlockAccess w, int x, int y, int z) { return 0xFFFFFF; }
    /**
     * Passes a block light of zero, so the block's own glow is ignored, unlike the game, which
     * passes the block's light value.
     */
    public int func_149677_c(IBlockAccess w, int x, int y, int z) { return w.func_72802_i(x, y, z, 0); }

    /** Collision box: the full cube for solid materials, none otherwise. */
    public AxisAlignedBB func_149668_a(World w, int x, int y, int z) {
        // The game's base block uses its own bounds whatever the material; this stub ignores
        // bounds and gives null for non-solid materials.
        return field_149764_J.func_76220_a() ? AxisAlignedBB.func_72330_a(x, y, z, x + 1, y + 1, z + 1) : null;
    }

    /** addCollisionBoxesToList: the collision box when it meets the mask. */
    public void func_149743_a(World w, int x, int y, int z, AxisAlignedBB mask, List list, Entity e) {
        AxisAlignedBB b = func_149668_a(w, x, y, z);
        if (b != null && mask.func_72326_a(b)) list.add(b);
    }

    public boolean func_149659_a(Explosion e) { return true; }
    public void func_149723_a(World w, int x, int y, int z, Explosion e) {}
    public void func_149726_b(World w, int x, int y, int z) {}
    public void func_149674_a(World w, int x, int y, int z, Random r) {}
    public int func_149692_a(int meta) { return 0; }

    /** dropBlockAsItemWithChance: drops this block's item with the given chance (server only). */
    public void func_149690_a(World w, int x, int y, int z, int meta, float chance, int fortune) {
        if (w.field_72995_K || w.field_73012_v.nextFloat() > chance) return;
        // Drops exactly one item at the centre and ignores fortune, unlike the game, which asks
        // for the drop count and scatters the drops.
        Item item = Item.func_150898_a(this);
        if (item != null) w.func_72838_d(new EntityItem(w, x + 0.5D, y + 0.5D, z + 0.5D, new ItemStack(item, 1, func_149692_a(meta))));
    }

    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int side, float hx, float hy, float hz) {
        return onBlockActivated(w, x, y, z, p, side, hx, hy, hz);
    }

    public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side, float hx, float hy, float hz) { return false; }

    public boolean hasTileEntity(int meta) { return this instanceof ITileEntityProvider; }
    public boolean isAir(IBlockAccess w, int x, int y, int z) { return field_149764_J == Material.field_151579_a; }

    public static class SoundType {
        public final String field_150501_a;
        public final float field_150499_b, field_150500_c;

        public SoundType(String name, float volume, float pitch) { field_150501_a = name; field_150499_b = volume; field_150500_c = pitch; }

        public float func_150497_c() { return field_150499_b; }
        public float func_150494_d() { return field_150500_c; }
        public String func_150495_a() { return "dig." + field_150501_a; }
        public String func_150496_b() { return func_150495_a(); }
    }
}
