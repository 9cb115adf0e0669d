// Stand-in for the host mod: the warg that carries a bomb.
package lotr.common.entity.npc;

import net.minecraft.world.World;

public class LOTREntityWargBombardier extends LOTREntityNPC {
    public LOTREntityWargBombardier(World w) { super(w); }
}
