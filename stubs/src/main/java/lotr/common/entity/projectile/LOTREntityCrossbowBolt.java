// Stand-in for the host mod: a crossbow bolt (passes through 1 more target(s)).
package lotr.common.entity.projectile;

import net.minecraft.world.World;

public class LOTREntityCrossbowBolt extends LOTREntityProjectileBase {
    public LOTREntityCrossbowBolt(World w) {
        super(w);
        pierce = 1;
    }
}
