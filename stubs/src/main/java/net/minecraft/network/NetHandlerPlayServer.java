// Stand-in for the host game: the server's handler for one player's connection.
package net.minecraft.network;

import io.netty.util.concurrent.GenericFutureListener;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.client.*;
import net.minecraft.network.play.server.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.*;

public class NetHandlerPlayServer implements INetHandler {
    public final NetworkManager field_147371_a;
    public EntityPlayerMP field_147369_b;
    private final MinecraftServer field_147367_d;
    // dev-named, read by patch 100 / Getters
    public int floatingTickCount;
    public int networkTickCount;
    public double lastPosX;
    public double lastPosY;
    public double lastPosZ;
    public boolean hasMoved = true;

    public NetHandlerPlayServer(MinecraftServer server, NetworkManager manager, EntityPlayerMP player) {
        field_147367_d = server;
        field_147371_a = manager;
        manager.func_150719_a(this);
        field_147369_b = player;
        player.field_71135_a = this;
    }

    public void func_147233_a() { onNetworkTick(); }

    /**
     * Only counts ticks here; the game's tick also handles keep-alives and the floating kick.
     */
    public void onNetworkTick() { ++networkTickCount; }

    /** kickPlayerFromServer */
    public void func_147360_c(String reason) {
        System.out.println("Kicked: " + reason);
        final ChatComponentText text = new ChatComponentText(reason);
        func_147359_a(new S40PacketDisconnect(text));
        field_147371_a.func_150718_a(text);
        // The game leaves onDisconnect to the closing of the connection; this stub calls it
        // directly.
        func_147231_a(text);
    }

    public void func_147347_a(C03PacketPlayer packet) { processPlayer(packet); }

    /** Plain movement: accepts the client's position and look. */
    public void processPlayer(C03PacketPlayer packet) {
        // Unlike the game, this runs no speed, collision or flight checks, and it never reads or
        // resets hasMoved or floatingTickCount.
        EntityPlayerMP p = field_147369_b;
        if (packet.func_149466_j())
            p.func_70107_b(lastPosX = packet.func_149464_c(), lastPosY = packet.func_149467_d(), lastPosZ = packet.func_149472_e());
        if (packet.func_149463_k()) {
            p.field_70177_z = packet.func_149462_g();
            p.field_70125_A = packet.func_149470_h();
        }
        p.field_70122_E = packet.func_149465_i();
        field_147367_d.func_71203_ab().func_72358_d(p);
    }

    public void func_147364_a(double x, double y, double z, float yaw, float pitch) { setPlayerLocation(x, y, z, yaw, pitch); }

    public void setPlayerLocation(double x, double y, double z, float yaw, float pitch) {
        hasMoved = false;
        lastPosX = x;
        lastPosY = y;
        lastPosZ = z;
        field_147369_b.func_70080_a(x, y, z, yaw, pitch);
        func_147359_a(new S08PacketPlayerPosLook(x, y + 1.62D, z, yaw, pitch, false));
    }

    public void func_147354_a(C01PacketChatMessage packet) {
        String msg = packet.func_149439_c();
        // Commands and chat go through without the game's length, character, spam or visibility
        // checks.
        if (msg.startsWith("/"))
            field_147367_d.func_71187_D().func_71556_a(field_147369_b, msg.substring(1));
        else
            field_147367_d.func_71203_ab().func_148539_a(new ChatComponentText("<" + field_147369_b.func_70005_c_() + "> " + msg));
    }

    public void func_147340_a(C02PacketUseEntity packet) { processUseEntity(packet); }

    /** Interact or attack an entity within reach. */
    public void processUseEntity(C02PacketUseEntity packet) {
        Entity target = packet.func_149564_a(field_147369_b.field_70170_p);
        // The game cuts the reach to 9 for unseen targets; here 36 always applies.
        if (target == null || field_147369_b.func_70068_e(target) >= 36.0D)
            return;
        if (packet.func_149565_c() == C02PacketUseEntity.Action.INTERACT)
            field_147369_b.func_70998_m(target);
        else
            target.func_70097_a(DamageSource.field_76377_j, 1.0F);
    }

    public void func_147359_a(Packet packet) { field_147371_a.func_150725_a(packet, new GenericFutureListener[0]); }

    /** onDisconnect: the player leaves the server. */
    public void func_147231_a(IChatComponent reason) { field_147367_d.func_71203_ab().func_72367_e(field_147369_b); }

    public void func_147232_a(EnumConnectionState from, EnumConnectionState to) {}
}
