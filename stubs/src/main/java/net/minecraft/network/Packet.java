// Stand-in for the host game: a packet, passed as an object between the paired NetworkManagers.
package net.minecraft.network;

public abstract class Packet {
    /** processPacket: calls the handler's method for this packet. */
    public abstract void func_148833_a(INetHandler handler);
}
