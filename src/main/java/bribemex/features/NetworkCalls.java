/*
 * Four static accessors on the network layer. Three getters take a NetworkSystem or NetworkManager
 * and return a raw List, a raw Queue or an EnumConnectionState. One void method takes a manager
 * and a state.
 */
package bribemex.features;

import java.util.List;
import java.util.Queue;

import net.minecraft.network.EnumConnectionState;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.NetworkSystem;

/** Accessors for fields the coremod exposes; patch 91 replaces these placeholder bodies. */
public class NetworkCalls
{
    public static List getNetManagers(NetworkSystem system)
    {
        return null;
    }

    public static Queue getReceivedPacketsQueue(NetworkManager manager)
    {
        return null;
    }

    public static EnumConnectionState getConnectionState(NetworkManager manager)
    {
        return null;
    }

    public static void setConnectionStateRaw(NetworkManager manager, EnumConnectionState state) { }
}
