/*
 * Tests PhysicsEntity, which stands in for falling blocks, and its renderer. Sand and gravel that
 * start to fall become PhysicsEntity objects on the server, reach the client, and land as blocks.
 * A falling stone hurts a mob it lands on, and entities over a hole either drop their block as an
 * item or vanish. Written NBT restores block, meta, explosion size and height. clean() kills
 * leftover physics entities, items and bombardier mobs after each test.
 */
package bribemex.physics;

import static org.junit.Assert.*;

import bribemex.TestGame;
import java.util.*;
import lotr.common.LOTRMod;
import lotr.common.entity.npc.LOTREntityWargBombardier;
import net.minecraft.block.Block;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.entity.*;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.launchwrapper.TransformingRunner;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldServer;
import org.junit.*;
import org.junit.runner.RunWith;

/** The physics falling block (patches 71-73) and its renderer. */
@RunWith(TransformingRunner.class)
public class PhysicsEntityTest
{
    static WorldServer w;

    @BeforeClass
    public static void start() throws Exception
    {
        TestGame.start();
        w = Main.server.func_71218_a(0);
    }

    @After
    public void clean()
    {
        for (Object o : w.field_72996_f)
            if (o instanceof PhysicsEntity || o instanceof EntityItem || o instanceof LOTREntityWargBombardier) ((Entity) o).func_70106_y();
        Main.tick(1);
    }

    static Entity last(List l)
    {
        // Newest entity of a loaded list, since spawns are appended.
        return (Entity) l.get(l.size() - 1);
    }

    /** A stone block at (x, 70, z) taken over by a PhysicsEntity. */
    static PhysicsEntity fall(double x, double z)
    {
        // The block is placed first, and the entity is spawned over it at y 70.5, the middle of
        // that cell.
        w.func_147465_d((int) x, 70, (int) z, Blocks.field_150348_b, 0, 3);
        PhysicsEntity p = new PhysicsEntity(w, x, 70.5, z, Blocks.field_150348_b, 0);
        w.func_72838_d(p);
        return p;
    }

    @Test
    public void sandFallsAsPhysicsEntityOnBothSidesAndLands()
    {
        // Placing sand spawns a PhysicsEntity on the server at once; a tick later the cell is
        // empty and the client has one too, and after 30 ticks it is dead and sand lies at y 64.
        w.func_147465_d(40, 70, 0, Blocks.field_150354_m, 0, 3);
        Entity p = last(w.field_72996_f);
        assertTrue(p instanceof PhysicsEntity);
        Main.tick(1);
        assertTrue(w.func_147437_c(40, 70, 0));
        assertTrue(last(Main.mc.field_71441_e.field_72996_f) instanceof PhysicsEntity);
        Main.tick(30);
        assertTrue(p.field_70128_L);
        assertSame(Blocks.field_150354_m, w.func_147439_a(40, 64, 0));
        // The landed sand is removed so later tests find the ground as before.
        w.func_147468_f(40, 64, 0);
        Render r = (Render) RenderManager.field_78727_a.entityRenderMap.get(PhysicsEntity.class);
        assertTrue(r instanceof RenderPhysicsEntityFast);
        // drawn only outside opaque blocks: inside stone it returns before any GL call
        r.func_76986_a(new PhysicsEntity(w, 0, 50, 0, Blocks.field_150354_m, 0), 0, 0, 0, 0, 0);
    }

    @Test
    public void hurtsWhatItLandsOnAndDropsWhatItCannotPlace()
    {
        EntityLivingBase v = new LOTREntityWargBombardier(w);
        v.func_70107_b(230.5, 64, 0.5);
        w.func_72838_d(v);
        fall(230.5, 0.5).func_145806_a(true);
        // on a block edge over a hole: one drops its block, one from an explosion (no drop item) leaves nothing
        w.func_147468_f(250, 63, 0);
        w.func_147468_f(250, 63, 4);
        fall(250, 0.5);
        fall(250, 4.5).field_145813_c = false;
        // one from an explosion that may drop: its own variant, not that of the cell it lands in
        w.func_147468_f(250, 63, 8);
        w.func_147465_d(250, 70, 8, LOTRMod.gravel, 3, 3);
        PhysicsEntity g = new PhysicsEntity(w, 250, 70.5, 8.5, LOTRMod.gravel, 3);
        g.field_145813_c = false;
        g.explosionSize = 1;
        w.func_72838_d(g);
        // A drop chance of 1 makes the explosion-sized gravel drop for sure during the ticks; it
        // is set back to 0 right after.
        HandleExplosion.fallingblockDropChance = 1;
        Main.tick(30);
        HandleExplosion.fallingblockDropChance = 0;
        assertEquals(10F, v.func_110143_aJ(), 0F); // 20 - 2 per block of the 5 fallen before the last move
        // The stone that fell on the mob ends as a block at y 64.
        assertSame(Blocks.field_150348_b, w.func_147439_a(230, 64, 0));
        assertTrue(w.func_147437_c(250, 64, 0));
        // Only two items may exist: meta 0 from the stone over the first hole and meta 3 from the
        // gravel; sorting removes any dependence on list order.
        List<Short> metas = new ArrayList<Short>();
        for (Object o : w.field_72996_f)
            if (o instanceof EntityItem)
            {
                NBTTagCompound n = new NBTTagCompound();
                ((Entity) o).func_70109_d(n);
                metas.add(n.func_74775_l("Item").func_74765_d("Damage"));
            }
        Collections.sort(metas);
        assertEquals(Arrays.asList((short) 0, (short) 3), metas);
    }

    @Test
    public void gravelFallsAsPhysicsEntityThatSurvivesNbt()
    {
        // The name FallingSand now creates a PhysicsEntity.
        assertTrue(EntityList.func_75620_a("FallingSand", w) instanceof PhysicsEntity);
        w.func_147465_d(240, 70, 0, LOTRMod.gravel, 3, 3);
        // Calling func_149674_a on the gravel spawns the entity, which is then taken as the newest
        // in the list.
        LOTRMod.gravel.func_149674_a(w, 240, 70, 0, w.field_73012_v);
        PhysicsEntity p = (PhysicsEntity) last(w.field_72996_f);
        p.explosionSize = 4;
        // Written with age 300, it is read back as 44, while block, meta, explosion size and
        // height carry over.
        p.field_145812_b = 300;
        NBTTagCompound n = new NBTTagCompound();
        p.func_70109_d(n);
        PhysicsEntity q = (PhysicsEntity) EntityList.func_75615_a(n, w);
        assertSame(LOTRMod.gravel, q.func_145805_f());
        assertEquals(3, q.field_145814_a);
        assertEquals(4F, q.explosionSize, 0F);
        assertEquals(44, q.field_145812_b);
        assertEquals(p.field_70163_u, q.field_70163_u, 1e-9);
    }
}
