// Stand-in for the host game: an explosion (rays pick the blocks, then they break).
package net.minecraft.world;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.*;

public class Explosion {
    public boolean field_77286_a, field_82755_b = true;
    private final Random rand = new Random();
    private World worldObj;
    public double field_77284_b, field_77285_c, field_77282_d;
    public Entity field_77283_e;
    public float field_77280_f;
    public List field_77281_g = new ArrayList();
    private final Map field_77288_k = new HashMap();

    public Explosion(World w, Entity e, double x, double y, double z, float size) {
        worldObj = w; field_77283_e = e; field_77284_b = x; field_77285_c = y; field_77282_d = z; field_77280_f = size;
    }

    /** Collects the blocks along 16x16x16 rays, then hurts and pushes the entities near. */
    public void doExplosionA() {
        float f = this.field_77280_f;
        HashSet hashset = new HashSet();
        int i, j, k;
        double d5, d6, d7;
        for (i = 0; i < 16; ++i)
            for (j = 0; j < 16; ++j)
                for (k = 0; k < 16; ++k) {
                    if (i == 0 || i == 15 || j == 0 || j == 15 || k == 0 || k == 15) {
                        double d0 = i / 15.0F * 2.0F - 1.0F;
                        double d1 = j / 15.0F * 2.0F - 1.0F;
                        double d2 = k / 15.0F * 2.0F - 1.0F;
                        double d3 = Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
                        d0 /= d3; d1 /= d3; d2 /= d3;
                        float f1 = this.field_77280_f * (0.7F + this.worldObj.field_73012_v.nextFloat() * 0.6F);
                        d5 = field_77284_b; d6 = field_77285_c; d7 = field_77282_d;
                        for (float f2 = 0.3F; f1 > 0.0F; f1 -= f2 * 0.75F) {
                            int j1 = MathHelper.func_76128_c(d5);
                            int k1 = MathHelper.func_76128_c(d6);
                            int l1 = MathHelper.func_76128_c(d7);
                            Block block = this.worldObj.func_147439_a(j1, k1, l1);
                            // The game subtracts each block's own explosion resistance at this
                            // step; with this fixed value, obsidian and dirt stop a ray alike.
                            if (block.func_149688_o() != Material.field_151579_a) f1 -= (1.0F + 0.3F) * f2; // one resistance for all blocks
                            if (f1 > 0.0F) hashset.add(new ChunkPosition(j1, k1, l1));
                            d5 += d0 * f2; d6 += d1 * f2; d7 += d2 * f2;
                        }
                    }
                }
        this.field_77281_g.addAll(hashset);
        double r = f * 2.0F;
        // Damage here ignores cover: the game scales it by how much of the entity the blast can
        // reach through blocks, so an entity behind a wall is hurt in full here.
        for (Object o : worldObj.func_72839_b(field_77283_e, AxisAlignedBB.func_72330_a(field_77284_b - r, field_77285_c - r, field_77282_d - r, field_77284_b + r, field_77285_c + r, field_77282_d + r))) {
            Entity e = (Entity) o;
            Vec3 v = Vec3.func_72443_a(field_77284_b, field_77285_c, field_77282_d);
            double dist = v.func_72438_d(Vec3.func_72443_a(e.field_70165_t, e.field_70163_u, e.field_70161_v)), near = (1.0D - dist / r) / dist;
            if (dist > 0 && near > 0) {
                e.func_70097_a(DamageSource.field_76377_j, (int) ((near * dist * (near * dist + 1)) * 4.0D * r + 1.0D));
                v = Vec3.func_72443_a((e.field_70165_t - v.field_72450_a) * near, (e.field_70163_u - v.field_72448_b) * near, (e.field_70161_v - v.field_72449_c) * near);
                e.field_70159_w += v.field_72450_a; e.field_70181_x += v.field_72448_b; e.field_70179_y += v.field_72449_c;
                if (e instanceof EntityPlayer) field_77288_k.put(e, v);
            }
        }
    }

    public void func_77279_a(boolean particles) { doExplosionB(particles); }

    /** Breaks the collected blocks (when smoking), dropping some. */
    public void doExplosionB(boolean particles) {
        worldObj.func_72908_a(field_77284_b, field_77285_c, field_77282_d, "random.explode", 4.0F, 1.0F);
        // The fire flag field_77286_a is never read, so unlike the game no fire is set around the
        // crater.
        if (this.field_82755_b) {
            for (Object o : field_77281_g) {
                ChunkPosition p = (ChunkPosition) o;
                int x = p.field_151329_a, y = p.field_151327_b, z = p.field_151328_c;
                Block block = worldObj.func_147439_a(x, y, z);
                if (particles) worldObj.func_72869_a("explode", x + 0.5D, y + 0.5D, z + 0.5D, 0.0D, 0.0D, 0.0D);
                if (block.func_149688_o() != Material.field_151579_a) {
                    if (block.func_149659_a(this)) block.func_149690_a(worldObj, x, y, z, worldObj.func_72805_g(x, y, z), 1.0F / field_77280_f, 0);
                    worldObj.func_147468_f(x, y, z);
                    block.func_149723_a(worldObj, x, y, z, this);
                }
            }
        }
    }

    public Map func_77277_b() { return field_77288_k; }
}
