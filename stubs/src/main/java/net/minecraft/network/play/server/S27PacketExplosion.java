// Stand-in for the host game: an explosion for the client to show, with the knockback of the receiving player.
package net.minecraft.network.play.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.util.Vec3;

public class S27PacketExplosion extends Packet {
    public final double x, y, z;
    public final float size;
    public final List blocks;
    /**
     * The knockback stays in doubles here; the host packet stores it as floats.
     */
    public final double pushX, pushY, pushZ;

    public S27PacketExplosion(double x, double y, double z, float size, List blocks, Vec3 push) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
        this.blocks = new ArrayList(blocks);
        pushX = push == null ? 0 : push.field_72450_a;
        pushY = push == null ? 0 : push.field_72448_b;
        pushZ = push == null ? 0 : push.field_72449_c;
    }

    public void func_148833_a(INetHandler handler) { ((NetHandlerPlayClient) handler).func_147283_a(this); }
}
