/*
 * Runs the commands through TestGame.type, which returns the chat lines they produce, and checks
 * both that text and the static fields each command sets. The colour codes in the expected strings
 * (§a green, §c red, §6 and §7) must match exactly. Each test ends by typing commands that put its
 * settings back to the values it used, because the fields are shared by every test in the run.
 */
package bribemex.command;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import bribemex.TestGame;
import bribemex.core.HooksNetwork;
import bribemex.farview.METChunkProviderClient;
import bribemex.physics.HandleExplosion;

import net.minecraft.client.main.Main;
import net.minecraft.launchwrapper.TransformingRunner;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The commands typed as a player does. */
@RunWith(TransformingRunner.class)
public class CommandsTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        TestGame.start();
    }

    private static String last(List<String> chat)
    {
        // Gives the final chat line, for errors that may come after other lines.
        return chat.get(chat.size() - 1);
    }

    @Test
    public void explosionPhysicsTogglesSetsAndSurvivesRestart()
    {
        boolean on = HandleExplosion.explosionPhysics;
        // The first toggle reports the new state, so an enabled flag shows a red OFF and a
        // disabled one a green ON.
        assertEquals(asList("Explosion Physics: " + (on ? "\u00a7cOFF" : "\u00a7aON")), TestGame.type("/explosionphysics"));
        // The second toggle restores the starting state, so the info line below reports the
        // original flag.
        TestGame.type("/explosionphysics");
        List<String> info = TestGame.type("/explosionphysics info");
        assertEquals(12, info.size());
        assertEquals("\u00a76enabled = \u00a77" + on, info.get(1));
        assertEquals(asList("set holeDepthFactor = 0.5"), TestGame.type("/explosionphysics holeDepthFactor 0.5"));
        assertEquals(asList("set physicsFactor = 0.35"), TestGame.type("/explosionphysics physicsFactor 0.35"));
        // A factor of 0.35 is kept as the whole percentage 35.
        assertEquals(35, HandleExplosion.explosionPhysicsFactor);
        // A restart: the world is saved, the settings go back to the config, the world loads again
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(Main.server.func_71218_a(0)));
        assertTrue(new File(Main.server.saveDir, "ExplosionPhysics.dat").isFile());
        // The Save event wrote ExplosionPhysics.dat to the save directory, and the Load event
        // reads it back, so the values set above outlast the reset to the config.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(Main.server.func_71218_a(0)));
        assertEquals(0.5F, HandleExplosion.holeDepthFactor, 0F);
        assertEquals(35, HandleExplosion.explosionPhysicsFactor);
        // Both factors are set back to 1 for later tests.
        TestGame.type("/explosionphysics holeDepthFactor 1");
        TestGame.type("/explosionphysics physicsFactor 1");
    }

    @Test
    public void explosionPhysicsErrors()
    {
        String usage = "Usage: /explosionphysics <option> <value>, press TAB to list options";
        // A missing value and an unknown option give the same usage line.
        assertEquals(asList(usage), TestGame.type("/explosionphysics sizeFactor"));
        assertEquals(asList(usage), TestGame.type("/explosionphysics bogus 1"));
        // 2 is above particleFactor's allowed range.
        assertTrue(last(TestGame.type("/explosionphysics particleFactor 2")).contains("too big"));
        assertTrue(last(TestGame.type("/explosionphysics maxPhysicsPerExplosion x")).contains("not a valid number"));
    }

    @Test
    public void debugModeSetsTheFlag()
    {
        // /debugmode and the client's /cdebugmode both set HooksNetwork.specialDebugMode.
        assertEquals(asList("Debug Mode: 5"), TestGame.type("/debugmode 5"));
        assertEquals(5, HooksNetwork.specialDebugMode);
        assertEquals(asList("Debug Mode: 3"), TestGame.type("/cdebugmode 3"));
        assertEquals(asList("Usage: /debugmode <flag>"), TestGame.type("/debugmode"));
        assertTrue(last(TestGame.type("/debugmode x")).contains("not a valid number"));
        // The failed calls above leave the last good value, 3.
        assertEquals(3, HooksNetwork.specialDebugMode);
        // 8 is the mode the other tests run with; ServerMovementTest also puts it back after each
        // test.
        TestGame.type("/debugmode 8");
    }

    @Test
    public void farViewTogglesAndSetsDistance()
    {
        boolean on = METChunkProviderClient.farViewEnabled;
        String toggled = last(TestGame.type("/cfarview"));
        assertTrue(toggled, toggled.startsWith(on ? "Farview: \u00a7cdisabled" : "Farview: \u00a7aenabled"));
        // If farview was on it is now off, so toggling again turns it back on; either way it is on
        // from here.
        if (on)
            TestGame.type("/cfarview");
        assertEquals(asList("Farview - Distance: 12 Chunks"), TestGame.type("/cfarview 12"));
        // The distance is kept as the square of one more than the chunks given: (12 + 1)² = 169.
        assertEquals(13 * 13, METChunkProviderClient.distanceSq);
        // 1 chunk is below the server's own view distance and is refused.
        assertEquals(asList("Distance cannot be below server distance"), TestGame.type("/cfarview 1"));
        // -1 means no limit.
        assertEquals(asList("Farview - Distance: Unlimited Chunks"), TestGame.type("/cfarview -1"));
        assertEquals(asList("Usage: /cfarview threshold <chunks>"), TestGame.type("/cfarview threshold"));
        assertEquals(asList("Usage: /cfarview delay <milliseconds>"), TestGame.type("/cfarview delay"));
        assertEquals(asList("Usage: /cfarview unloadsPerCycle <max>"), TestGame.type("/cfarview unloadsPerCycle"));
        assertEquals(asList("Farview - Chunk Threshold: 300"), TestGame.type("/cfarview threshold 300"));
        // A threshold of 0 turns the threshold off.
        assertEquals(asList("Farview - Chunk Threshold: \u00a7cdisabled"), TestGame.type("/cfarview threshold 0"));
        assertEquals(asList("Farview - Cubic Distance: \u00a7ayes"), TestGame.type("/cfarview cubicDistance"));
        // cubicDistance toggles, so the second call turns it back off, and the distance goes to
        // 48.
        TestGame.type("/cfarview cubicDistance");
        TestGame.type("/cfarview 48");
    }
}
