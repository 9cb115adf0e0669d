// Stand-in for the host mod: a hired NPC told to stay does not move.
package lotr.common.entity.ai;

import lotr.common.entity.npc.LOTREntityNPC;
import net.minecraft.entity.ai.EntityAIBase;

public class LOTREntityAIHiredRemainStill extends EntityAIBase {
    private final LOTREntityNPC npc;

    public LOTREntityAIHiredRemainStill(LOTREntityNPC npc) { this.npc = npc; }

    public boolean func_75250_a() { return npc.hiredNPCInfo.isActive && npc.hiredNPCInfo.isHalted; }

    public void func_75246_d() { npc.field_70159_w = npc.field_70179_y = 0.0D; }
}
