// Stand-in for the host game: an entity's head yaw (256 steps per turn).
package net.minecraft.network.play.server;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.Entity;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;

public class S19PacketEntityHeadLook extends Packet {
    public final int id;
    public final byte yaw;

    public S19PacketEntityHeadLook(Entity e, byte yaw) {
        id = e.func_145782_y();
        this.yaw = yaw;
    }

    public void func_148833_a(INetHandler handler) { ((NetHandlerPlayClient) handler).func_147267_a(this); }
}
