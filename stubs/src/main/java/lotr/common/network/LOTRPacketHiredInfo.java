// Stand-in for the host mod: tells the hiring player's client that a unit was hired.
package lotr.common.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import io.netty.buffer.ByteBuf;
import java.util.UUID;
import lotr.common.entity.npc.LOTREntityNPC;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;

public class LOTRPacketHiredInfo implements IMessage {
    public int entityID;
    public UUID hirer;

    public LOTRPacketHiredInfo() {}

    public LOTRPacketHiredInfo(int id, UUID uuid) { entityID = id; hirer = uuid; }

    public void toBytes(ByteBuf b) { b.writeInt(entityID).writeLong(hirer.getMostSignificantBits()).writeLong(hirer.getLeastSignificantBits()); }

    public void fromBytes(ByteBuf b) { entityID = b.readInt(); hirer = new UUID(b.readLong(), b.readLong()); }

    public static class Handler implements IMessageHandler<LOTRPacketHiredInfo, IMessage> {
        public IMessage onMessage(LOTRPacketHiredInfo p, MessageContext ctx) {
            Entity e = Minecraft.func_71410_x().field_71441_e.func_73045_a(p.entityID);
            if (e instanceof LOTREntityNPC) ((LOTREntityNPC) e).hiredNPCInfo.setHiringPlayerUUID(p.hirer);
            return null;
        }
    }
}
