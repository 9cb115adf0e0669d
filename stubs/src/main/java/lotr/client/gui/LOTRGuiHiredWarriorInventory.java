// Stand-in for the host mod: the inventory screen of a hired warrior (drawing is not rebuilt).
package lotr.client.gui;

import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.inventory.LOTRContainerHiredWarriorInventory;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;

public class LOTRGuiHiredWarriorInventory extends GuiContainer
{
    public LOTRGuiHiredWarriorInventory(InventoryPlayer inv, LOTREntityNPC npc)
    {
        super(new LOTRContainerHiredWarriorInventory(inv, npc));
    }

    @Override
    protected void func_146976_a(float partial, int mouseX, int mouseY)
    {
    }
}
