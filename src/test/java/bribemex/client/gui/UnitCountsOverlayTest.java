/*
 * Checks that GuiUnitCountsOverlay counts the local player's hired units as client ticks run, and
 * that its loadConfig turns the "hudelements" config strings into colour, icon, scale and an
 * on-screen position. The count is read by reflection from the overlay's static "hireds" field, so
 * the tests depend on that field's name and int type. The config test saves each old string as it
 * writes the new one, and its finally block writes them back and reloads, so later tests see the
 * original settings.
 */
package bribemex.client.gui;

import static bribemex.client.gui.GuiUnitCountsOverlay.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.UUID;

import bribemex.BribeMexConfig;
import bribemex.TestGame;

import lotr.common.LOTRMod;
import lotr.common.entity.npc.LOTREntityEasterlingGoldWarrior;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.npc.LOTRUnitTradeEntry;

import net.minecraft.client.main.Main;
import net.minecraft.launchwrapper.TransformingRunner;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.config.Property;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The unit counts overlay's count and its config. */
@RunWith(TransformingRunner.class)
public class UnitCountsOverlayTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        TestGame.start();
    }

    static int count() throws Exception
    {
        // The field is private and static, so it is made accessible and read with a null receiver.
        Field f = GuiUnitCountsOverlay.class.getDeclaredField("hireds");
        f.setAccessible(true);
        return f.getInt(null);
    }

    @Test
    public void clientTicksCountThePlayersHiredUnits() throws Exception
    {
        WorldServer w = Main.server.func_71218_a(0);
        LOTREntityNPC mine = new LOTREntityEasterlingGoldWarrior(w), other = new LOTREntityEasterlingGoldWarrior(w);
        // A random hiring UUID makes this unit someone else's, so it must never be counted.
        other.hiredNPCInfo.setHiringPlayerUUID(UUID.randomUUID());
        mine.func_70107_b(2, 64, 2);
        other.func_70107_b(3, 64, 2);
        w.func_72838_d(mine);
        w.func_72838_d(other);
        try
        {
            Main.tick(1);
            // Proves the other player's unit has reached the client world, so the zero below is a
            // real refusal and not just an empty world.
            assertNotNull(Main.mc.field_71441_e.func_73045_a(other.func_145782_y()));
            assertEquals(0, count());
            // Hiring to the server player takes effect on the client only after the next tick,
            // which is when the count becomes 1.
            mine.hiredNPCInfo.hireUnit(Main.serverPlayer, false, null, new LOTRUnitTradeEntry(null, 0, 0), null, null);
            Main.tick(1);
            assertEquals(1, count());
        }
        finally
        {
            w.func_72900_e(mine);
            w.func_72900_e(other);
            // Two ticks let the removals reach the client and the overlay recount, which brings
            // the count back to 0.
            Main.tick(2);
        }
        assertEquals(0, count());
    }

    @Test
    public void configGivesColourIconAndPositionKeptOnScreen()
    {
        String[] keys = {"Unitcounts Color", "Unitcounts Icon", "Unitcounts X", "Unitcounts Scale", "Unitcounts Bottom", "Unitcounts Right"};
        String[] values = {"#ED731CEE", "lotr:spearIron:3", "1", "5.0", "true", "false"};
        for (int i = 0; i < 6; i++)
            values[i] = set(keys[i], values[i]);
        try
        {
            loadConfig();
            // "#ED731CEE" is read as RRGGBBAA and stored as ARGB, so the alpha EE moves to the
            // front: 0xEEED731C.
            assertEquals(0xEEED731C, unitcountsColorI);
            assertSame(LOTRMod.spearIron, unitcountsIcon);
            // The number after the second colon of the icon string is the item's metadata.
            assertEquals(3, unitcountsIcon_meta);
            // Scale capped at 2; X (from the left) raised to the 2 px padding and Y to the 7 + 4 px
            // line, both scaled
            assertEquals(2F, unitcountsScale, 0F);
            // X of 1 is raised to the 2 px padding, then doubled by the scale of 2, giving 4; the
            // width of 427 plays no part because Right is false.
            assertEquals(4, getUnitcountsX(427));
            // Bottom is true, so Y is the height less the scaled line: 240 - (7 + 4) * 2 = 218.
            assertEquals(240 - 22, getUnitcountsY(240));
        }
        finally
        {
            for (int i = 0; i < 6; i++)
                set(keys[i], values[i]);
            loadConfig();
        }
        assertNotNull(unitcountsIcon); // the default icon is the host mod's
    }

    static String set(String key, String value)
    {
        // Every key lives in the "hudelements" category, and the property is written as a string
        // whatever its type.
        Property p = BribeMexConfig.config.getCategory("hudelements").get(key);
        String old = p.getString();
        p.set(value);
        return old;
    }
}
