/*
 * Hired-warrior inventory screen that swaps in a LOTRHiredWarriorInvKeep container and intercepts
 * the close keys. handleClose is static so the farmer screen can share it: it notifies the server,
 * clears the stored unit ID and shows the screen that was open before.
 */
package bribemex.client.gui.unitoverview;

import lotr.client.gui.LOTRGuiHiredWarriorInventory;
import lotr.common.entity.npc.LOTREntityNPC;

import bribemex.network.GuardsOverviewActionPacket;
import bribemex.network.NetworkHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.InventoryPlayer;

import org.lwjgl.input.Keyboard;

public class LOTRGuiHiredWarriorInvKeep extends LOTRGuiHiredWarriorInventory {

    final GuiScreen parent = Minecraft.func_71410_x().field_71462_r;

    public LOTRGuiHiredWarriorInvKeep(InventoryPlayer inv, LOTREntityNPC entity) {
        super(inv, entity);
        field_147002_h = new LOTRHiredWarriorInvKeep(inv, entity);
    }
    // override for closing the GUI
    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (handleClose(keyCode, parent, field_146297_k)) return;
        super.func_73869_a(typedChar, keyCode);
    }

    /**
     * Returns true when it has consumed the key, which tells the caller to skip the superclass key
     * handling so the default close does not also run.
     */
    public static boolean handleClose(int keyCode, GuiScreen parent, Minecraft mc) {
        // Escape or the key read from the game settings.
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == mc.field_71474_y.field_151445_Q.func_151463_i()) {

            // Sent before the ID is reset to -1, otherwise the packet would carry -1 instead of
            // the open unit's ID.
            NetworkHandler.networkWrapper.sendToServer(new GuardsOverviewActionPacket(GuiUnitOverview.unitInvOpenID, (byte) 0));

            //reset stored position
            GuiUnitOverview.unitInvOpenID = -1;
            mc.field_71439_g.field_71070_bA = mc.field_71439_g.field_71069_bz;

            Minecraft.func_71410_x().func_147108_a(parent);
            return true;
        }
        return false;
    }

}
