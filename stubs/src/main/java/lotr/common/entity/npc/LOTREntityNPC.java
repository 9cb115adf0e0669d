// Stand-in for the host mod: base of its NPCs, hireable by players.
package lotr.common.entity.npc;

import java.util.UUID;
import lotr.common.LOTRMod;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class LOTREntityNPC extends EntityCreature {
    public LOTRHiredNPCInfo hiredNPCInfo = new LOTRHiredNPCInfo(this);
    /** What the target tasks chose to attack. */
    public EntityLivingBase npcTarget;

    public LOTREntityNPC(World w) { super(w); }

    /** Target tasks: with seekTargets, the nearest monster within 16 blocks it may attack. */
    public void addTargetTasks(final boolean seekTargets) {
        field_70715_bh.func_75776_a(2, new EntityAIBase() {
            public boolean func_75250_a() {
                if (!seekTargets) return false;
                npcTarget = null;
                for (Object o : field_70170_p.field_72996_f) {
                    if (o instanceof EntityMob && func_70068_e((EntityMob) o) < 256.0D && LOTRMod.canNPCAttackEntity(LOTREntityNPC.this, (EntityMob) o, false)
                            && (npcTarget == null || func_70068_e((EntityMob) o) < func_70068_e(npcTarget))) npcTarget = (EntityMob) o;
                }
                return npcTarget != null;
            }
        });
    }

    public void func_70014_b(NBTTagCompound t) {
        super.func_70014_b(t);
        UUID id = hiredNPCInfo.getHiringPlayerUUID();
        if (id != null) t.func_74778_a("HiringPlayerUUID", id.toString());
    }

    public void func_70037_a(NBTTagCompound t) {
        super.func_70037_a(t);
        if (t.func_74764_b("HiringPlayerUUID")) hiredNPCInfo.setHiringPlayerUUID(UUID.fromString(t.func_74779_i("HiringPlayerUUID")));
    }
}
