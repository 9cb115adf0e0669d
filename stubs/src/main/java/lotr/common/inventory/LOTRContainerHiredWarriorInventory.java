// Stand-in for the host mod: the inventory view of a hired warrior.
package lotr.common.inventory;

import lotr.common.entity.npc.LOTREntityNPC;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

public class LOTRContainerHiredWarriorInventory extends Container {
    public final LOTREntityNPC theNPC;

    public LOTRContainerHiredWarriorInventory(InventoryPlayer inv, LOTREntityNPC npc) { theNPC = npc; }

    /** Only the hirer, while the unit lives. */
    public boolean func_75145_c(EntityPlayer p) {
        return !theNPC.field_70128_L && p.func_110124_au().equals(theNPC.hiredNPCInfo.getHiringPlayerUUID());
    }
}
