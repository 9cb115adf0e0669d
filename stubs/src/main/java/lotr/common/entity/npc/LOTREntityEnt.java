// Stand-in for the host mod: the ent.
package lotr.common.entity.npc;

import net.minecraft.world.World;

public class LOTREntityEnt extends LOTREntityTree {
    public LOTREntityEnt(World w) {
        super(w);
        func_70105_a(1.6F, 4.5F);
    }
}
