// Stand-in for the host game: a falling block; it places itself where it lands.
package net.minecraft.entity.item;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityFallingBlock extends Entity {
    private Block field_145811_e = Blocks.field_150354_m;
    public int field_145814_a, field_145812_b;
    public boolean field_145813_c = true;
    public NBTTagCompound field_145810_d;

    public EntityFallingBlock(World w) { super(w); }

    public EntityFallingBlock(World w, double x, double y, double z, Block b, int meta) {
        super(w);
        field_145811_e = b; field_145814_a = meta;
        field_70156_m = true;
        func_70105_a(0.98F, 0.98F);
        func_70107_b(x, y, z);
        field_70169_q = x; field_70167_r = y; field_70166_s = z;
    }

    public Block func_145805_f() { return field_145811_e; }

    /**
     * Ignores its argument; in the game this makes the block hurt entities it lands on.
     */
    public void func_145806_a(boolean hurt) {}

    public boolean func_70067_L() { return !field_70128_L; }

    /** Falls; on the server takes its source block away first and places (or drops) itself on landing. */
    public void onUpdate() {
        ++field_145812_b;
        field_70181_x -= 0.04D;
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        field_70159_w *= 0.98D; field_70181_x *= 0.98D; field_70179_y *= 0.98D;
        if (field_70170_p.field_72995_K) return;
        int x = MathHelper.func_76128_c(field_70165_t), y = MathHelper.func_76128_c(field_70163_u), z = MathHelper.func_76128_c(field_70161_v);
        if (field_145812_b == 1) {
            if (field_70170_p.func_147439_a(x, y, z) != field_145811_e) { func_70106_y(); return; }
            field_70170_p.func_147468_f(x, y, z);
        }
        if (field_70122_E || field_145812_b > 600) {
            func_70106_y();
            // Unlike the game, field_145810_d is never copied into the placed block's tile entity,
            // and no landing hook of the block runs.
            if (!field_70122_E || !field_70170_p.func_147472_a(field_145811_e, x, y, z, true, 1, null, null) || !field_70170_p.func_147465_d(x, y, z, field_145811_e, field_145814_a, 3))
                if (field_145813_c) func_70099_a(new ItemStack(field_145811_e, 1, field_145811_e.func_149692_a(field_145814_a)), 0.0F);
        }
    }
}
