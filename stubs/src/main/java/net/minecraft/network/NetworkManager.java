// Stand-in for the host game: one end of an in-process connection; sent packets go into the peer's queue.
package net.minecraft.network;

import io.netty.channel.*;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.channel.local.LocalAddress;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.GenericFutureListener;
import java.net.SocketAddress;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.util.IChatComponent;

public class NetworkManager {
    /** The initializer a real client connection would use (unused here: no sockets). */
    public static final ChannelInitializer<Channel> channelInit = new ChannelInitializer<Channel>() {
        protected void initChannel(Channel channel) {
            try {
                channel.config().setOption(ChannelOption.TCP_NODELAY, false);
            }
            catch (ChannelException e) {}
        }
    };
    // netty's key names are JVM-wide unique; this class may be loaded by more than one loader
    public static final AttributeKey<EnumConnectionState> field_150739_c = new AttributeKey<EnumConnectionState>("protocol@" + System.identityHashCode(NetworkManager.class));

    private final boolean isClientSide;
    private final Queue receivedPacketsQueue = new ConcurrentLinkedQueue();
    private final EmbeddedChannel channel = new EmbeddedChannel(new ChannelInboundHandlerAdapter());
    private EnumConnectionState connectionState;
    private INetHandler netHandler;
    private NetworkManager peer;
    private boolean open = true;

    public NetworkManager(boolean client) { isClientSide = client; }

    /** Two connected ends in PLAY state: [0] client side, [1] server side. */
    public static NetworkManager[] pair() {
        NetworkManager c = new NetworkManager(true), s = new NetworkManager(false);
        c.peer = s;
        s.peer = c;
        c.func_150723_a(EnumConnectionState.PLAY);
        s.func_150723_a(EnumConnectionState.PLAY);
        return new NetworkManager[] {c, s};
    }

    public Channel channel() { return channel; }

    public void func_150723_a(EnumConnectionState state) { channel.attr(field_150739_c).set(state); }

    public void func_150719_a(INetHandler handler) { netHandler = handler; }

    public INetHandler func_150729_e() { return netHandler; }

    /** scheduleOutboundPacket */
    public void func_150725_a(Packet packet, GenericFutureListener... listeners) {
        if (open && peer != null && peer.open)
            peer.receivedPacketsQueue.add(packet);
        for (GenericFutureListener l : listeners) {
            try {
                // Listeners run at once with a null future, whether or not the packet was queued;
                // the game calls them with the write's future after sending.
                l.operationComplete(null);
            }
            catch (Exception e) { throw new RuntimeException(e); }
        }
    }

    public void func_74428_b() { processReceivedPackets(); }

    public void processReceivedPackets() {
        EnumConnectionState state = (EnumConnectionState) channel.attr(field_150739_c).get();
        if (connectionState != state) {
            if (connectionState != null)
                netHandler.func_147232_a(connectionState, state);
            connectionState = state;
        }
        if (netHandler != null) {
            for (int i = 1000; !receivedPacketsQueue.isEmpty() && i >= 0; --i) {
                Packet packet = (Packet) receivedPacketsQueue.poll();
                packet.func_148833_a(netHandler);
            }
            netHandler.func_147233_a();
        }
    }

    /**
     * A fixed local address here, not the channel's remote address as in the game.
     */
    public SocketAddress func_74430_c() { return new LocalAddress("local"); }

    public boolean func_150724_d() { return open; }

    /**
     * Always true here; the game answers true only for an in-memory channel.
     */
    public boolean func_150731_c() { return true; }

    /** closeChannel */
    public void func_150718_a(IChatComponent reason) { open = false; }

    /**
     * Does nothing here; the game turns off the channel's auto-read.
     */
    public void func_150721_g() {}
}
