// Stand-in for the host game: server list pinger; only its channel initializer is kept (no sockets here).
package net.minecraft.client.network;

import io.netty.channel.*;

public class OldServerPinger {
    public final ChannelInitializer<Channel> channelInit = new ChannelInitializer<Channel>() {
        protected void initChannel(Channel channel) {
            try {
                channel.config().setOption(ChannelOption.TCP_NODELAY, false);
            }
            catch (ChannelException e) {}
        }
    };
}
