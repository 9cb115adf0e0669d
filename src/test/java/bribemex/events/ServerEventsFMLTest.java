/*
 * Logs extra players into the running server through an in-memory connection pair, then checks
 * what they are sent and what logging out clears. login() swaps NetworkHandler.networkWrapper for
 * a recorder around players.login. It then reads chat packets from the client end's queue, so got
 * lists the mod's messages first and the chat lines after. Tests that change the operator list,
 * config values or the stack-command map restore them in finally. The mount test checks that a
 * mount moved after its rider logs out is put back, and that the rider is on it again after
 * logging in.
 */
package bribemex.events;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.*;

import bribemex.*;
import bribemex.block.VerticalSlab;
import bribemex.command.CommandEntityStack;
import bribemex.features.*;
import bribemex.network.*;
import bribemex.proxy.UpdateCheck;
import cpw.mods.fml.common.network.simpleimpl.*;
import lotr.common.entity.npc.LOTREntityNPC;
import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.launchwrapper.TransformingRunner;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.world.WorldServer;
import org.junit.*;
import org.junit.runner.RunWith;

/** More players log in and out of the running game. */
@RunWith(TransformingRunner.class)
public class ServerEventsFMLTest
{
    /**
     * Server player list, read once the game has started.
     */
    static ServerConfigurationManager players;
    /**
     * Shared by every login() call and cleared at its start, so it holds only the latest login's
     * output: a decay float for each SyncConquestDecayPacket, the message class for other
     * messages, then the chat strings.
     */
    static final List<Object> got = new ArrayList<Object>();

    @BeforeClass
    public static void start() throws Exception
    {
        TestGame.start();
        players = Main.server.func_71203_ab();
    }

    /** Logs a player in on a new connection; got: the mod's messages sent to it, then its chat lines. */
    static EntityPlayerMP login(String name) throws Exception
    {
        // Two linked ends: the server logs the player in on net[1], and packets sent to that
        // player are read from net[0]'s queue.
        NetworkManager[] net = NetworkManager.pair();
        SimpleNetworkWrapper channel = NetworkHandler.networkWrapper;
        // Only sends made during players.login are recorded; the real wrapper is put back right
        // after.
        NetworkHandler.networkWrapper = new SimpleNetworkWrapper("t") {
            public void sendTo(IMessage m, EntityPlayerMP p) { got.add(m instanceof SyncConquestDecayPacket ? ((SyncConquestDecayPacket) m).decay : m.getClass()); }
        };
        got.clear();
        EntityPlayerMP p = players.login(net[1], name);
        NetworkHandler.networkWrapper = channel;
        // receivedPacketsQueue is private, hence the reflection; the packets are read without
        // being removed.
        Field f = NetworkManager.class.getDeclaredField("receivedPacketsQueue");
        f.setAccessible(true);
        for (Object o : (Queue<?>) f.get(net[0]))
            if (o instanceof S02PacketChat) got.add(((S02PacketChat) o).func_148915_c().func_150260_c());
        return p;
    }

    @Test
    public void loginTellsOperatorOfUpdateAndDecayAndLogoutResetsModes() throws Exception
    {
        // Waits at most 100 × 50 ms = 5 s for UpdateCheck.LATEST, since the expected chat line
        // names the latest version.
        for (int i = 0; UpdateCheck.LATEST == null && i < 100; i++)
            Thread.sleep(50);
        Map<UUID, Object> stack = CommandEntityStack.entitystack_states;
        float decay = BribeMexConfig.conquestDecay;
        boolean stacking = ASMConfig.entityStackCommand;
        // Operator rights and a decay of 1800 make login send the update message, then the decay
        // value, then the update chat line, in that order.
        players.ops.add("Op");
        BribeMexConfig.conquestDecay = 1800F;
        ASMConfig.entityStackCommand = true;
        try
        {
            EntityPlayerMP p = login("Op");
            assertEquals(Arrays.asList(UpdateAvailablePacket.class, 1800F, "[Server] Update available: version 9.9.9 (installed: 1.0)"), got);
            UUID id = p.func_110124_au();
            // Every per-player mode is switched on, including a stack entry under the player's
            // UUID, so the logout can be checked to remove the id from all four.
            VerticalSlab.setVerticalMode(p, true);
            ThrowableSpearState.setThrowableMode(p, false);
            UnitMonitor.setUnitTrackingMode(p, 1);
            // A new mutable map replaces the shared one; the saved map goes back in finally.
            CommandEntityStack.entitystack_states = new HashMap<UUID, Object>(Collections.singletonMap(id, 1));
            players.func_72367_e(p);
            assertFalse(VerticalSlab.verticalMode.contains(id) || ThrowableSpearState.modes.contains(id)
                    || UnitMonitor.modes.containsKey(id) || CommandEntityStack.entitystack_states.containsKey(id));
        }
        finally
        {
            players.ops.remove("Op");
            BribeMexConfig.conquestDecay = decay;
            ASMConfig.entityStackCommand = stacking;
            CommandEntityStack.entitystack_states = stack;
        }
    }

    @Test
    public void nonOperatorWithDefaultDecayIsToldNothing() throws Exception
    {
        // With default settings and no operator rights, got must be empty after login.
        players.func_72367_e(login("Visitor"));
        assertEquals(Collections.emptyList(), got);
    }

    @Test
    public void mountWaitsInPlaceForItsRiderToReturn() throws Exception
    {
        WorldServer w = Main.server.func_71218_a(0);
        LOTREntityNPC mount = new LOTREntityNPC(w);
        mount.func_70107_b(3.5D, 64D, 3.5D);
        w.func_72838_d(mount);
        EntityPlayerMP p = login("Rider");
        // The rider mounts and logs out; the mount is then moved to 9, 9, and one tick must return
        // it to x 3.5.
        p.func_70078_a(mount);
        players.func_72367_e(p);
        mount.func_70107_b(9D, 64D, 9D);
        Main.tick(1);
        assertEquals(3.5D, mount.field_70165_t, 0D);
        // Logging in again under the same name must put the new player object on the same mount
        // after a tick.
        p = login("Rider");
        Main.tick(1);
        assertSame(mount, p.field_70154_o);
        players.func_72367_e(p);
        w.func_72900_e(mount);
    }
}
