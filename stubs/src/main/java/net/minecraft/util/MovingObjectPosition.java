// Stand-in for the host game: a hit result (block or entity).
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class MovingObjectPosition {
    public Vec3 field_72307_f;
    public Entity field_72308_g;

    /** A block hit (the stand-in keeps only the hit point). */
    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hit) { field_72307_f = hit; }

    public MovingObjectPosition(Entity e) { field_72308_g = e; field_72307_f = Vec3.func_72443_a(e.field_70165_t, e.field_70163_u, e.field_70161_v); }
}
