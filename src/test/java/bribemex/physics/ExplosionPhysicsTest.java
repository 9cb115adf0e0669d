/*
 * Tests explosion handling in the server world under the static settings of HandleExplosion. Each
 * test changes those settings, and restore() resets them with
 * ExplosionPhysicsSettings.setFromDefaults() and then clears leftover physics entities and items.
 * boom() sets off an explosion at ground level and counts the live PhysicsEntity objects. hole()
 * counts air cells in a 19 by 19 column, to compare with that count. Blast centres are 20 or more
 * blocks apart, so no two holes share a counted column.
 */
package bribemex.physics;

import static bribemex.physics.HandleExplosion.*;
import static org.junit.Assert.*;

import bribemex.TestGame;
import java.lang.reflect.Field;
import java.util.*;
import lotr.common.entity.npc.LOTREntityWargBombardier;
import net.minecraft.client.main.Main;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.launchwrapper.TransformingRunner;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.S27PacketExplosion;
import net.minecraft.world.*;
import org.junit.*;
import org.junit.runner.RunWith;

/** Explosions in the server world (patches 70, 75); blasts in the ground at x 200-260, far from the player. */
@RunWith(TransformingRunner.class)
public class ExplosionPhysicsTest
{
    static WorldServer w;

    @BeforeClass
    public static void start() throws Exception
    {
        TestGame.start();
        w = Main.server.func_71218_a(0);
    }

    @After
    public void restore()
    {
        ExplosionPhysicsSettings.setFromDefaults();
        // Each is marked with func_70106_y, and one tick lets the world remove them, so the next
        // test starts with none.
        for (Object o : w.field_72996_f)
            if (o instanceof PhysicsEntity || o instanceof EntityItem) ((Entity) o).func_70106_y();
        Main.tick(1);
    }

    static List<PhysicsEntity> physics()
    {
        List<PhysicsEntity> l = new ArrayList<PhysicsEntity>();
        for (Object o : w.field_72996_f)
            if (o instanceof PhysicsEntity && !((Entity) o).field_70128_L) l.add((PhysicsEntity) o);
        return l;
    }

    static int boom(Entity by, int x, int z, float size, boolean smoke)
    {
        // Always at y 64 with no fire; only size and smoke vary.
        w.newExplosion(by, x, 64, z, size, false, smoke);
        return physics().size();
    }

    /** Air cells from level y0 to 63 around (x, z). */
    static int hole(int x, int z, int y0)
    {
        // 19 × 19 cells per level from y0 up to 63; from y0 = 50 that is 14 levels, 5054 cells.
        int n = 0;
        for (int i = x - 9; i <= x + 9; i++)
            for (int y = y0; y < 64; y++)
                for (int k = z - 9; k <= z + 9; k++)
                    if (w.func_147437_c(i, y, k)) n++;
        return n;
    }

    @Test
    public void blastTurnsEachSolidBlockIntoAFlyingPhysicsEntity()
    {
        // A size 4 blast must lift more than 20 blocks, and the air counted from y 50 must equal
        // the physics entity count.
        int n = boom(null, 200, 0, 4, true);
        assertTrue(n > 20);
        assertEquals(hole(200, 0, 50), n);
        for (PhysicsEntity p : physics())
        {
            assertNotSame(Blocks.field_150349_c, p.func_145805_f());
            // the surface layer flies up, every block outward
            assertTrue((p.field_70163_u < 63 || p.field_70181_x > 0.5) && p.field_70159_w * (p.field_70165_t - 200) >= 0 && p.field_70179_y * p.field_70161_v >= 0);
        }
    }

    @Test
    public void factorMaxHoleDepthForcedDamageAndWargRule()
    {
        // A cap of 0 still digs the hole, so blocks are removed without becoming entities.
        maxPhysicsPerExplosion = 0;
        assertEquals(0, boom(null, 220, 0, 4, true));
        assertTrue(hole(220, 0, 50) > 20);
        // Called mid-test to reset settings and clear the previous blast's entities before the
        // next case.
        restore();
        // depth factor 0: nothing below y 61 goes; 1: a big blast digs deeper
        holeDepthFactor = 0;
        boom(null, 240, 0, 8, true);
        // With factor 0 nothing between 50 and 60 is dug, so the counts from 50 and from 61 are
        // equal.
        assertTrue(hole(240, 0, 61) > 20 && hole(240, 0, 50) == hole(240, 0, 61));
        holeDepthFactor = 1;
        boom(null, 260, 0, 8, true);
        assertTrue(hole(260, 0, 50) > hole(260, 0, 61));
        restore();
        // no block damage unless forced
        assertEquals(0, boom(null, 200, 40, 4, false) + hole(200, 40, 50));
        forceBlockDamage = true;
        assertTrue(boom(null, 220, 40, 4, false) > 20);
        restore();
        // a warg's blast breaks nothing with no player within the distance
        Entity warg = new LOTREntityWargBombardier(w);
        warg.func_70107_b(240, 64, 40);
        // Both values are set, but only the square changes between the cases: from the player at
        // 0, 64, 0, the blast at 240, 40 lies at 57600 + 1600 = 59200, above 40000, and the one at
        // 260, 40 at 69200, below 90000.
        maxWargPlayerDistance = 200;
        maxWargPlayerDistanceSq = 40000;
        assertEquals(0, boom(warg, 240, 40, 4, true) + hole(240, 40, 50));
        maxWargPlayerDistanceSq = 90000;
        assertTrue(boom(warg, 260, 40, 4, true) > 20);
    }

    @Test
    public void sizeFactorAndBigExplosionDecrease()
    {
        decreaseBigExplosions = true;
        explosionSizeFactor = 0.5F;
        // Fired at y 200 in the air; at factor 0.5, size 4 becomes 2, while size 6 becomes 2.4
        // rather than 3.
        assertEquals(2.4F, w.newExplosion(null, 230, 200, 0, 6, false, true).field_77280_f, 1e-6F);
        assertEquals(2F, w.newExplosion(null, 230, 200, 0, 4, false, true).field_77280_f, 0F);
    }

    @Test
    public void particlesThinnedByTheActualFactor()
    {
        final int[] n = {0};
        // A WorldServer subclass whose particle method only counts calls; the explosion is never
        // set off, only func_77279_a is run over 1000 listed positions.
        Explosion e = new Explosion(new WorldServer(Main.server, null, 7) {
            public void func_72869_a(String s, double x, double y, double z, double a, double b, double c) { n[0]++; }
        }, null, 0, 200, 0, 4);
        for (int i = 0; i < 1000; i++)
            e.field_77281_g.add(new ChunkPosition(i, 200, 0));
        // 10% of the positions with the defaults, then none, then all
        e.func_77279_a(true);
        // About 10% of 1000 is 100, so 40 to 200 leaves room for randomness.
        assertTrue(n[0] > 40 && n[0] < 200);
        particleFactor = 0;
        updateParticleFactorActual();
        n[0] = 0;
        e.func_77279_a(true);
        assertEquals(0, n[0]);
        // With explosionPhysicsFactor 0 the actual factor no longer follows particleFactor 0, and
        // all 1000 positions show; n is still 0 from the previous call.
        explosionPhysicsFactor = 0;
        updateParticleFactorActual();
        e.func_77279_a(true);
        assertTrue(n[0] >= 1000);
    }

    @Test
    public void packetGoesToPlayersWithin64Blocks() throws Exception
    {
        Field f = NetworkManager.class.getDeclaredField("receivedPacketsQueue");
        f.setAccessible(true);
        // The local client's incoming queue; one tick first, so it holds only what follows.
        Queue q = (Queue) f.get(Main.mc.func_147114_u().func_147298_b());
        Main.tick(1);
        // in the air near the player (at 0, 64, 0), then too far
        w.newExplosion(null, 40, 100, 0, 4, false, true);
        // From the player at 0, 64, 0, the two blasts lie about 54 and 79 blocks away, so only the
        // first is within 64.
        w.newExplosion(null, 70, 100, 0, 4, false, true);
        assertEquals(1, q.size());
        assertTrue(q.peek() instanceof S27PacketExplosion);
    }
}
