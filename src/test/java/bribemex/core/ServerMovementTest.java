/*
 * Logs extra players in over in-memory connection pairs and sends them position packets, to check
 * how the patched server handles moves in each debug mode. m[0] is the sending end and m[1] the
 * server's end; move writes to m[0], and the server handles the packet either when m[1] processes
 * its queue or on the server tick, depending on HooksNetwork.specialDebugMode. After each test the
 * mode goes back to 8 and every player logged in is logged out and its connection closed, with one
 * tick to finish.
 */
package bribemex.core;

import static org.junit.Assert.*;

import bribemex.TestGame;
import java.util.*;
import net.minecraft.client.main.Main;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.launchwrapper.TransformingRunner;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.client.C03PacketPlayer.C06PacketPlayerPosLook;
import org.junit.*;
import org.junit.runner.RunWith;

/** A second player's move packets, checked by the patched server as its ticks handle them. */
@RunWith(TransformingRunner.class)
public class ServerMovementTest
{
    private final List<EntityPlayerMP> in = new ArrayList<EntityPlayerMP>();
    private NetworkManager[] m;
    private EntityPlayerMP p;

    @BeforeClass
    public static void start() throws Exception { TestGame.start(); }

    /** Logs a player in on a new connection and sends its first move, at the spawn. */
    private void login(String name)
    {
        m = NetworkManager.pair();
        in.add(p = Main.server.func_71203_ab().login(m[1], name));
        // The first move puts the player at the spawn with eyes 1.62 above the feet.
        move(0.5, 64, 1.62);
    }

    private void move(double x, double y, double eyes)
    {
        // The stance is the eye height y + eyes; z is 0.5, yaw and pitch 0, and the player is on
        // the ground.
        m[0].func_150725_a(new C06PacketPlayerPosLook(x, y, y + eyes, 0.5, 0, 0, true));
    }

    private void kicked(String reason)
    {
        Main.tick(1);
        assertTrue(TestGame.lines().contains("Kicked: " + reason));
        // A kicked player is gone from the server's player list.
        assertFalse(Main.server.func_71203_ab().field_72404_b.contains(p));
    }

    @After
    public void logout()
    {
        HooksNetwork.specialDebugMode = 8;
        for (EntityPlayerMP q : in)
        {
            Main.server.func_71203_ab().func_72367_e(q);
            q.field_71135_a.field_147371_a.func_150718_a(null);
        }
        Main.tick(1);
    }

    @Test
    public void movesAndChatAreHandledOnTheTicks()
    {
        login("Second");
        move(3.5, 64, 1.62);
        m[1].func_74428_b(); // from debug 7 the connection's own pass leaves them to the server tick
        assertEquals(0.5, p.field_70165_t, 0);
        Main.tick(1);
        assertEquals(3.5, p.field_70165_t, 0);
        assertEquals(Arrays.asList("<Player> hi"), TestGame.type("hi"));
        // Below debug 7 the connection's own pass moves the player at once.
        HooksNetwork.specialDebugMode = 6;
        move(4.5, 64, 1.62);
        m[1].func_74428_b();
        assertEquals(4.5, p.field_70165_t, 0);
    }

    @Test
    public void illegalPositionOrStanceKicks()
    {
        // NaN and -3.3E7 are bad x positions; an eye height of 1.66 is too high and 0.09 too low.
        Object[][] cases = {{Double.NaN, 1.62, "position"}, {-3.3E7, 1.62, "position"}, {0.5, 1.66, "stance"}, {0.5, 0.09, "stance"}};
        for (Object[] c : cases)
        {
            login("Second");
            move((Double) c[0], 64, (Double) c[1]);
            kicked("Illegal " + c[2]);
        }
    }

    @Test
    public void overTenBlocksATickResetsButNotTheOwner()
    {
        for (String name : new String[] {Main.PLAYER, "Second"})
        {
            login(name);
            Main.tick(1);
            move(10.5, 64, 1.62);
            Main.tick(1);
            move(20.6, 64, 1.62);
            Main.tick(1);
            assertEquals(name == Main.PLAYER ? 20.6 : 10.5, p.field_70165_t, 0);
        }
        move(10.5, 64, 1.62);
        // 10.5 to 23.5 is 13 blocks, and 13² = 169 is within the 200 allowed for two packets.
        move(23.5, 64, 1.62); // two packets in a tick may move 200 squared blocks
        Main.tick(1);
        for (int i = 0; i < 5; i++)
            move(23.5, 64, 1.62);
        // These are seven packets, counted as one, so the same 13-block move (169) is over the
        // limit of 100 and the player stays at 23.5.
        move(36.5, 64, 1.62); // but more than five count as one
        Main.tick(1);
        assertEquals(23.5, p.field_70165_t, 0);
    }

    @Test
    public void floatingOver80NetworkTicksKicks()
    {
        login("Second");
        // Two blocks above the spawn height of 64, the player is floating.
        move(0.5, 66, 1.62);
        // 80 ticks in the air still leave the player on the server; the tick in kicked is the one
        // that kicks.
        Main.tick(80);
        assertTrue(Main.server.func_71203_ab().field_72404_b.contains(p));
        assertEquals(20F, p.func_110143_aJ(), 0F); // a dead player's packets are not checked
        kicked("Flying is not enabled on this server");
    }

    @Test
    public void playersAreTickedBeforeOtherEntitiesFromDebug3()
    {
        final int[] seen = new int[1];
        Entity e = new Entity(Main.server.func_71218_a(0)) {
            // The entity records the player's tick count at the moment the entity updates.
            public void onUpdate() { seen[0] = p.field_70173_aa; }
        };
        e.field_70170_p.func_72838_d(e);
        login("Second");
        // The loop runs with debug 8 and then 2.
        for (int d = 8; d > 0; d -= 6)
        {
            HooksNetwork.specialDebugMode = d;
            Main.tick(1);
            // From debug 3 the player is ticked first, so the entity sees this tick's count; below
            // 3 it sees the previous one.
            assertEquals(p.field_70173_aa - (d < 3 ? 1 : 0), seen[0]);
        }
        e.func_70106_y();
    }
}
