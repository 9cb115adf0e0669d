// Stand-in for the host mod: a thrown spear (passes through 2 more target(s)).
package lotr.common.entity.projectile;

import net.minecraft.world.World;

public class LOTREntitySpear extends LOTREntityProjectileBase {
    public LOTREntitySpear(World w) {
        super(w);
        pierce = 2;
    }

    public LOTREntitySpear(World w, net.minecraft.entity.EntityLivingBase thrower) {
        super(w, thrower, 1.5F);
        pierce = 2;
        damage = 6.0F;
    }
}
