package bribemex.client.gui.unitoverview;

import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.inventory.LOTRContainerHiredWarriorInventory;

import net.minecraft.entity.player.InventoryPlayer;

/** The host mod's hired warrior inventory container, opened from the unit overview. */
public class LOTRHiredWarriorInvKeep extends LOTRContainerHiredWarriorInventory {
    public LOTRHiredWarriorInvKeep(InventoryPlayer inv, LOTREntityNPC entity) {
        super(inv, entity);
    }
}
