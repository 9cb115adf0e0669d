package bribemex.client.gui.unitoverview;

import java.util.UUID;

import lotr.common.entity.npc.LOTREntityNPC;

import bribemex.network.GuardsOverviewActionPacket;
import bribemex.network.NetworkHandler;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * Lists the local player's hired units in the client world, one button each (button id = entity
 * id). A button opens that unit's keep inventory through the server.
 */
public class GuiUnitOverview extends GuiScreen {
    /** Entity id of the unit whose inventory is open from here, -1 when none. */
    public static int unitInvOpenID = -1;

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        UUID uuid = field_146297_k.field_71439_g.func_110124_au();
        int rows = Math.max(1, (field_146295_m - 40) / 22);
        int n = 0;
        for (Object o : field_146297_k.field_71441_e.field_72996_f) {
            if (o instanceof LOTREntityNPC && uuid.equals(((LOTREntityNPC) o).hiredNPCInfo.getHiringPlayerUUID())) {
                LOTREntityNPC npc = (LOTREntityNPC) o;
                int x = 10 + (n / rows) * 155, y = 30 + (n % rows) * 22;
                field_146292_n.add(new GuiButton(npc.func_145782_y(), x, y, 150, 20, npc.func_70005_c_()));
                ++n;
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        unitInvOpenID = button.field_146127_k;
        NetworkHandler.networkWrapper.sendToServer(new GuardsOverviewActionPacket(unitInvOpenID, (byte) 1));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float ticks) {
        func_146276_q_();
        func_73731_b(field_146289_q, "Hired units: " + field_146292_n.size(), 10, 12, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, ticks);
    }

    @Override
    public boolean func_73868_f() {
        // The server keeps ticking, so the open request is handled while this screen is up.
        return false;
    }
}
