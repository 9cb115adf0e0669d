// Stand-in for the host loader: client-side access.
package cpw.mods.fml.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.NetworkManager;

public class FMLClientHandler {
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    public static FMLClientHandler instance() { return INSTANCE; }

    /** The client's connection, null before login. */
    public NetworkManager getClientToServerNetworkManager() {
        Minecraft mc = Minecraft.func_71410_x();
        NetHandlerPlayClient h = mc == null ? null : mc.func_147114_u();
        return h == null ? null : h.func_147298_b();
    }
}
