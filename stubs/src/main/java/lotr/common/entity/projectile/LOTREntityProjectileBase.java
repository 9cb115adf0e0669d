// Stand-in for the host mod: base of its thrown and shot projectiles.
package lotr.common.entity.projectile;

import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class LOTREntityProjectileBase extends Entity {
    public Entity shootingEntity;
    private int ticksInGround;
    private int ticksInAir;
    public boolean inGround;
    public float damage = 2.0F;
    /** How many more targets it passes through after a hit. */
    protected int pierce;

    public LOTREntityProjectileBase(World w) {
        super(w);
        func_70105_a(0.5F, 0.5F);
    }

    /** Launched from the shooter's eyes along its look, at the given speed. */
    public LOTREntityProjectileBase(World w, EntityLivingBase shooter, float speed) {
        this(w);
        shootingEntity = shooter;
        double yaw = Math.toRadians(shooter.field_70177_z), pitch = Math.toRadians(shooter.field_70125_A);
        func_70107_b(shooter.field_70165_t, shooter.field_70163_u + shooter.field_70131_O * 0.85D, shooter.field_70161_v);
        field_70159_w = -Math.sin(yaw) * Math.cos(pitch) * speed;
        field_70181_x = -Math.sin(pitch) * speed;
        field_70179_y = Math.cos(yaw) * Math.cos(pitch) * speed;
        field_70177_z = shooter.field_70177_z;
        field_70125_A = shooter.field_70125_A;
    }

    /** Flies, hits the nearest target on its path (slots: 4 hit, 5 entity, 6 candidates, 9 target), sticks in the ground. */
    public void onUpdate() {
        super.onUpdate();
        if (inGround) {
            if (++ticksInGround >= 1200) func_70106_y();
            return;
        }
        ++ticksInAir;
        AxisAlignedBB path = field_70121_D.func_72321_a(field_70159_w, field_70181_x, field_70179_y);
        Block next = field_70170_p.func_147439_a((int) Math.floor(field_70165_t + field_70159_w), (int) Math.floor(field_70163_u + field_70181_x), (int) Math.floor(field_70161_v + field_70179_y));
        boolean blocked = next != Blocks.field_150350_a;
        MovingObjectPosition hit = null;
        Entity entity = null;
        List list = field_70170_p.func_72839_b(this, path.func_72314_b(1.0D, 1.0D, 1.0D));
        double best = 0.0D;
        for (int i = 0; i < list.size(); i++) {
            Entity e = (Entity) list.get(i);
            if (e.canBeCollidedWith() && (e != shootingEntity || ticksInAir >= 5) && e.field_70121_D.func_72314_b(0.3D, 0.3D, 0.3D).func_72326_a(path)) {
                double d = func_70068_e(e);
                if (entity == null || d < best) {
                    entity = e;
                    best = d;
                }
            }
        }
        if (entity != null) hit = new MovingObjectPosition(entity);
        if (hit != null) {
            Entity target = hit.field_72308_g;
            DamageSource src = DamageSource.field_76377_j;
            if (target.attackEntityFrom(src, damage)) onCollideWithTarget(target);
        }
        if (!field_70128_L) {
            if (blocked) {
                inGround = true;
                field_70159_w = field_70181_x = field_70179_y = 0.0D;
            } else {
                func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
                field_70159_w *= 0.99D;
                field_70181_x = field_70181_x * 0.99D - 0.05D;
                field_70179_y *= 0.99D;
            }
        }
    }

    /** After a hit that did damage: absorbed unless it may still pierce. */
    public void onCollideWithTarget(Entity target) {
        if (--pierce < 0) func_70106_y();
    }

    protected void func_70037_a(NBTTagCompound t) { readEntityFromNBT(t); }

    protected void func_70014_b(NBTTagCompound t) { writeEntityToNBT(t); }

    public void readEntityFromNBT(NBTTagCompound t) {
        inGround = t.func_74767_n("inGround");
        pierce = t.func_74762_e("pierce");
    }

    public void writeEntityToNBT(NBTTagCompound t) {
        t.func_74757_a("inGround", inGround);
        t.func_74768_a("pierce", pierce);
    }
}
