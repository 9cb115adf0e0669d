// Stand-in for the host loader: in-process message channel.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.INetHandler;
import net.minecraft.server.MinecraftServer;

/** Each message is encoded, decoded into a fresh copy and handed to the other side's handler at once; a reply goes back the same way. */
public class SimpleNetworkWrapper {
    private final Map<String, IMessageHandler> handlers = new HashMap<String, IMessageHandler>(); // "side class" -> handler

    public SimpleNetworkWrapper(String channelName) {}

    public <Q extends IMessage, A extends IMessage> void registerMessage(Class<? extends IMessageHandler<Q, A>> handler, Class<Q> type, int discriminator, Side side) {
        try {
            handlers.put(side + type.getName(), handler.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** To the local client, when the player is the one it plays. */
    public void sendTo(IMessage msg, EntityPlayerMP player) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null && mc.field_71439_g != null && player.func_70005_c_().equals(mc.field_71439_g.func_70005_c_()))
            deliver(msg, Side.CLIENT, mc.func_147114_u(), player);
    }

    /** From the local client to its player on the server. */
    public void sendToServer(IMessage msg) {
        for (Object o : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b) {
            EntityPlayerMP p = (EntityPlayerMP) o;
            if (p.func_70005_c_().equals(Minecraft.func_71410_x().field_71439_g.func_70005_c_())) deliver(msg, Side.SERVER, p.field_71135_a, p);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(IMessage msg, Side side, INetHandler handler, EntityPlayerMP player) {
        IMessageHandler h = handlers.get(side + msg.getClass().getName());
        ByteBuf buf = Unpooled.buffer();
        msg.toBytes(buf);
        try {
            msg = msg.getClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        msg.fromBytes(buf);
        IMessage reply = h == null ? null : h.onMessage(msg, new MessageContext(handler, side));
        if (reply != null && side == Side.SERVER) sendTo(reply, player);
        else if (reply != null) sendToServer(reply);
    }
}
