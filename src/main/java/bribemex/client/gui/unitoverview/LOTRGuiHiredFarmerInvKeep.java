/*
 * Hired-farmer inventory screen that swaps in a LOTRHiredFarmerInvKeep container and reuses the
 * warrior screen's close routine.
 */
package bribemex.client.gui.unitoverview;

import lotr.client.gui.LOTRGuiHiredFarmerInventory;
import lotr.common.entity.npc.LOTREntityNPC;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.InventoryPlayer;

public class LOTRGuiHiredFarmerInvKeep extends LOTRGuiHiredFarmerInventory {
    /**
     * Captures whichever screen is open when this one is built, so closing can return to it
     * instead of leaving the game screen.
     */
    final GuiScreen parent = Minecraft.func_71410_x().field_71462_r;


    public LOTRGuiHiredFarmerInvKeep(InventoryPlayer inv, LOTREntityNPC entity) {
        super(inv, entity);
        field_147002_h = new LOTRHiredFarmerInvKeep(inv, entity);
    }

    // override for closing the GUI
    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (LOTRGuiHiredWarriorInvKeep.handleClose(keyCode, parent, field_146297_k)) return;
        super.func_73869_a(typedChar, keyCode);
    }
}
