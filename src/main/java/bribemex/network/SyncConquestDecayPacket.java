/*
 * A four-byte message holding one float. A packet built on the server takes the current decay from
 * its field initializer and is written as a float. On the client, the handler overwrites the
 * static config value, replacing whatever the client's own config held.
 */
package bribemex.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import io.netty.buffer.ByteBuf;

import bribemex.BribeMexConfig;

/** Carries the server's conquest decay; the client keeps it in BribeMexConfig.conquestDecay. */
public class SyncConquestDecayPacket implements IMessage
{
    public float decay = BribeMexConfig.conquestDecay;

    @Override
    public void fromBytes(ByteBuf buf)
    {
        decay = buf.readFloat();
    }

    @Override
    public void toBytes(ByteBuf buf)
    {
        buf.writeFloat(decay);
    }

    public static class Handler implements IMessageHandler<SyncConquestDecayPacket, IMessage>
    {
        @Override
        public IMessage onMessage(SyncConquestDecayPacket message, MessageContext ctx)
        {
            BribeMexConfig.conquestDecay = message.decay;
            return null;
        }
    }
}
