// Stand-in for the host game: one tracked entity and the players that see it.
package net.minecraft.entity;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.entity.item.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.*;
import net.minecraft.util.MathHelper;

public class EntityTrackerEntry {
    public Entity field_73132_a;
    public int field_73130_b, field_73131_c, field_73128_d, field_73129_e, field_73126_f, field_73127_g, field_73124_h, field_73140_i, field_73136_m;
    public Set field_73134_o = new HashSet();

    public EntityTrackerEntry(Entity e, int range, int freq) {
        field_73132_a = e; field_73130_b = range; field_73131_c = freq;
    }

    public void func_73122_a(List players) { sendLocationToAllClients(players); }

    /** Updates who sees the entity, then sends its moves and head turns. */
    public void sendLocationToAllClients(List players) {
        for (Object o : players) func_73117_b((EntityPlayerMP) o);
        Entity e = field_73132_a;
        if (field_73136_m % field_73131_c == 0) {
            int x = MathHelper.func_76128_c(e.field_70165_t * 32.0D);
            int y = MathHelper.func_76128_c(e.field_70163_u * 32.0D);
            int z = MathHelper.func_76128_c(e.field_70161_v * 32.0D);
            int yaw = MathHelper.func_76141_d(e.field_70177_z * 256.0F / 360.0F);
            int pitch = MathHelper.func_76141_d(e.field_70125_A * 256.0F / 360.0F);
            boolean moved = Math.abs(x - field_73128_d) >= 4 || Math.abs(y - field_73129_e) >= 4 || Math.abs(z - field_73126_f) >= 4 || field_73136_m % 60 == 0;
            boolean turned = Math.abs(yaw - field_73127_g) >= 4 || Math.abs(pitch - field_73124_h) >= 4;
            if ((field_73136_m > 0 || e instanceof EntityArrow) && (moved || turned)) {
                // Always a full teleport here; the game sends relative move packets and teleports
                // only for large jumps or after 400 ticks.
                send(new S18PacketEntityTeleport(e));
                field_73128_d = x; field_73129_e = y; field_73126_f = z; field_73127_g = yaw; field_73124_h = pitch;
            }
            int head = MathHelper.func_76141_d(e.func_70079_am() * 256.0F / 360.0F);
            if (Math.abs(head - field_73140_i) >= 4) {
                send(new S19PacketEntityHeadLook(e, (byte) head));
                field_73140_i = head;
            }
        }
        ++field_73136_m;
    }

    private void send(Packet p) {
        for (Object o : field_73134_o) ((EntityPlayerMP) o).field_71135_a.func_147359_a(p);
    }

    /** updatePlayerEntity: starts or stops showing the entity to this player by distance. */
    public void func_73117_b(EntityPlayerMP p) {
        if (p == field_73132_a) return;
        double dx = p.field_70165_t - field_73132_a.field_70165_t, dz = p.field_70161_v - field_73132_a.field_70161_v;
        if (!field_73132_a.field_70128_L && dx >= -field_73130_b && dx <= field_73130_b && dz >= -field_73130_b && dz <= field_73130_b) {
            if (field_73134_o.add(p)) {
                Packet s = spawnPacket();
                if (s != null) p.field_71135_a.func_147359_a(s);
            }
        } else func_73123_c(p);
    }

    public void func_73123_c(EntityPlayerMP p) {
        if (field_73134_o.remove(p)) p.destroyedItemsNetCache.add(field_73132_a.func_145782_y());
    }

    /** Told when the entity leaves the world. */
    public void func_73119_a() {
        for (Object o : field_73134_o) ((EntityPlayerMP) o).destroyedItemsNetCache.add(field_73132_a.func_145782_y());
        field_73134_o.clear();
    }

    private Packet spawnPacket() {
        Entity e = field_73132_a;
        // Players also get the mob spawn packet here, where the game sends its player spawn packet
        // instead.
        if (e instanceof EntityLivingBase) return new S0FPacketSpawnMob((EntityLivingBase) e);
        if (e instanceof EntityFallingBlock) return new S0EPacketSpawnObject(e, 70, Block.func_149682_b(((EntityFallingBlock) e).func_145805_f()) | ((EntityFallingBlock) e).field_145814_a << 16);
        if (e instanceof EntityArrow) {
            Entity s = ((EntityArrow) e).field_70250_c;
            return new S0EPacketSpawnObject(e, 60, (s != null ? s : e).func_145782_y());
        }
        // Any other type gets no packet and stays invisible here; the game handles many more types
        // and throws for one it cannot spawn.
        return e instanceof EntityItem ? new S0EPacketSpawnObject(e, 2, 1) : null;
    }
}
