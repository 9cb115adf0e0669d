/*
 * Creates the mod's single channel and registers its three messages with fixed discriminators. The
 * update notice (0) and conquest decay (1) go to the client, and unit overview actions (2) go to
 * the server. init must run before any message is sent, since the wrapper is null until then.
 */
package bribemex.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

public class NetworkHandler
{
    public static SimpleNetworkWrapper networkWrapper;

    public static void init()
    {
        networkWrapper = NetworkRegistry.INSTANCE.newSimpleChannel("bribemex");
        networkWrapper.registerMessage(UpdateAvailablePacket.Handler.class, UpdateAvailablePacket.class, 0, Side.CLIENT);
        networkWrapper.registerMessage(SyncConquestDecayPacket.Handler.class, SyncConquestDecayPacket.class, 1, Side.CLIENT);
        networkWrapper.registerMessage(GuardsOverviewActionPacket.Handler.class, GuardsOverviewActionPacket.class, 2, Side.SERVER);
    }
}
