/*
 * An empty message whose arrival alone is the signal, so neither byte method reads or writes
 * anything. The client handler sends UpdateCheck's text built with clientSide true. That text has
 * no server prefix and names a version only if this client's own check set LATEST.
 */
package bribemex.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import io.netty.buffer.ByteBuf;

import bribemex.proxy.UpdateCheck;

import net.minecraft.client.Minecraft;

/** Tells the client that an update is available; it shows the update line. */
public class UpdateAvailablePacket implements IMessage
{
    @Override
    public void fromBytes(ByteBuf buf) {}

    @Override
    public void toBytes(ByteBuf buf) {}

    public static class Handler implements IMessageHandler<UpdateAvailablePacket, IMessage>
    {
        @Override
        public IMessage onMessage(UpdateAvailablePacket message, MessageContext ctx)
        {
            Minecraft.func_71410_x().field_71439_g.func_145747_a(UpdateCheck.notifyUpdate(true));
            return null;
        }
    }
}
