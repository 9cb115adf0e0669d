// Stand-in for the host game: spawns a non-living entity on the client (type 60 arrow, 70 falling block).
package net.minecraft.network.play.server;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.Entity;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;

public class S0EPacketSpawnObject extends Packet {
    public final int id, type;
    public final double x, y, z, motionX, motionY, motionZ;
    public final float yaw, pitch;
    private int data;

    public S0EPacketSpawnObject(Entity e, int type, int data) {
        id = e.func_145782_y();
        this.type = type;
        this.data = data;
        // Values are copied raw here; the game uses 1/32-block positions and sends clamped motion
        // only for positive data.
        x = e.field_70165_t;
        y = e.field_70163_u;
        z = e.field_70161_v;
        motionX = e.field_70159_w;
        motionY = e.field_70181_x;
        motionZ = e.field_70179_y;
        yaw = e.field_70177_z;
        pitch = e.field_70125_A;
    }

    public int func_149009_m() { return data; }

    public void func_149002_g(int data) { this.data = data; }

    public void func_148833_a(INetHandler handler) { ((NetHandlerPlayClient) handler).func_147235_a(this); }
}
