// Stand-in for the host game: a chat line or command typed by the client.
package net.minecraft.network.play.client;

import net.minecraft.network.*;

public class C01PacketChatMessage extends Packet {
    private final String message;

    public C01PacketChatMessage(String message) { this.message = message; }

    public String func_149439_c() { return message; }

    public void func_148833_a(INetHandler handler) { ((NetHandlerPlayServer) handler).func_147354_a(this); }
}
