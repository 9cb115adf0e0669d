/*
 * Exercises the notice screen in the shared test game against the loopback notice server. Each
 * test starts with no screen open. Afterwards it restores the GUI scale, both notice settings and
 * the saved config, because all tests share one game and one config file. show types the command,
 * joins the reader thread and ticks once, so the screen is open before its buttons are read.
 */
package bribemex.client.gui;

import static bribemex.client.gui.TosNoticeReader.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import bribemex.ASMConfig;
import bribemex.BribeMexConfig;
import bribemex.TestGame;
import bribemex.events.ClientEvents;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.main.Main;
import net.minecraft.launchwrapper.TransformingRunner;

import org.junit.*;
import org.junit.runner.RunWith;

/** The notice fetched at start and shown by /cShowTOSNotice, and its buttons. */
@RunWith(TransformingRunner.class)
public class NoticeTest
{
    static final File config = new File(System.getProperty("game.dir"), "config");
    /**
     * JUnit makes a fresh instance for each test, so these capture the values before each test for
     * restore to put back.
     */
    int setting = BribeMexConfig.tosNotice, scale;
    String time = BribeMexConfig.reenableNoticeTime;

    @BeforeClass
    public static void start() throws Exception
    {
        TestGame.start();
        // Setting 2: the start fetched the notice and opened it once read
        assertTrue(TestGame.startScreen instanceof GuiTOSNotice);
        // The flag is cleared once the screen opens. A leftover true would open the notice again
        // on a later tick.
        assertFalse(ClientEvents.openTosHintGUI);
    }

    @Before
    public void close()
    {
        Main.mc.func_147108_a(null);
        scale = Main.mc.field_71474_y.field_74335_Z;
    }

    @After
    public void restore()
    {
        Main.mc.func_147108_a(null);
        Main.mc.field_71474_y.field_74335_Z = scale;
        // Each setting is written both to the field and to the config entry, then saved, so memory
        // and bribemex.cfg agree for the next test's file checks.
        BribeMexConfig.config.get("general", "Show TOS Notice", 2).set(BribeMexConfig.tosNotice = setting);
        BribeMexConfig.config.get("general", "Reenable Notice Time", "0").set(BribeMexConfig.reenableNoticeTime = time);
        BribeMexConfig.config.save();
    }

    static String file(String name) throws Exception
    {
        return new String(Files.readAllBytes(new File(config, name).toPath()), "UTF-8");
    }

    /** /cShowTOSNotice, waiting for the read; returns the screen's first button. */
    static GuiButton show() throws Exception
    {
        TestGame.type("/cShowTOSNotice");
        // The tick inside type may find the reader still alive, and ClientEvents waits while it
        // is. Joining and ticking once more lets the screen open.
        TosNoticeReader.notice.join();
        Main.tick(1);
        return (GuiButton) ((GuiTOSNotice) Main.mc.field_71462_r).buttons().get(0);
    }

    @Test
    public void commandFetchesWhenNotYetReadAndShowsTwoColumnsAtScale2() throws Exception
    {
        // Clearing the reader and all four lists forces the command to fetch again, so the
        // asserted text comes from the server's file and not an earlier read.
        TosNoticeReader.notice = null;
        for (List<String> l : asList(linesLeft, linesRight, configChanges, configChangesASM))
            l.clear();
        // Scale 3 is set first to show that the screen switches to 2 while open and that closing
        // puts 3 back.
        Main.mc.field_71474_y.field_74335_Z = 3;
        BribeMexConfig.tosNotice = 0;
        GuiButton apply = show();
        assertEquals("Please read the rules of this server.", linesLeft.get(1));
        assertEquals("and debug output on.", linesRight.get(1));
        assertEquals(2, Main.mc.field_71474_y.field_74335_Z);
        // 854x480 at scale 2: the right column starts at 218, the buttons 25 below its two lines
        assertEquals(218, apply.field_146128_h);
        assertEquals(65, apply.field_146129_i);
        assertEquals(5, Main.mc.field_71462_r.buttons().size());
        // Buttons 3 and 4 leave the screen open. Only button 1 closes it, restores the scale, and
        // leaves the setting at 0.
        Main.type("@click 3");
        Main.type("@click 4");
        assertTrue(Main.mc.field_71462_r instanceof GuiTOSNotice);
        Main.type("@click 1");
        assertNull(Main.mc.field_71462_r);
        assertEquals(3, Main.mc.field_71474_y.field_74335_Z);
        assertEquals(0, BribeMexConfig.tosNotice);
    }

    @Test
    public void closeAndDontShowAgainSavesOnDemandButNeverTurnsOn() throws Exception
    {
        // Settings 0, 1 and 2 become 0, 1 and 1: button 2 lowers 2 to 1 and never raises 0.
        for (int s = 0; s < 3; s++)
        {
            BribeMexConfig.tosNotice = s;
            show();
            Main.type("@click 2");
            assertNull(Main.mc.field_71462_r);
            assertEquals(Math.min(s, 1), BribeMexConfig.tosNotice);
            // The file is checked as well as the field, so the button must also save the config.
            assertTrue(file("bribemex.cfg").contains("I:\"Show TOS Notice\"=" + Math.min(s, 1)));
        }
    }

    @Test
    public void reenableTimeTurnsOnDemandBackOnWhenNewer() throws Exception
    {
        GuiTOSNotice.setEnableOnDemand(1);
        // The first read leaves setting 1, so the fetched time is not newer than the stored one.
        // After the stored time is set to 0, the second read raises the setting to 2 and saves it.
        new TosNoticeReader("t", true).join();
        assertEquals(1, BribeMexConfig.tosNotice);
        BribeMexConfig.reenableNoticeTime = "0";
        new TosNoticeReader("t", true).join();
        assertEquals(2, BribeMexConfig.tosNotice);
        assertTrue(file("bribemex.cfg").contains("I:\"Show TOS Notice\"=2"));
    }

    @Test
    public void applyWritesBothConfigsSkippingBadEntriesAndStops() throws Exception
    {
        int debug = BribeMexConfig.debug, holidays = ASMConfig.lotrHolidays;
        // Three malformed entries: an unknown key, an empty value, and swapped separators. The
        // file checks show they are skipped while the notice's own changes still reach both files.
        TosNoticeReader.configChanges.add("general/Nope=1");
        TosNoticeReader.configChanges.add("general/Debug=");
        TosNoticeReader.configChanges.add("general=Debug/1");
        show();
        try
        {
            Main.type("@click 0");
            // Button 0 applies the changes and stops the game, so running goes false. The finally
            // block sets it back for the other tests.
            assertFalse(Main.mc.running);
            assertTrue(file("bribemex.cfg").contains("I:Debug=1"));
            assertFalse(file("bribemex.cfg").contains("Nope"));
            assertTrue(file("bribemex-ASM.properties").contains("lotrHolidays=0"));
        }
        finally
        {
            Main.mc.running = true;
            TosNoticeReader.configChanges.remove("general/Nope=1");
            TosNoticeReader.configChanges.remove("general/Debug=");
            TosNoticeReader.configChanges.remove("general=Debug/1");
            BribeMexConfig.config.get("general", "Debug", 0).set(debug);
            // The properties file is put back through init with a change map. The Debug entry is
            // only reset in memory here, and restore saves it afterwards.
            ASMConfig.propertiesChange = Collections.singletonMap("lotrHolidays", "" + holidays);
            ASMConfig.init();
        }
    }
}
