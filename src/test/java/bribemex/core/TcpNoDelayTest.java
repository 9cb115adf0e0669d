/*
 * Checks that three netty channel initialisers turn TCP_NODELAY on: the client connection's, the
 * server listener's and the server pinger's. Each is run on a fresh NioSocketChannel whose option
 * was first cleared, so the assertion passes only if the initialiser sets it.
 */
package bribemex.core;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import bribemex.TestGame;
import io.netty.channel.*;
import io.netty.channel.socket.nio.NioSocketChannel;
import net.minecraft.client.main.Main;
import net.minecraft.client.network.OldServerPinger;
import net.minecraft.launchwrapper.TransformingRunner;
import net.minecraft.network.NetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The three channel initialisers set TCP_NODELAY (94-96). */
@RunWith(TransformingRunner.class)
public class TcpNoDelayTest
{
    @Test
    public void channelInitialisersSetNoDelay() throws Exception
    {
        TestGame.start();
        // initChannel is protected in ChannelInitializer, so it is fetched from that class and
        // made accessible; invoking it on each instance runs that instance's override.
        Method init = ChannelInitializer.class.getDeclaredMethod("initChannel", Channel.class);
        init.setAccessible(true);
        for (Object i : new Object[] { NetworkManager.channelInit, Main.server.func_147137_ag().channelInit, new OldServerPinger().channelInit })
        {
            NioSocketChannel ch = new NioSocketChannel();
            ch.config().setTcpNoDelay(false);
            init.invoke(i, ch);
            assertTrue(ch.config().isTcpNoDelay());
            // Closes the socket the constructor opened, through unsafe(), which needs no event
            // loop.
            ch.unsafe().closeForcibly();
        }
    }
}
