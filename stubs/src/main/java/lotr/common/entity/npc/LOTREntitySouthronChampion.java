// Stand-in for the host mod: the Southron champion NPC.
package lotr.common.entity.npc;

import net.minecraft.world.World;

public class LOTREntitySouthronChampion extends LOTREntityNPC {
    /** Banner-bearing subclasses may spawn riding a mount. */
    protected boolean canBannerBearerSpawnRiding;

    public LOTREntitySouthronChampion(World w) { super(w); }
}
