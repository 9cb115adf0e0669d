// Stand-in for the host mod: the server's player connection handler with the mod's entity reach check.
package lotr.common;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.client.C02PacketUseEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public class LOTRNetHandlerPlayServer extends NetHandlerPlayServer
{
    public LOTRNetHandlerPlayServer(MinecraftServer server, NetworkManager manager, EntityPlayerMP player)
    {
        super(server, manager, player);
    }

    /** Locals (patch 84): 2 world, 3 target, 4 reach, 6 distanceSq, 8 buffer. */
    @Override
    public void processUseEntity(C02PacketUseEntity packet)
    {
        WorldServer world = (WorldServer) field_147369_b.field_70170_p;
        Entity target = packet.func_149564_a(world);
        if (target == null) return;
        double reach = 3.0D;
        double distanceSq = field_147369_b.func_70068_e(target);
        double buffer = 3.0D;
        double max = reach + buffer;
        if (distanceSq >= max * max) return;
        if (packet.func_149565_c() == C02PacketUseEntity.Action.INTERACT)
            field_147369_b.func_70998_m(target); // posts the forge EntityInteractEvent first
        else if (target != field_147369_b)
            field_147369_b.func_71059_n(target);
    }
}
