// Stand-in for the host mod: a thrown axe (passes through 1 more target(s)).
package lotr.common.entity.projectile;

import net.minecraft.world.World;

public class LOTREntityThrowingAxe extends LOTREntityProjectileBase {
    public LOTREntityThrowingAxe(World w) {
        super(w);
        pierce = 1;
    }
}
