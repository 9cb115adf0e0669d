// Stand-in for the host game: the server ends the connection.
package net.minecraft.network.play.server;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.util.IChatComponent;

public class S40PacketDisconnect extends Packet {
    private final IChatComponent field_149167_a;

    public S40PacketDisconnect(IChatComponent reason) { field_149167_a = reason; }

    public IChatComponent func_149165_c() { return field_149167_a; }

    public void func_148833_a(INetHandler handler) { ((NetHandlerPlayClient) handler).func_147253_a(this); }
}
