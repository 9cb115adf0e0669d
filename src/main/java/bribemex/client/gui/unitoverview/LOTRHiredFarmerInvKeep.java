package bribemex.client.gui.unitoverview;

import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.inventory.LOTRContainerHiredFarmerInventory;

import net.minecraft.entity.player.InventoryPlayer;

/** The host mod's hired farmer inventory container, opened from the unit overview. */
public class LOTRHiredFarmerInvKeep extends LOTRContainerHiredFarmerInventory {
    public LOTRHiredFarmerInvKeep(InventoryPlayer inv, LOTREntityNPC entity) {
        super(inv, entity);
    }
}
