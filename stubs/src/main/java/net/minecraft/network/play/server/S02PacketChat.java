// Stand-in for the host game: a chat line for the client player.
package net.minecraft.network.play.server;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.util.IChatComponent;

public class S02PacketChat extends Packet {
    private final IChatComponent field_148919_a;

    public S02PacketChat(IChatComponent component) { field_148919_a = component; }

    public IChatComponent func_148915_c() { return field_148919_a; }

    public void func_148833_a(INetHandler handler) { ((NetHandlerPlayClient) handler).func_147251_a(this); }
}
