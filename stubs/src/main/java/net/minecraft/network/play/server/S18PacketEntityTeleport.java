// Stand-in for the host game: an entity's absolute position and look.
package net.minecraft.network.play.server;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.Entity;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;

public class S18PacketEntityTeleport extends Packet {
    public final int id;
    public final double x, y, z;
    public final float yaw, pitch;

    public S18PacketEntityTeleport(Entity e) {
        id = e.func_145782_y();
        // Values are exact here; the game stores 1/32-block positions and byte angles.
        x = e.field_70165_t;
        y = e.field_70163_u;
        z = e.field_70161_v;
        yaw = e.field_70177_z;
        pitch = e.field_70125_A;
    }

    public void func_148833_a(INetHandler handler) { ((NetHandlerPlayClient) handler).func_147275_a(this); }
}
