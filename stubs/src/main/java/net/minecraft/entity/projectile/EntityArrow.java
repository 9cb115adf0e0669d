// Stand-in for the host game: an arrow; flies, sticks in blocks, hurts what it hits.
package net.minecraft.entity.projectile;

import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.*;
import net.minecraft.world.World;

public class EntityArrow extends Entity {
    private int field_70252_j, field_70257_an;
    private boolean field_70254_i;
    public Entity field_70250_c;

    public EntityArrow(World w) {
        super(w);
        func_70105_a(0.5F, 0.5F);
    }

    public EntityArrow(World w, double x, double y, double z) {
        this(w);
        func_70107_b(x, y, z);
    }

    public void onUpdate() {
        super.onUpdate();
        if (field_70254_i) {
            if (++field_70252_j == 1200) func_70106_y();
            return;
        }
        ++field_70257_an;
        Vec3 from = Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
        AxisAlignedBB path = field_70121_D.func_72321_a(field_70159_w, field_70181_x, field_70179_y);
        List list = field_70170_p.func_72839_b(this, path.func_72314_b(1.0D, 1.0D, 1.0D));
        MovingObjectPosition movingobjectposition = rayBlocks(from);
        double best = movingobjectposition == null ? Double.MAX_VALUE : from.func_72438_d(movingobjectposition.field_72307_f);
        for (int i = 0; i < list.size(); ++i) {
            Entity entity = (Entity) list.get(i);
            double d = from.func_72438_d(Vec3.func_72443_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v));
            if (entity.canBeCollidedWith() && (entity != field_70250_c || field_70257_an >= 5) && entity.field_70121_D.func_72314_b(0.3D, 0.3D, 0.3D).func_72326_a(path) && d < best) {
                movingobjectposition = new MovingObjectPosition(entity);
                best = d;
            }
        }
        if (movingobjectposition != null) {
            if (movingobjectposition.field_72308_g != null) {
                // Speed 1.5 gives ceil(3.0) = 3 damage; the game multiplies by the arrow's own
                // damage value, 2 by default, and may add a random critical bonus.
                int k = (int) Math.ceil(Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y) * 2.0D);
                if (this.isBurning() && !(movingobjectposition.field_72308_g instanceof EntityEnderman)) {
                    movingobjectposition.field_72308_g.func_70015_d(5);
                }
                // Uses the generic damage source, where the game uses arrow damage naming this
                // arrow and its shooter.
                if (movingobjectposition.field_72308_g.attackEntityFrom(DamageSource.field_76377_j, (float) k)) {
                    func_85030_a("random.bowhit", 1.0F, 1.2F);
                    func_70106_y();
                } else {
                    field_70159_w *= -0.1D; field_70181_x *= -0.1D; field_70179_y *= -0.1D;
                    field_70177_z += 180.0F;
                    field_70257_an = 0;
                }
            } else {
                Vec3 v = movingobjectposition.field_72307_f;
                field_70159_w = v.field_72450_a - field_70165_t; field_70181_x = v.field_72448_b - field_70163_u; field_70179_y = v.field_72449_c - field_70161_v;
                // No hit sound or shake on striking a block here, unlike the game.
                field_70254_i = true;
            }
        }
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        field_70177_z = (float) Math.toDegrees(Math.atan2(field_70159_w, field_70179_y));
        field_70125_A = (float) Math.toDegrees(Math.atan2(field_70181_x, Math.sqrt(field_70159_w * field_70159_w + field_70179_y * field_70179_y)));
        // No slowing in water here; the game uses 0.8 instead of 0.99 while the arrow is in water.
        field_70159_w *= 0.99D; field_70181_x = field_70181_x * 0.99D - 0.05D; field_70179_y *= 0.99D;
    }

    /** First solid block along this tick's motion, in quarter-block steps. */
    private MovingObjectPosition rayBlocks(Vec3 from) {
        int n = (int) Math.ceil(Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y) * 4.0D);
        for (int s = 1; s <= n; s++) {
            Vec3 v = from.func_72441_c(field_70159_w * s / n, field_70181_x * s / n, field_70179_y * s / n);
            int x = MathHelper.func_76128_c(v.field_72450_a), y = MathHelper.func_76128_c(v.field_72448_b), z = MathHelper.func_76128_c(v.field_72449_c);
            if (field_70170_p.func_147439_a(x, y, z).func_149688_o().func_76220_a()) return new MovingObjectPosition(x, y, z, 1, v);
        }
        return null;
    }

    protected void func_70014_b(NBTTagCompound n) {
        n.func_74777_a("life", (short) field_70252_j);
        n.func_74757_a("inGround", field_70254_i);
    }

    protected void func_70037_a(NBTTagCompound n) {
        field_70252_j = n.func_74765_d("life");
        field_70254_i = n.func_74767_n("inGround");
    }
}
