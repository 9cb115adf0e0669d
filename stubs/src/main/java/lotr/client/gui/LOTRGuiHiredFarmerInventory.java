// Stand-in for the host mod: the inventory screen of a hired farmer (drawing is not rebuilt).
package lotr.client.gui;

import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.inventory.LOTRContainerHiredFarmerInventory;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;

public class LOTRGuiHiredFarmerInventory extends GuiContainer
{
    public LOTRGuiHiredFarmerInventory(InventoryPlayer inv, LOTREntityNPC npc)
    {
        super(new LOTRContainerHiredFarmerInventory(inv, npc));
    }

    @Override
    protected void func_146976_a(float partial, int mouseX, int mouseY)
    {
    }
}
