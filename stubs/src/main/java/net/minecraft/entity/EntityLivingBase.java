// Stand-in for the host game: an entity with health, gravity movement and eased server positions.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.*;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

public abstract class EntityLivingBase extends Entity {
    private float health = 20.0F;
    protected float field_110153_bc;
    public int field_70771_an = 20;
    public float field_70759_as, field_70758_at, field_70722_aY, field_70721_aZ, field_70754_ba;
    protected int field_70716_bi;
    protected double field_70709_bj, field_70710_bk, field_70711_bl, field_70712_bm, field_70705_bn;

    public EntityLivingBase(World w) {
        super(w);
        field_70156_m = true;
    }

    public float func_110143_aJ() { return health; }

    public ItemStack func_70694_bm() { return null; }

    public boolean func_70067_L() { return !field_70128_L; }

    public float func_70079_am() { return field_70759_as; }

    public void func_70034_d(float yaw) { setRotationYawHead(yaw); }

    public void setRotationYawHead(float yaw) { field_70759_as = yaw; }

    /** jump */
    public void func_70664_aZ() { field_70181_x = 0.41999998688697815D; }

    public void func_70056_a(double x, double y, double z, float yaw, float pitch, int steps) {
        field_70709_bj = x; field_70710_bk = y; field_70711_bl = z; field_70712_bm = yaw; field_70705_bn = pitch;
        field_70716_bi = steps;
    }

    public boolean func_70097_a(DamageSource s, float amount) {
        // Health falls by the raw amount here, where the game first reduces it for armour and
        // potions and also applies knockback and hurt sounds.
        if (ForgeHooks.onLivingAttack(this, s, amount) || func_85032_ar() || field_70170_p.field_72995_K || health <= 0.0F) return false;
        if (field_70172_ad > field_70771_an / 2.0F) {
            if (amount <= field_110153_bc) return false;
            health -= amount - field_110153_bc;
        } else {
            field_70172_ad = field_70771_an;
            health -= amount;
        }
        field_110153_bc = amount;
        if (health <= 0.0F) func_70645_a(s);
        return true;
    }

    /** onDeath */
    public void func_70645_a(DamageSource s) {}

    protected void func_70069_a(float distance) {
        // A 5.2-block fall rounds up to 3 damage; unlike the game, no jump-boost reduction, Forge
        // fall event or landing sound happens here.
        int i = MathHelper.func_76123_f(distance - 3.0F);
        if (i > 0) func_70097_a(DamageSource.field_76379_h, i);
    }

    public void onUpdate() {
        super.onUpdate();
        field_70758_at = field_70759_as;
        onLivingUpdate();
        // Removed at once here, where the game runs a 20-tick death animation before removing the
        // entity.
        if (health <= 0.0F) func_70106_y();
    }

    /** Eases toward a server position, then moves. */
    public void onLivingUpdate() {
        if (field_70716_bi > 0) {
            double x = field_70165_t + (field_70709_bj - field_70165_t) / field_70716_bi;
            double y = field_70163_u + (field_70710_bk - field_70163_u) / field_70716_bi;
            double z = field_70161_v + (field_70711_bl - field_70161_v) / field_70716_bi;
            field_70177_z += MathHelper.func_76138_g(field_70712_bm - field_70177_z) / field_70716_bi;
            field_70125_A += (field_70705_bn - field_70125_A) / field_70716_bi;
            --field_70716_bi;
            func_70107_b(x, y, z);
        }
        moveEntityWithHeading(0.0F, 0.0F);
    }

    /** Moves by the motion (no walking in the stand-in), falls with gravity, slows by friction. */
    public void moveEntityWithHeading(float strafe, float forward) {
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        float friction = field_70122_E ? 0.546F : 0.91F;
        field_70181_x = (field_70181_x - 0.08D) * 0.98D;
        field_70159_w *= friction;
        field_70179_y *= friction;
    }

    protected void func_70014_b(NBTTagCompound n) { n.func_74776_a("HealF", health); }

    protected void func_70037_a(NBTTagCompound n) { if (n.func_150297_b("HealF", 99)) health = n.func_74760_g("HealF"); }
}
