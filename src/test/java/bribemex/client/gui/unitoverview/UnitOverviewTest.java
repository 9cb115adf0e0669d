/*
 * Hires a warrior and a farmer, opens the unit overview with /cunitoverview, and clicks each unit
 * so that the client shows its keep inventory screen while the server opens the matching
 * container. Pressing Esc or the inventory key must then bring back the same overview screen and
 * put the player back in its own inventory container. start joins the notice reader's thread when
 * one exists, so the tests begin only after that thread has ended.
 */
package bribemex.client.gui.unitoverview;

import static org.junit.Assert.*;

import bribemex.TestGame;
import bribemex.client.gui.TosNoticeReader;

import java.util.Arrays;

import lotr.common.LOTRMod;
import lotr.common.entity.npc.LOTREntityEasterlingGoldWarrior;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.npc.LOTRHiredNPCInfo.Task;
import lotr.common.entity.npc.LOTRUnitTradeEntry;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Main;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.TransformingRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The unit overview opens each unit's keep inventory and comes back to it. */
@RunWith(TransformingRunner.class)
public class UnitOverviewTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        TestGame.start();
        if (TosNoticeReader.notice != null)
            TosNoticeReader.notice.join();
    }

    static LOTREntityNPC hire(Task task)
    {
        // The unit is placed near the spawn, and one tick passes so that it exists on the client
        // before it is hired.
        LOTREntityNPC npc = new LOTREntityEasterlingGoldWarrior(Main.server.func_71218_a(0));
        npc.func_70107_b(2, 64, 2);
        Main.server.func_71218_a(0).func_72838_d(npc);
        Main.tick(1);
        // The task given on the trade entry decides which keep inventory a click opens: WARRIOR
        // opens the warrior one and FARMER the farmer one.
        npc.hiredNPCInfo.hireUnit(Main.serverPlayer, false, null, new LOTRUnitTradeEntry(null, 0, 0).setTask(task), null, null);
        return npc;
    }

    static void open(LOTREntityNPC npc, Class<?> screen, Class<?> container)
    {
        // "@click" with the entity id stands for pressing that unit's button in the overview; the
        // test then checks the client screen class and the server's open container class.
        Main.type("@click " + npc.func_145782_y());
        assertSame(screen, Main.mc.field_71462_r.getClass());
        assertSame(container, Main.serverPlayer.field_71070_bA.getClass());
    }

    @Test
    public void unitButtonsOpenKeepInventoriesAndEscOrInventoryKeyComesBack()
    {
        LOTREntityNPC warrior = hire(Task.WARRIOR), farmer = hire(Task.FARMER);
        try
        {
            // Closing any open screen first means the command opens the overview on a blank
            // screen.
            Main.mc.func_147108_a(null);
            TestGame.type("/cunitoverview");
            GuiScreen overview = Main.mc.field_71462_r;
            open(warrior, LOTRGuiHiredWarriorInvKeep.class, LOTRHiredWarriorInvKeep.class);
            InventoryPlayer inv = Main.serverPlayer.field_71071_by;
            // This is the first empty main-inventory slot, where the stack held on the cursor is
            // expected to come back.
            int slot = Arrays.asList(inv.field_70462_a).indexOf(null);
            inv.field_70457_g = new ItemStack(LOTRMod.entDraught);
            // Key code 1 is Esc in LWJGL.
            Main.type("@key 1");
            assertSame(overview, Main.mc.field_71462_r);
            // field_71069_bz is the player's own inventory container, so the keep container has
            // been closed on the server.
            assertSame(Main.serverPlayer.field_71069_bz, Main.serverPlayer.field_71070_bA);
            // the container's close step gave back the stack held on the cursor
            assertSame(LOTRMod.entDraught, inv.field_70462_a[slot].func_77973_b());
            // The slot is emptied so the test leaves no item behind.
            inv.field_70462_a[slot] = null;
            open(farmer, LOTRGuiHiredFarmerInvKeep.class, LOTRHiredFarmerInvKeep.class);
            // Key code 18 is E in LWJGL, the usual inventory key, and it must also return to the
            // overview.
            Main.type("@key 18");
            assertSame(overview, Main.mc.field_71462_r);
            assertSame(Main.serverPlayer.field_71069_bz, Main.serverPlayer.field_71070_bA);
        }
        finally
        {
            Main.mc.func_147108_a(null);
            // Both units are killed, and two ticks let them leave both worlds before the next
            // test.
            warrior.func_70106_y();
            farmer.func_70106_y();
            Main.tick(2);
        }
    }
}
