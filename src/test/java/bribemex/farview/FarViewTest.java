/*
 * Tests the client chunk provider that keeps the chunks the server unloads and drops them later.
 * Each test sets the provider's static settings directly, and restore() puts them back to fixed
 * values together with the unloadable set that keep() saved. fill() loads that set with keys
 * relative to the player's chunk. update() must drop keys past the distance, within the limits of
 * the threshold and the per-cycle cap, and adjust distance as it goes. Further tests reuse a kept
 * chunk map on a new WorldClient, keep or clear biome variants, and drive the older renderer's
 * tracker.
 */
package bribemex.farview;

import static bribemex.farview.METChunkProviderClient.*;
import static org.junit.Assert.*;

import java.util.Map;

import bribemex.BribeMex;
import bribemex.TestGame;
import lotr.common.network.LOTRPacketBiomeVariantsUnwatch;
import lotr.common.world.biome.variant.LOTRBiomeVariantStorage;
import me.jellysquid.mods.sodium.client.render.chunk.map.ChunkTracker;
import me.jellysquid.mods.sodium.client.render.chunk.map.ChunkTrackerHolder;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.launchwrapper.TransformingRunner;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;

import org.junit.*;
import org.junit.runner.RunWith;

/** Far view keeps the chunks the server unloads and drops them by distance (48, 58, 98). */
@RunWith(TransformingRunner.class)
public class FarViewTest
{
    static WorldClient w;
    static METChunkProviderClient p;
    /**
     * Unloadable set saved before each test and restored after it, since tests replace it.
     */
    METLongHashSet old;

    @BeforeClass
    public static void start() throws Exception
    {
        TestGame.start();
        w = Main.mc.field_71441_e;
        p = prov(w);
    }

    @Before
    public void keep() { old = p.unloadable; }

    @After
    public void restore()
    {
        p.unloadable = old;
        // Sets distance and distanceTarget to 49 and distanceSq to 49 × 49 = 2401 in one
        // expression; all of these are static, so every provider shares them.
        distanceSq = (distance = distanceTarget = 49) * 49;
        chunkThreshold = 0;
        unloadsPerCycle = 200;
        cubicDistance = farViewEnabled = CeleritasCallsOld.preventUnload = false;
        cacheVariants = true;
        BribeMex.celeritas = true;
        // Clears the carried-over data, which the rejoin test shows being handed to the next
        // WorldClient.
        resetLastWorldData();
    }

    static METChunkProviderClient prov(World x) { return (METChunkProviderClient) x.func_72863_F(); }

    /** Renderer tracker of the world. */
    static Map<Long, Integer> r(World x) { return org.embeddedt.embeddium.impl.render.chunk.map.ChunkTrackerHolder.get(x).loaded; }

    /** Key of the chunk x, z from the player's. */
    static long k(int x, int z)
    {
        EntityPlayer pl = Main.mc.field_71439_g;
        // Long key of the chunk x, z away from the player's chunk, the form used by unloadable and
        // chunkMap.
        return ChunkCoordIntPair.func_77272_a(pl.field_70176_ah + x, pl.field_70164_aj + z);
    }

    static void fill(long... keys)
    {
        // A new set on each call, so keys from earlier calls never carry over.
        p.unloadable = new METLongHashSet();
        for (long x : keys) p.unloadable.add(x);
    }

    static void walk(double dx)
    {
        EntityPlayer pl = Main.mc.field_71439_g;
        // Ten steps of dx with a tick each: walk(8) moves the player 80 blocks, five chunks, and
        // walk(-8) brings it back.
        for (int i = 0; i < 10; i++)
        {
            pl.func_70107_b(pl.field_70165_t + dx, pl.field_70163_u, pl.field_70161_v);
            Main.tick(1);
        }
    }

    @Test
    public void keepsChunksTheServerUnloadsWithinDistance() throws Exception
    {
        // The bare command runs again in finally, after the walk back, so the test begins and ends
        // with it.
        TestGame.type("/cfarview");
        TestGame.type("/cfarview 4");
        try
        {
            walk(8);
            // Sleeps one unload cycle plus 9 ms so the provider's timed update runs on the next
            // tick.
            Thread.sleep(cycleDelay + 9);
            Main.tick(1);
            // server view 3 (49 chunks); of those left behind, 8 are within 5 chunks
            assertEquals("ChunkCache: 57, 8, 49", p.func_73148_d());
            // Chunk (-4, 3), behind the player, is kept while (-5, 1) is gone; the renderer
            // tracker holds the same 57 = 49 + 8 chunks as the cache.
            assertTrue(p.unloadable.contains(k(-4, 3)));
            assertNull(p.chunkMap.func_76164_a(k(-5, 1)));
            assertEquals(57, r(w).size());
        }
        finally
        {
            walk(-8);
            TestGame.type("/cfarview");
        }
    }

    @Test
    public void updateDropsPastRoundOrCubicDistance()
    {
        // With distance 4 the limit is 16: (3, 3) lies at 9 + 9 = 18, beyond the round limit but
        // inside a cubic one, (4, 0) at 16 stays and (5, 0) at 25 goes either way, leaving one key
        // round and two cubic.
        distanceSq = (distance = 4) * 4;
        for (int cubic = 0; cubic < 2; cubic++)
        {
            cubicDistance = cubic == 1;
            fill(k(3, 3), k(4, 0), k(5, 0));
            p.update(false);
            assertEquals(cubic + 1, p.unloadable.size());
            assertEquals(cubicDistance, p.unloadable.contains(k(3, 3)));
        }
    }

    @Test
    public void thresholdAndUnloadsPerCycleLimitUpdate()
    {
        // All five keys, 30 to 34 chunks out, lie past distance 20, but with a cap of 2 only two
        // go per update, leaving 3.
        distanceSq = (distance = distanceTarget = 20) * 20;
        unloadsPerCycle = 2;
        fill(k(30, 0), k(31, 0), k(32, 0), k(33, 0), k(34, 0));
        p.update(false);
        assertEquals(3, p.unloadable.size());
        chunkThreshold = 3;
        p.update(false); // not above the threshold: nothing dropped
        assertEquals(3, p.unloadable.size());
        // Four keys is above the threshold, so the update drops two far keys at the cap, leaving
        // one far key and (1, 0).
        p.unloadable.add(k(1, 0));
        p.update(false); // the last cycle hit the cap: distance kept
        assertEquals(2, p.unloadable.size());
        assertEquals(20, distance);
        // With the cap raised to 5 and two near keys added, this cycle stays under the cap, and
        // distance goes from 20 to 19.
        unloadsPerCycle = 5;
        p.unloadable.add(k(2, 0));
        p.unloadable.add(k(3, 0));
        p.update(false);
        assertEquals(19, distance);
        p.update(false); // back at the threshold: distance returns to its target
        assertEquals(20, distance);
    }

    @Test
    public void rejoinReusesKeptChunks()
    {
        // With far view on, unloading chunk 71 on world a keeps it, so after loading 70 and 71 the
        // cache reports 2, 1, 1.
        farViewEnabled = true;
        WorldClient a = new WorldClient(Main.mc.func_147114_u(), 0);
        a.doPreChunk(70, 0, true);
        a.doPreChunk(71, 0, true);
        a.doPreChunk(71, 0, false);
        assertEquals("ChunkCache: 2, 1, 1", prov(a).func_73148_d());
        // A new WorldClient built with 0 takes over a's chunk map: both chunks now count as kept,
        // their world becomes b, and b's renderer tracker has them; one built with 1 starts empty.
        WorldClient b = new WorldClient(Main.mc.func_147114_u(), 0);
        assertSame(prov(a).chunkMap, prov(b).chunkMap);
        assertEquals("ChunkCache: 2, 2, 0", prov(b).func_73148_d());
        assertSame(b, b.func_72964_e(70, 0).field_76637_e);
        assertEquals(2, r(b).size());
        assertEquals(0, prov(new WorldClient(Main.mc.func_147114_u(), 1)).func_73152_e());
    }

    @Test
    public void unwatchKeepsVariantsWithFarViewAndCache()
    {
        ChunkCoordIntPair c = new ChunkCoordIntPair(80, 0);
        for (int i = 0; i < 3; i++)
        {
            // Three rounds: far view and caching on, caching off, far view off; only the first
            // keeps the chunk's variants after the unwatch packet.
            farViewEnabled = i < 2;
            cacheVariants = i != 1;
            LOTRBiomeVariantStorage.setChunkBiomeVariants(w, c, new byte[1]);
            new LOTRPacketBiomeVariantsUnwatch.Handler().onMessage(new LOTRPacketBiomeVariantsUnwatch(80, 0), null);
            assertEquals(i == 0, LOTRBiomeVariantStorage.getChunkBiomeVariants(w, c) != null);
            if (i == 0)
            {
                fill(ChunkCoordIntPair.func_77272_a(80, 0));
                p.update(true); // dropping the chunk clears them
                assertNull(LOTRBiomeVariantStorage.getChunkBiomeVariants(w, c));
            }
        }
    }

    @Test
    public void oldRendererKeepsAMarkedChunkUntilDropped()
    {
        ChunkTracker t = ChunkTrackerHolder.get(w);
        // With celeritas off, the tracker in play is the one taken from ChunkTrackerHolder at the
        // top; an empty unloadable set makes chunk 90 the only key for update() to drop.
        BribeMex.celeritas = false;
        farViewEnabled = true;
        p.unloadable = new METLongHashSet();
        w.doPreChunk(90, 0, true);
        t.onChunkStatusAdded(90, 0, 3); // the renderer's own load
        w.doPreChunk(90, 0, false);
        t.onChunkStatusRemoved(90, 0, 3); // its own unload: ignored while far view only marks it
        assertEquals(1, t.loaded.size());
        p.update(false);
        assertTrue(t.loaded.isEmpty());
    }
}
