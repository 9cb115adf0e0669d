// Stand-in for the host game: a side's handler of received packets.
package net.minecraft.network;

import net.minecraft.util.IChatComponent;

public interface INetHandler {
    void func_147231_a(IChatComponent reason);

    void func_147232_a(EnumConnectionState from, EnumConnectionState to);

    void func_147233_a();
}
