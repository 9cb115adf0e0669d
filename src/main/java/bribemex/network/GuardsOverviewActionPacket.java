/*
 * A client-to-server message naming a hired unit by entity id, with an action byte. The payload is
 * five bytes, an int then a byte, and fromBytes must read them in the order toBytes writes them.
 * On the server, the handler uses GuiHandler.getUnit to confirm the sender hired the unit before
 * opening its farmer or warrior keep inventory. Action values other than 0 and 1 do nothing.
 */
package bribemex.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import io.netty.buffer.ByteBuf;

import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.npc.LOTRHiredNPCInfo;

import bribemex.BribeMex;

import net.minecraft.entity.player.EntityPlayerMP;

/** Unit overview action from the client: 1 opens a hired unit's inventory, 0 closes it. */
public class GuardsOverviewActionPacket implements IMessage
{
    public int unitId;
    public byte action;

    /**
     * The network layer builds incoming messages with this constructor and then fills the fields
     * through fromBytes.
     */
    public GuardsOverviewActionPacket() {}

    public GuardsOverviewActionPacket(int unitId, byte action)
    {
        this.unitId = unitId;
        this.action = action;
    }

    @Override
    public void fromBytes(ByteBuf buf)
    {
        unitId = buf.readInt();
        action = buf.readByte();
    }

    @Override
    public void toBytes(ByteBuf buf)
    {
        buf.writeInt(unitId);
        buf.writeByte(action);
    }

    public static class Handler implements IMessageHandler<GuardsOverviewActionPacket, IMessage>
    {
        @Override
        public IMessage onMessage(GuardsOverviewActionPacket message, MessageContext ctx)
        {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            if (message.action == 1) {
                LOTREntityNPC npc = GuiHandler.getUnit(player, player.field_70170_p, message.unitId);
                if (npc != null) {
                    int gui = npc.hiredNPCInfo.getTask() == LOTRHiredNPCInfo.Task.FARMER ? GuiHandler.FARMER : GuiHandler.WARRIOR;
                    // The unit id travels as the x coordinate, which GuiHandler reads back to find
                    // the unit again on each side. y and z are unused.
                    player.openGui(BribeMex.instance, gui, player.field_70170_p, message.unitId, 0, 0);
                }
            } else if (message.action == 0) {
                player.func_71128_l();
            }
            return null;
        }
    }
}
