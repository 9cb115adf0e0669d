// Stand-in for the host game: removes entities from the client world.
package net.minecraft.network.play.server;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;

public class S13PacketDestroyEntities extends Packet {
    private final int[] field_149100_a;

    public S13PacketDestroyEntities(int... ids) { field_149100_a = ids; }

    public int[] func_149098_c() { return field_149100_a; }

    public void func_148833_a(INetHandler handler) { ((NetHandlerPlayClient) handler).func_147238_a(this); }
}
