// Stand-in for the host game: the client interacts with or attacks an entity.
package net.minecraft.network.play.client;

import net.minecraft.entity.Entity;
import net.minecraft.network.*;
import net.minecraft.world.World;

public class C02PacketUseEntity extends Packet {
    private final int entityId;
    private final Action action;

    public C02PacketUseEntity(Entity entity, Action action) {
        entityId = entity.func_145782_y();
        this.action = action;
    }

    public Entity func_149564_a(World world) { return world.func_73045_a(entityId); }

    public Action func_149565_c() { return action; }

    public void func_148833_a(INetHandler handler) { ((NetHandlerPlayServer) handler).func_147340_a(this); }

    public static enum Action {
        INTERACT, ATTACK
    }
}
