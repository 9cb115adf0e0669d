// Stand-in for the host mod: the Easterling gold warrior NPC.
package lotr.common.entity.npc;

import net.minecraft.world.World;

public class LOTREntityEasterlingGoldWarrior extends LOTREntityNPC {
    /** Banner-bearing subclasses may spawn riding a mount. */
    protected boolean canBannerBearerSpawnRiding;

    public LOTREntityEasterlingGoldWarrior(World w) { super(w); }
}
