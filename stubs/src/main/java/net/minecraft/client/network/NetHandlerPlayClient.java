// Stand-in for the host game: the client's handler of packets from the server.
package net.minecraft.client.network;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.network.*;
import net.minecraft.network.play.server.*;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.Explosion;
import net.minecraft.world.chunk.Chunk;

public class NetHandlerPlayClient implements INetHandler {
    private final Minecraft field_147299_f;
    private final NetworkManager field_147302_e;
    private WorldClient field_147300_g;

    public NetHandlerPlayClient(Minecraft mc, NetworkManager manager) {
        field_147299_f = mc;
        field_147302_e = manager;
        manager.func_150719_a(this);
    }

    public void setWorld(WorldClient world) { field_147300_g = world; }

    public NetworkManager func_147298_b() { return field_147302_e; }

    public void func_147297_a(Packet packet) { field_147302_e.func_150725_a(packet); }

    public void func_147251_a(S02PacketChat packet) { field_147299_f.field_71439_g.func_145747_a(packet.func_148915_c()); }

    public void func_147258_a(S08PacketPlayerPosLook p) {
        EntityClientPlayerMP player = field_147299_f.field_71439_g;
        player.func_70080_a(p.x, p.y - 1.62D, p.z, p.yaw, p.pitch);
        player.sendMotion();
    }

    public void func_147235_a(S0EPacketSpawnObject packet) { handleSpawnObject(packet); }

    /**
     * Only types 70 and 60 become entities here; any other type is dropped, while the game's
     * handler builds many more kinds of object.
     */
    public void handleSpawnObject(S0EPacketSpawnObject packet) {
        double x = packet.x, y = packet.y, z = packet.z;
        Entity entity = null;
        if (packet.type == 70) {
            entity = new EntityFallingBlock(field_147300_g, x, y, z, Block.func_149729_e(packet.func_149009_m() & 65535), packet.func_149009_m() >> 16);
            packet.func_149002_g(0);
        }
        else if (packet.type == 60)
            entity = new EntityArrow(field_147300_g, x, y, z);
        if (entity != null) {
            entity.field_70177_z = packet.yaw;
            entity.field_70125_A = packet.pitch;
            if (packet.func_149009_m() > 0)
                entity.func_70016_h(packet.motionX, packet.motionY, packet.motionZ);
            field_147300_g.func_73027_a(packet.id, entity);
        }
    }

    public void func_147281_a(S0FPacketSpawnMob packet) {
        Entity entity = EntityList.func_75615_a(packet.nbt, field_147300_g);
        if (entity != null)
            field_147300_g.func_73027_a(packet.id, entity);
    }

    public void func_147238_a(S13PacketDestroyEntities packet) {
        for (int id : packet.func_149098_c())
            field_147300_g.func_73028_b(id);
    }

    public void func_147275_a(S18PacketEntityTeleport p) {
        Entity e = field_147300_g.func_73045_a(p.id);
        if (e != null)
            e.func_70056_a(p.x, p.y, p.z, p.yaw, p.pitch, 3);
    }

    public void func_147267_a(S19PacketEntityHeadLook p) {
        Entity e = field_147300_g.func_73045_a(p.id);
        if (e != null)
            e.func_70034_d(p.yaw * 360 / 256.0F);
    }

    /**
     * Blocks arrive as a 65536-entry array indexed y * 256 + z * 16 + x (4660 sets x 4, z 3, y
     * 18), not as compressed section data as in the game.
     */
    public void func_147263_a(S21PacketChunkData p) {
        field_147300_g.doPreChunk(p.x, p.z, p.load);
        if (!p.load)
            return;
        Chunk chunk = field_147300_g.func_72964_e(p.x, p.z);
        for (int i = 0; i < 65536; i++)
            if (p.blocks[i] != null && p.blocks[i] != net.minecraft.init.Blocks.field_150350_a)
                chunk.func_150807_a(i & 15, i >> 8, i >> 4 & 15, p.blocks[i], p.meta[i]);
    }

    public void func_147283_a(S27PacketExplosion p) {
        Explosion explosion = new Explosion(field_147300_g, null, p.x, p.y, p.z, p.size);
        explosion.field_77281_g = p.blocks;
        explosion.func_77279_a(true);
        EntityClientPlayerMP player = field_147299_f.field_71439_g;
        player.field_70159_w += p.pushX;
        player.field_70181_x += p.pushY;
        player.field_70179_y += p.pushZ;
    }

    public void func_147253_a(S40PacketDisconnect p) {
        field_147302_e.func_150718_a(p.func_149165_c());
        func_147231_a(p.func_149165_c());
    }

    /**
     * Prints the reason and shuts the client down, where the game's client goes back to a
     * disconnect screen.
     */
    public void func_147231_a(IChatComponent reason) {
        System.out.println("Disconnected: " + reason.func_150260_c());
        field_147299_f.func_71400_g();
    }

    public void func_147232_a(EnumConnectionState from, EnumConnectionState to) {}

    public void func_147233_a() {}
}
