// Stand-in for the host game: the client player's position/look/onGround update.
package net.minecraft.network.play.client;

import net.minecraft.network.*;

public class C03PacketPlayer extends Packet {
    protected double x, y, z, stance;
    protected float yaw, pitch;
    protected boolean onGround, moving, rotating;

    public C03PacketPlayer(boolean onGround) { this.onGround = onGround; }

    public double func_149464_c() { return x; }
    public double func_149467_d() { return y; }
    public double func_149472_e() { return z; }
    public double func_149471_f() { return stance; }
    public float func_149462_g() { return yaw; }
    public float func_149470_h() { return pitch; }
    public boolean func_149465_i() { return onGround; }
    /** has position */
    public boolean func_149466_j() { return moving; }
    /** has rotation */
    public boolean func_149463_k() { return rotating; }

    public void func_148833_a(INetHandler handler) { ((NetHandlerPlayServer) handler).func_147347_a(this); }

    /** Position (y = feet, stance = eye height) and look. */
    public static class C06PacketPlayerPosLook extends C03PacketPlayer {
        public C06PacketPlayerPosLook(double x, double y, double stance, double z, float yaw, float pitch, boolean onGround) {
            super(onGround);
            this.x = x;
            this.y = y;
            this.stance = stance;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
            moving = rotating = true;
        }
    }
}
