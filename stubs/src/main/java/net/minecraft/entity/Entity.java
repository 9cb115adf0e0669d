// Stand-in for the host game: base of all entities (position, motion, box, NBT, riding, fire).
package net.minecraft.entity;

import java.util.*;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.*;
import net.minecraft.util.*;
import net.minecraft.world.World;

public abstract class Entity {
    private static int field_70152_a;
    private int field_145783_c = field_70152_a++;
    protected UUID field_96093_i = UUID.randomUUID();
    /** worldObj is the same world under the dev name that a patch reads. */
    public World field_70170_p, worldObj;
    public Entity field_70153_n, field_70154_o;
    public boolean field_70156_m, field_70122_E, field_70123_F, field_70124_G, field_70132_H, field_70134_J, field_70128_L, field_70145_X, field_70175_ag;
    public double field_70169_q, field_70167_r, field_70166_s, field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B;
    public final AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0, 0, 0, 0, 0, 0);
    public float field_70129_M, field_70130_N = 0.6F, field_70131_O = 1.8F, field_70143_R, field_70139_V;
    protected Random field_70146_Z = new Random();
    public int field_70173_aa, field_70172_ad, field_70176_ah, field_70162_ai, field_70164_aj, field_71093_bK;
    private int field_70151_c;
    protected boolean field_70178_ae;

    public Entity(World w) {
        field_70170_p = worldObj = w;
        if (w != null) field_71093_bK = w.field_73011_w.field_76574_g;
        func_70107_b(0, 0, 0);
    }

    public int func_145782_y() { return field_145783_c; }

    public void func_145769_d(int id) { field_145783_c = id; }

    public UUID func_110124_au() { return field_96093_i; }

    public void func_70106_y() { field_70128_L = true; }

    public void func_70105_a(float w, float h) {
        field_70130_N = w; field_70131_O = h;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    protected void func_70101_b(float yaw, float pitch) { field_70177_z = yaw % 360.0F; field_70125_A = pitch % 360.0F; }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x; field_70163_u = y; field_70161_v = z;
        double w = field_70130_N / 2.0F, y0 = y - field_70129_M + field_70139_V;
        AxisAlignedBB b = field_70121_D;
        b.field_72340_a = x - w; b.field_72338_b = y0; b.field_72339_c = z - w;
        b.field_72336_d = x + w; b.field_72337_e = y0 + field_70131_O; b.field_72334_f = z + w;
    }

    public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
        field_70169_q = x; field_70167_r = y; field_70166_s = z;
        field_70126_B = yaw;
        func_70101_b(yaw, pitch);
        func_70107_b(x, y, z);
    }

    /**
     * Forwards unchanged, whereas the game's version adds the y offset to y and sets the last-tick
     * position.
     */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) { func_70080_a(x, y, z, yaw, pitch); }

    public void func_70056_a(double x, double y, double z, float yaw, float pitch, int steps) { setPositionAndRotation2(x, y, z, yaw, pitch, steps); }

    /** A position from the server; lifted onto the top of the boxes it overlaps (patch 44 overrides it). */
    public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int steps) {
        setPosition(x, y, z);
        setRotation(yaw, pitch);
        List l = field_70170_p.func_72945_a(this, field_70121_D.func_72331_e(0.03125D, 0.0D, 0.03125D));
        if (l.isEmpty()) return;
        double top = 0.0D;
        for (Object o : l) top = Math.max(top, ((AxisAlignedBB) o).field_72337_e);
        func_70107_b(x, y + top - field_70121_D.field_72338_b, z);
    }

    public void setPosition(double x, double y, double z) { func_70107_b(x, y, z); }

    protected void setRotation(float yaw, float pitch) { func_70101_b(yaw, pitch); }

    public void func_70016_h(double x, double y, double z) { field_70159_w = x; field_70181_x = y; field_70179_y = z; }

    public void func_70071_h_() { onUpdate(); }

    /** Base tick: fire burns down (and hurts), the void kills. */
    public void onUpdate() {
        // The game's base tick also handles water, lava and portals; only fire and the void are
        // modelled here.
        if (field_70151_c > 0) {
            if (field_70178_ae) field_70151_c = Math.max(0, field_70151_c - 4);
            else if (field_70151_c-- % 20 == 0) func_70097_a(DamageSource.field_76370_b, 1.0F);
        }
        if (field_70172_ad > 0) --field_70172_ad;
        if (field_70163_u < -64.0D) func_70106_y();
    }

    /** moveEntity: moves by the motion, stopped by block boxes (y, then x, then z). */
    public void func_70091_d(double dx, double dy, double dz) {
        // Unlike the game's moveEntity, there is no step-up, web slowdown, sneak edge check or
        // block collision callback.
        if (field_70145_X) field_70121_D.func_72317_d(dx, dy, dz);
        else {
            field_70139_V *= 0.4F;
            double ox = dx, oy = dy, oz = dz;
            List l = field_70170_p.func_72945_a(this, field_70121_D.func_72321_a(dx, dy, dz));
            for (Object o : l) dy = ((AxisAlignedBB) o).func_72323_b(field_70121_D, dy);
            field_70121_D.func_72317_d(0, dy, 0);
            for (Object o : l) dx = ((AxisAlignedBB) o).func_72316_a(field_70121_D, dx);
            field_70121_D.func_72317_d(dx, 0, 0);
            for (Object o : l) dz = ((AxisAlignedBB) o).func_72322_c(field_70121_D, dz);
            field_70121_D.func_72317_d(0, 0, dz);
            field_70123_F = ox != dx || oz != dz;
            field_70124_G = oy != dy;
            field_70122_E = oy != dy && oy < 0.0D;
            field_70132_H = field_70123_F || field_70124_G;
            func_70064_a(dy, field_70122_E);
            if (ox != dx) field_70159_w = 0.0D;
            if (oy != dy) field_70181_x = 0.0D;
            if (oz != dz) field_70179_y = 0.0D;
        }
        field_70165_t = (field_70121_D.field_72340_a + field_70121_D.field_72336_d) / 2.0D;
        field_70163_u = field_70121_D.field_72338_b + field_70129_M - field_70139_V;
        field_70161_v = (field_70121_D.field_72339_c + field_70121_D.field_72334_f) / 2.0D;
    }

    /** updateFallState */
    protected void func_70064_a(double dy, boolean ground) {
        if (ground) {
            if (field_70143_R > 0.0F) func_70069_a(field_70143_R);
            field_70143_R = 0.0F;
        } else if (dy < 0.0D) field_70143_R -= dy;
    }

    protected void func_70069_a(float distance) {}

    public boolean func_70097_a(DamageSource s, float amount) { return false; }

    public boolean attackEntityFrom(DamageSource s, float amount) { return func_70097_a(s, amount); }

    public boolean func_85032_ar() { return false; }

    public void func_70015_d(int seconds) {
        // Fire-immune entities never ignite here and protection enchantments don't shorten the
        // time; the game ignores immunity here and lets protection reduce it.
        if (!field_70178_ae) field_70151_c = Math.max(field_70151_c, seconds * 20);
    }

    public boolean func_70027_ad() { return field_70151_c > 0; }

    public boolean isBurning() { return func_70027_ad(); }

    public boolean func_70067_L() { return false; }

    public boolean canBeCollidedWith() { return func_70067_L(); }

    public float func_70111_Y() { return 0.1F; }

    public float func_70079_am() { return 0.0F; }

    public void func_70034_d(float yaw) {}

    /** getBoundingBox: a box others collide with. */
    public AxisAlignedBB func_70046_E() { return null; }

    /** interactFirst: a player's right click. */
    public boolean func_130002_c(net.minecraft.entity.player.EntityPlayer p) { return false; }

    public String func_70005_c_() {
        // Returns the raw entity id, where the game translates a name built from it.
        String s = EntityList.func_75621_b(this);
        return s == null ? "generic" : s;
    }

    public EntityItem func_70099_a(ItemStack stack, float dy) {
        // Also gives null on a client world, a check the game's method lacks.
        if (stack.field_77994_a == 0 || field_70170_p.field_72995_K) return null;
        EntityItem e = new EntityItem(field_70170_p, field_70165_t, field_70163_u + dy, field_70161_v, stack);
        e.field_145804_b = 10;
        field_70170_p.func_72838_d(e);
        return e;
    }

    public double func_70092_e(double x, double y, double z) {
        x -= field_70165_t; y -= field_70163_u; z -= field_70161_v;
        return x * x + y * y + z * z;
    }

    public double func_70068_e(Entity e) { return func_70092_e(e.field_70165_t, e.field_70163_u, e.field_70161_v); }

    public float func_70032_d(Entity e) { return (float) Math.sqrt(func_70068_e(e)); }

    public void func_85030_a(String sound, float vol, float pitch) { field_70170_p.func_72908_a(field_70165_t, field_70163_u, field_70161_v, sound, vol, pitch); }

    /** mountEntity (null dismounts). */
    public void func_70078_a(Entity e) {
        // Dismounting leaves this entity in place; the game's version first puts it on top of the
        // old mount.
        if (field_70154_o != null) field_70154_o.field_70153_n = null;
        field_70154_o = e;
        if (e != null) {
            if (e.field_70153_n != null) e.field_70153_n.field_70154_o = null;
            e.field_70153_n = this;
        }
    }

    /** updateRidden: ticks, then sits on the mount. */
    public void func_70098_U() {
        if (field_70154_o.field_70128_L) { func_70078_a(null); return; }
        field_70159_w = field_70181_x = field_70179_y = 0.0D;
        func_70071_h_();
        if (field_70154_o != null)
            func_70107_b(field_70154_o.field_70165_t, field_70154_o.field_70163_u + field_70154_o.field_70131_O * 0.75D + field_70129_M, field_70154_o.field_70161_v);
    }

    public void func_85029_a(CrashReportCategory c) {
        c.func_71507_a("Entity Type", func_70005_c_() + " (" + getClass().getName() + ") #" + field_145783_c);
        c.func_71507_a("Entity's Exact location", field_70165_t + ", " + field_70163_u + ", " + field_70161_v);
    }

    public void func_70109_d(NBTTagCompound n) {
        // Writes the id here and saves only position, motion, rotation and UUID; the game writes
        // the id only through its optional-write path and also saves fall distance, fire, air and
        // dimension.
        String id = EntityList.func_75621_b(this);
        if (id != null) n.func_74778_a("id", id);
        n.func_74782_a("Pos", list(new NBTTagDouble(field_70165_t), new NBTTagDouble(field_70163_u + field_70139_V), new NBTTagDouble(field_70161_v)));
        n.func_74782_a("Motion", list(new NBTTagDouble(field_70159_w), new NBTTagDouble(field_70181_x), new NBTTagDouble(field_70179_y)));
        n.func_74782_a("Rotation", list(new NBTTagFloat(field_70177_z), new NBTTagFloat(field_70125_A)));
        n.func_74772_a("UUIDMost", field_96093_i.getMostSignificantBits());
        n.func_74772_a("UUIDLeast", field_96093_i.getLeastSignificantBits());
        func_70014_b(n);
    }

    private static NBTTagList list(NBTBase... tags) {
        NBTTagList l = new NBTTagList();
        for (NBTBase t : tags) l.func_74742_a(t);
        return l;
    }

    public void func_70020_e(NBTTagCompound n) {
        NBTTagList p = n.func_150295_c("Pos", 6), m = n.func_150295_c("Motion", 6), r = n.func_150295_c("Rotation", 5);
        // Fire, air, fall distance and dimension are not read, and motion above 10 is kept, where
        // the game resets it to zero.
        func_70016_h(m.func_150309_d(0), m.func_150309_d(1), m.func_150309_d(2));
        func_70080_a(p.func_150309_d(0), p.func_150309_d(1), p.func_150309_d(2), r.func_150308_e(0), r.func_150308_e(1));
        if (n.func_150297_b("UUIDMost", 4)) field_96093_i = new UUID(n.func_74763_f("UUIDMost"), n.func_74763_f("UUIDLeast"));
        func_70037_a(n);
    }

    /** writeEntityToNBT / readEntityFromNBT: the subclass's own data. */
    protected void func_70014_b(NBTTagCompound n) {}

    protected void func_70037_a(NBTTagCompound n) {}
}
