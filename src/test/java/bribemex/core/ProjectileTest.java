/*
 * Spawns projectiles and targets in the server world ws and the client world wc, and checks spear
 * piercing, spear sync while stuck in the ground, burning arrows, batched entity destroy packets,
 * client removal of entities, and the /throwablespear lock. Each entity a test makes goes into
 * made, and @After removes each one from its own world and runs two ticks so tests don't see each
 * other's entities. Positions sit along one z line at x values far enough apart that tests do not
 * overlap.
 */
package bribemex.core;

import static org.junit.Assert.*;

import bribemex.TestGame;
import bribemex.features.ThrowableSpearState;
import java.lang.reflect.Field;
import java.util.*;
import lotr.common.LOTRMod;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.projectile.LOTREntitySpear;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.*;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.TransformingRunner;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.S13PacketDestroyEntities;
import net.minecraft.world.WorldServer;
import org.junit.*;
import org.junit.runner.RunWith;

/** Projectiles in the server and client worlds; the spear's locked mode. */
@RunWith(TransformingRunner.class)
public class ProjectileTest
{
    static WorldServer ws;
    static WorldClient wc;
    final List<Entity> made = new ArrayList<Entity>();

    @BeforeClass
    public static void start() throws Exception
    {
        TestGame.start();
        ws = Main.server.func_71218_a(0);
        wc = Main.mc.field_71441_e;
    }

    @After
    public void clear()
    {
        for (Entity e : made) e.field_70170_p.func_72900_e(e);
        Main.tick(2);
    }

    <T extends Entity> T add(T e, double x, double y)
    {
        // Every entity goes on the z = 20.5 line, so projectiles moving along x meet their
        // targets.
        e.func_70107_b(x, y, 20.5);
        made.add(e);
        ws.func_72838_d(e);
        return e;
    }

    float hp(Entity e) { return ((EntityLivingBase) e).func_110143_aJ(); }

    @Test
    public void spearPassesAlliesPiercesAndIsAbsorbedAtLast()
    {
        LOTREntityNPC shooter = new LOTREntityNPC(ws);
        UUID hirer = UUID.randomUUID();
        shooter.hiredNPCInfo.setHiringPlayerUUID(hirer);
        Entity[] t = new Entity[4];
        // Four NPCs are spaced 0.7 apart from x 21.5 to 23.6, just under the spear's height; t[0]
        // shares the shooter's hirer, so it is an ally.
        for (int i = 0; i < 4; i++) t[i] = add(new LOTREntityNPC(ws), 21.5 + i * 0.7, 79.5);
        ((LOTREntityNPC) t[0]).hiredNPCInfo.setHiringPlayerUUID(hirer);
        LOTREntitySpear s = add(new LOTREntitySpear(ws), 20.5, 80);
        s.shootingEntity = shooter;
        // A speed of 4 along x carries the spear past all four targets in one tick.
        s.field_70159_w = 4;
        Main.tick(1);
        // The ally keeps 20 hp; the next two are pierced and the last absorbs the spear, each
        // losing 2, and the spear is then dead.
        assertEquals(asList(20f, 18f, 18f, 18f), asList(hp(t[0]), hp(t[1]), hp(t[2]), hp(t[3])));
        assertTrue(s.field_70128_L);
    }

    /**
     * The arguments are boxed, so floats, doubles, booleans and nulls compare in one list.
     */
    static List<Object> asList(Object... o) { return Arrays.asList(o); }

    @Test
    public void clientSpearSkipsServerOnlyHitHandling()
    {
        for (int i = 0; i < 3; i++)
        {
            Entity t = new LOTREntityNPC(wc);
            t.func_70107_b(61.5 + i * 0.7, 79.5, 20.5);
            made.add(t);
            // The targets are added straight to the client world under their own ids, so no server
            // copy exists.
            wc.func_73027_a(t.func_145782_y(), t);
        }
        LOTREntitySpear c = new LOTREntitySpear(wc);
        c.func_70107_b(60.5, 80, 20.5);
        c.field_70159_w = 4;
        made.add(c);
        wc.func_73027_a(c.func_145782_y(), c);
        Main.tick(1);
        // three hits: the server's hit handling would have used up the spear's two pierces
        assertFalse(c.field_70128_L);
    }

    @Test
    public void earlyTeleportBelowFourUnitsAndNoLiftOnClient()
    {
        LOTREntitySpear s = new LOTREntitySpear(ws), c = new LOTREntitySpear(wc);
        // Both spears start stuck in the ground.
        s.inGround = c.inGround = true;
        s.func_70012_b(0, 0, 0, 90, 10);
        add(s, 20.5, 63.5);
        // The client spear is registered under the server spear's id, so the tracker's updates for
        // the server spear land on it.
        wc.func_73027_a(s.func_145782_y(), c); // as the host mod's spawn packet
        Main.tick(1);
        // One tick later the client copy has the server spear's position, yaw 90 and pitch 10.
        assertEquals(asList(20.5, 63.5, 90f, 10f), asList(c.field_70165_t, c.field_70163_u, c.field_70177_z, c.field_70125_A));
        // The move is 3 units of 1/32 block, fewer than four, and the client still receives it
        // within the 20 ticks below.
        s.func_70107_b(20.59375, 63.5, 20.5); // 3/32 of a block
        Main.tick(20);
        assertEquals(20.59375, c.field_70165_t, 0);
        NBTTagCompound n = new NBTTagCompound(), m = new NBTTagCompound();
        s.func_70109_d(n);
        (c = new LOTREntitySpear(ws)).func_70020_e(n);
        c.func_70109_d(m);
        assertEquals(21, m.func_74762_e("ticksInGround"));
    }

    EntityArrow arrow(Entity target, boolean fire)
    {
        // Each arrow starts one block short of its target at a height that meets it, moving one
        // block a tick.
        EntityArrow a = add(new EntityArrow(ws), target.field_70165_t - 1, 80.5);
        a.field_70159_w = 1;
        // The 5 sets the arrow on fire.
        if (fire) a.func_70015_d(5);
        return a;
    }

    @Test
    public void burningArrowLightsOnlyWhatItHurtsNeverEndermen()
    {
        Entity n = add(new LOTREntityNPC(ws), 30.5, 79.5), hurt = add(new LOTREntityNPC(ws), 33.5, 79.5), end = add(new EntityEnderman(ws), 36.5, 79.5);
        arrow(n, true);
        arrow(hurt, false);
        // The unlit arrow reaches the target first, so the burning one arrives during its hurt
        // cooldown, does no harm and lights nothing.
        arrow(hurt, true);
        arrow(end, true);
        Main.tick(1);
        // The enderman is hurt by 2 hp yet never set alight.
        assertEquals(asList(true, false, false, 18f), asList(n.func_70027_ad(), hurt.func_70027_ad(), end.func_70027_ad(), hp(end)));
    }

    @Test
    public void destroyedEntitiesGoOutBy127AndLeaveTheClient() throws Exception
    {
        // 300 arrows, so their removal needs more than one destroy packet.
        for (int i = 0; i < 300; i++) add(new EntityArrow(ws), 40.5, 90);
        Main.tick(1);
        // The last arrow reached the client, so all of them are tracked there.
        assertNotNull(wc.func_73045_a(made.get(299).func_145782_y()));
        for (Entity e : made) ws.func_72900_e(e);
        // The first server tick sends the destroy packets; the second flushes them into the
        // client's incoming queue, where they are read by reflection before the client handles
        // them.
        Main.server.func_71217_p();
        Field f = NetworkManager.class.getDeclaredField("receivedPacketsQueue");
        f.setAccessible(true);
        Main.server.func_71217_p();
        List<Object> sizes = new ArrayList<Object>();
        for (Object p : (Queue) f.get(Main.mc.func_147114_u().func_147298_b()))
            if (p instanceof S13PacketDestroyEntities) sizes.add(((S13PacketDestroyEntities) p).func_149098_c().length);
        // 300 ids go out as 127 + 127 + 46.
        assertEquals(asList(127, 127, 46), sizes);
        // A client tick handles the queue, and each arrow is then gone from the client.
        Main.tick(1);
        for (Entity e : made) assertNull(wc.func_73045_a(e.func_145782_y()));
        // The list is cleared because the arrows are already removed.
        made.clear();
    }

    @Test
    public void clientDropsDeadAndUnloadedEntitiesForGood()
    {
        EntityArrow dead = new EntityArrow(wc), gone = new EntityArrow(wc);
        wc.func_73027_a(dead.func_145782_y(), dead);
        wc.func_73027_a(gone.func_145782_y(), gone);
        dead.func_70106_y();
        // The second arrow is unloaded rather than killed.
        wc.func_72828_b(Arrays.asList(gone));
        Main.tick(1);
        // After a tick neither id finds an entity, and the unloaded one is marked dead as well.
        assertEquals(asList(null, null, true), asList(wc.func_73045_a(dead.func_145782_y()), wc.func_73045_a(gone.func_145782_y()), gone.field_70128_L));
        assertFalse(wc.field_72996_f.contains(dead) || wc.field_72996_f.contains(gone));
    }

    @Test
    public void throwableSpearCommandLocksSpearsSoTheyAreKeptAndOpenGates()
    {
        EntityPlayerMP p = Main.serverPlayer;
        // The selected hotbar slot is swapped for two iron spears and restored in the finally
        // block.
        int slot = p.field_71071_by.field_70461_c;
        ItemStack old = p.field_71071_by.field_70462_a[slot], spear = new ItemStack(LOTRMod.spearIron, 2);
        p.field_71071_by.field_70462_a[slot] = spear;
        ws.func_147465_d(50, 70, 50, LOTRMod.gateWooden, 0, 3);
        try
        {
            // The first command turns throwable mode off and the second turns it back on, so the
            // loop expects it to start on.
            for (boolean throwable : new boolean[] {false, true})
            {
                assertEquals(Arrays.asList("Throwable Spear: " + (throwable ? "\u00a7aON" : "\u00a7cOFF")), TestGame.type("/throwablespear"));
                int entities = ws.field_72996_f.size();
                // With the mode off the spear is locked: the stack stays at 2, no entity is made,
                // and the gate click succeeds; with it on one spear is thrown and the click fails.
                assertSame(spear, spear.func_77973_b().func_77659_a(spear, ws, p));
                assertEquals(throwable ? 1 : 2, spear.field_77994_a);
                assertEquals(entities + (throwable ? 1 : 0), ws.field_72996_f.size());
                assertEquals(!throwable, LOTRMod.gateWooden.func_149727_a(ws, 50, 70, 50, p, 0, 0, 0, 0));
                // The gate's metadata is 1 after the first pass opened it, and the failed click in
                // the second pass leaves it so.
                assertEquals(1, ws.func_72805_g(50, 70, 50));
            }
            // The thrown spear is the last entity loaded, so it goes into made for removal.
            made.add((Entity) ws.field_72996_f.get(ws.field_72996_f.size() - 1));
        }
        finally
        {
            // Throwable mode is turned on, which is the state the loop began with.
            ThrowableSpearState.setThrowableMode(p, true);
            p.field_71071_by.field_70462_a[slot] = old;
            ws.func_147468_f(50, 70, 50);
        }
    }
}
