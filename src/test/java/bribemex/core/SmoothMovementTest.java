/*
 * Checks how client copies of entities move, inside a game started once for the class. A client
 * copy of a server mob keeps the server's height even after it is given its own upward velocity,
 * its field_70721_aZ grows once the server mob moves, and its head yaw steps toward a packet's
 * target over several ticks. The second test sets smoothEntityMovement to 2. It shows a
 * client-only mob moving only when Getters.cmTick grants it a tick, or while
 * HooksNetwork.specialDebugMode is -1. Both tests undo their entities and shared settings in
 * finally blocks.
 */
package bribemex.core;

import static org.junit.Assert.*;

import bribemex.ASMConfig;
import bribemex.TestGame;
import bribemex.features.Getters;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.launchwrapper.TransformingRunner;
import net.minecraft.network.play.server.S19PacketEntityHeadLook;
import net.minecraft.world.WorldServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Client entities don't move themselves; head yaw eases in (87, 88). */
@RunWith(TransformingRunner.class)
public class SmoothMovementTest
{
    /**
     * Client world and local player, cached by start() and read by every test and by head().
     */
    static WorldClient w;
    static EntityPlayer pl;

    @BeforeClass
    public static void start() throws Exception
    {
        TestGame.start();
        w = Main.mc.field_71441_e;
        pl = Main.mc.field_71439_g;
    }

    /** Ticks, then the head yaw of e is each of yaws in turn. */
    static void head(EntityLivingBase e, float... yaws)
    {
        // The packet's target stays fixed; the values passed in trace the approach tick by tick
        // and end with a repeat, which proves the yaw stops there.
        Main.mc.func_147114_u().func_147267_a(new S19PacketEntityHeadLook(e, (byte) 64));
        for (float y : yaws)
        {
            Main.tick(1);
            // Floats are compared with a tolerance of 1e-3, since each step is float arithmetic.
            assertEquals(y, e.field_70759_as, 1e-3);
        }
    }

    @Test
    public void clientMobsStayPutButKeepGroundLimbsAndEaseTheirHead()
    {
        // The mob is spawned on the server so the client copy arrives over the network; two ticks
        // let it arrive, and w.func_73045_a finds it by the server's id.
        WorldServer ws = Main.server.func_71218_a(0);
        EntityEnderman s = new EntityEnderman(ws);
        s.func_70107_b(pl.field_70165_t + 2, pl.field_70163_u, pl.field_70161_v);
        ws.func_72838_d(s);
        Main.tick(2);
        EntityLivingBase c = (EntityLivingBase) w.func_73045_a(s.func_145782_y());
        try
        {
            // The client copy gets an upward velocity and a cleared field_70122_E; after one tick
            // its height must equal the server mob's and the flag must be set again.
            c.field_70181_x = 1;
            c.field_70122_E = false;
            Main.tick(1);
            assertEquals(s.field_70163_u, c.field_70163_u, 0);
            assertTrue(c.field_70122_E);
            // Moving the server mob one block must make the client copy's field_70721_aZ positive
            // within three ticks.
            s.func_70107_b(s.field_70165_t + 1, s.field_70163_u, s.field_70161_v);
            Main.tick(3);
            assertTrue(c.field_70721_aZ > 0);
            head(c, 30, 60, 90, 90);
        }
        finally
        {
            // Removed in finally so a failing assert does not leave the mob in the shared world;
            // the two ticks let the removal reach the client.
            s.func_70106_y();
            Main.tick(2);
        }
        // A player added straight to the client world under id -7 and removed by that id; its yaw
        // goes 45, 90, 90, so it takes larger steps than the mob.
        EntityOtherPlayerMP o = new EntityOtherPlayerMP(w, "Other");
        w.func_73027_a(-7, o);
        try
        {
            head(o, 45, 90, 90);
        }
        finally
        {
            w.func_73028_b(-7);
        }
    }

    @Test
    public void movementReturnsWithMovementTicksOrNegativeDebugMode()
    {
        // Built in the client world with no server entity behind it, so only its own movement can
        // change its height.
        EntityEnderman e = new EntityEnderman(w);
        e.func_70107_b(pl.field_70165_t + 2, pl.field_70163_u + 5, pl.field_70161_v);
        w.func_73027_a(-8, e);
        // Both shared settings are changed below; debug mode is restored from the saved value,
        // while smoothEntityMovement goes back to 1.
        int debug = HooksNetwork.specialDebugMode;
        ASMConfig.smoothEntityMovement = 2;
        try
        {
            double y = e.field_70163_u;
            e.field_70181_x = -1;
            // With downward velocity, one granted movement tick lowers the height; the next plain
            // tick must leave it unchanged because no tick was granted.
            Getters.cmTick(e, 1); // one tick of its own movement
            Main.tick(2);
            assertTrue(e.field_70163_u < y);
            y = e.field_70163_u;
            Main.tick(1);
            assertEquals(y, e.field_70163_u, 0);
            // A specialDebugMode of -1 lets the entity move on a plain tick again.
            HooksNetwork.specialDebugMode = -1;
            Main.tick(1);
            assertTrue(e.field_70163_u < y);
        }
        finally
        {
            HooksNetwork.specialDebugMode = debug;
            ASMConfig.smoothEntityMovement = 1;
            w.func_73028_b(-8);
        }
    }
}
