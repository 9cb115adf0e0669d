// Stand-in for the host game: the server's list of connections.
package net.minecraft.network;

import io.netty.channel.*;
import java.util.*;

public class NetworkSystem {
    /** The initializer a LAN endpoint would use (unused here: no sockets). */
    public final ChannelInitializer<Channel> channelInit = new ChannelInitializer<Channel>() {
        protected void initChannel(Channel channel) {
            try {
                channel.config().setOption(ChannelOption.TCP_NODELAY, false);
            }
            catch (ChannelException e) {}
        }
    };
    private final List networkManagers = Collections.synchronizedList(new ArrayList());

    public void add(NetworkManager manager) { networkManagers.add(manager); }

    /** networkTick: processes each open connection, drops closed ones. */
    public void func_151269_c() {
        synchronized (networkManagers) {
            for (Iterator it = networkManagers.iterator(); it.hasNext();) {
                NetworkManager m = (NetworkManager) it.next();
                if (m.func_150724_d())
                    m.func_74428_b();
                else
                    it.remove();
            }
        }
    }
}
