// Stand-in for the host game: the server sets the client player's position (y is eye height).
package net.minecraft.network.play.server;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;

public class S08PacketPlayerPosLook extends Packet {
    public final double x, y, z;
    public final float yaw, pitch;
    public final boolean onGround;

    public S08PacketPlayerPosLook(double x, double y, double z, float yaw, float pitch, boolean onGround) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
    }

    public void func_148833_a(INetHandler handler) { ((NetHandlerPlayClient) handler).func_147258_a(this); }
}
