// Stand-in for the host loader: opens a mod GUI on the server player and the client.
package cpw.mods.fml.common.network.internal;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

public class FMLNetworkHandler {
    public static void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler h = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (h == null) return;
        if (player instanceof EntityPlayerMP) {
            Object c = h.getServerGuiElement(id, player, world, x, y, z);
            if (c == null) return;
            player.field_71070_bA = (Container) c;
        }
        // The local client follows at once, as the open-GUI packet would make it.
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71439_g == null || player instanceof EntityPlayerMP && !player.func_70005_c_().equals(mc.field_71439_g.func_70005_c_())) return;
        Object gui = h.getClientGuiElement(id, mc.field_71439_g, mc.field_71441_e, x, y, z);
        if (gui != null) mc.func_147108_a((GuiScreen) gui);
    }
}
