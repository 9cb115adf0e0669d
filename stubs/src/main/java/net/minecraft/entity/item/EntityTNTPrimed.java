// Stand-in for the host game: lit TNT (only its type and placer are used).
package net.minecraft.entity.item;

import net.minecraft.entity.*;
import net.minecraft.world.World;

public class EntityTNTPrimed extends Entity {
    private EntityLivingBase placer;

    public EntityTNTPrimed(World w) { super(w); }

    public EntityTNTPrimed(World w, double x, double y, double z, EntityLivingBase by) {
        this(w);
        func_70107_b(x, y, z);
        placer = by;
    }

    public EntityLivingBase func_94083_c() { return placer; }
}
