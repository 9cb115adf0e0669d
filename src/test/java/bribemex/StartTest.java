/*
 * Runs against one game started through TestGame and checks what the start leaves behind. That
 * covers both config files on disk, fields added to game classes, the client chunk provider type,
 * and two debug commands answering in chat. A second test deletes the ASM properties file and
 * drives ASMConfig.init through writing defaults and applying a requested change. It then sets the
 * value back, since later tests share the same JVM.
 */
package bribemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Properties;

import bribemex.farview.METChunkProviderClient;

import net.minecraft.client.main.Main;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.launchwrapper.TransformingRunner;
import net.minecraft.network.NetHandlerPlayServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The start loads the coremod and the mod, writes both config files and patches classes as they load. */
@RunWith(TransformingRunner.class)
public class StartTest
{
    /**
     * This is the folder the started game writes its configs to when game.dir is set.
     */
    private static final File config = new File(System.getProperty("game.dir"), "config");

    @BeforeClass
    public static void start() throws Exception
    {
        TestGame.start();
    }

    private static Properties asmProperties() throws Exception
    {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(new File(config, "bribemex-ASM.properties")))
        {
            props.load(in);
        }
        return props;
    }

    @Test
    public void startPatchesClassesAndRegistersCommands() throws Exception
    {
        assertEquals("true", asmProperties().getProperty("farView"));
        String cfg = new String(Files.readAllBytes(new File(config, "bribemex.cfg").toPath()), "UTF-8");
        assertTrue(cfg.contains("I:\"Show TOS Notice\"=") && cfg.contains("explosionphysics {"));
        // Fields the patches add, and the client chunk provider patch 48 swaps in
        EntityLivingBase.class.getField("cmTick");
        NetHandlerPlayServer.class.getField("firstGoodX");
        assertTrue(Main.mc.field_71441_e.func_72863_F() instanceof METChunkProviderClient);
        // Both command forms are checked. TestGame.type returns only the chat lines produced by
        // that one tick.
        assertEquals(Collections.singletonList("Debug Mode: 8"), TestGame.type("/debugmode 8"));
        assertEquals(Collections.singletonList("Debug Mode: 8"), TestGame.type("/cdebugmode 8"));
    }

    @Test
    public void asmConfigWritesDefaultsWhenMissingAndAppliesChanges() throws Exception
    {
        // The delete must succeed, which shows the start wrote the file, before init is shown to
        // recreate it with defaults.
        assertTrue(new File(config, "bribemex-ASM.properties").delete());
        ASMConfig.init();
        assertEquals("1", asmProperties().getProperty("lotrHolidays"));
        // A change map makes init both set the static field and write the new value to the file,
        // as the next two assertions check.
        ASMConfig.propertiesChange = Collections.singletonMap("lotrHolidays", "0");
        ASMConfig.init();
        assertEquals(0, ASMConfig.lotrHolidays);
        assertEquals("0", asmProperties().getProperty("lotrHolidays"));
        // This restores the default so later tests in the same JVM see 1 again.
        ASMConfig.propertiesChange = Collections.singletonMap("lotrHolidays", "1");
        ASMConfig.init();
    }
}
