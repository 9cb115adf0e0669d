// Stand-in for the host mod: a hired NPC walks toward its hirer when more than 6 blocks away.
package lotr.common.entity.ai;

import lotr.common.entity.npc.LOTREntityNPC;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.player.EntityPlayer;

public class LOTREntityAIFollowHiringPlayer extends EntityAIBase {
    private final LOTREntityNPC npc;
    private EntityPlayer player;

    public LOTREntityAIFollowHiringPlayer(LOTREntityNPC npc) { this.npc = npc; }

    public boolean func_75250_a() {
        player = npc.hiredNPCInfo.isActive && !npc.hiredNPCInfo.isHalted ? npc.hiredNPCInfo.getHiringPlayer() : null;
        return player != null && npc.func_70068_e(player) > 36.0D;
    }

    public void func_75246_d() {
        double dx = player.field_70165_t - npc.field_70165_t, dz = player.field_70161_v - npc.field_70161_v, d = Math.sqrt(dx * dx + dz * dz);
        npc.field_70159_w = dx / d * 0.25D;
        npc.field_70179_y = dz / d * 0.25D;
    }
}
