// Stand-in for the host mod: who hired an NPC and for what.
package lotr.common.entity.npc;

import java.util.UUID;
import lotr.common.LOTRMod;
import lotr.common.fac.LOTRFaction;
import lotr.common.network.LOTRPacketHiredInfo;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class LOTRHiredNPCInfo {
    public enum Task { WARRIOR, FARMER }

    private final LOTREntityNPC theEntity;
    private UUID hiringPlayerUUID;
    public boolean isActive;
    /** Told to stay where it is. */
    public boolean isHalted;
    private Task hiredTask = Task.WARRIOR;

    public LOTRHiredNPCInfo(LOTREntityNPC npc) { theEntity = npc; }

    public Task getTask() { return hiredTask; }

    public UUID getHiringPlayerUUID() { return hiringPlayerUUID; }

    public void setHiringPlayerUUID(UUID id) { hiringPlayerUUID = id; isActive = id != null; }

    /** The hiring player if they are in the NPC's world. */
    public EntityPlayer getHiringPlayer() {
        if (hiringPlayerUUID != null) {
            for (Object o : theEntity.field_70170_p.field_73010_i) {
                if (hiringPlayerUUID.equals(((EntityPlayer) o).func_110124_au())) return (EntityPlayer) o;
            }
        }
        return null;
    }

    public void hireUnit(EntityPlayer p, boolean setLocation, LOTRFaction f, LOTRUnitTradeEntry entry, String squadron, Entity mount) {
        setHiringPlayerUUID(p.func_110124_au());
        hiredTask = entry.task;
        if (p instanceof EntityPlayerMP) LOTRMod.network.sendTo(new LOTRPacketHiredInfo(theEntity.func_145782_y(), p.func_110124_au()), (EntityPlayerMP) p);
    }
}
