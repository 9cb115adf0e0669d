/*
 * Loads the boolean and int switches that the class patches read from a properties file, merges
 * any pending changes, and writes the file back when something is missing or changed.
 * CoreMod.injectData sets file and then calls init, so the patch code that reads these fields,
 * such as TCallsMisc, sees the file's values. Every public static boolean or int field here is a
 * key under its own name. A field missing from the file is written with its current value as the
 * default.
 */
package bribemex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Properties;

import bribemex.core.ClassTransformer;

/**
 * Switches read by the patches as classes load, kept in config/bribemex-ASM.properties under the
 * field names. The field values below are the defaults. Changes take effect on the next start.
 */
public class ASMConfig
{
    public static boolean farView = true;
    public static boolean projectilePatches = true;
    public static boolean projectilePatchesReqClient = true;
    public static boolean alwaysAbsorbPiercingProjectiles = false;
    public static boolean allyProjectilesPassAllies = true;
    public static int entityPosRotationThreshold = 2;
    public static boolean entityTrackerPatches = true;
    public static int smoothEntityMovement = 1;
    public static boolean smoothHeadYawMovement = true;
    public static boolean throwableSpearToggle = true;
    /** 1 = the host mod's holiday checks read the daily cached dates. */
    public static int lotrHolidays = 1;
    public static boolean entityStackCommand = false;

    /** Entries (name -> value) that the next init() writes into the file. */
    public static Map<String, String> propertiesChange;

    /** The game folder's config/bribemex-ASM.properties, set by the coremod from the loader's data. */
    public static File file;

    public static void init()
    {
        Properties props = new Properties();
        // A missing file gets written in full at the end, with every field at its default.
        boolean write = !file.exists();
        if (!write)
        {
            // On a read error, props stays empty or partial, so the missing keys are filled from
            // the current field values below and the file is rewritten.
            try (InputStream in = new FileInputStream(file))
            {
                props.load(in);
            }
            catch (Exception e)
            {
                ClassTransformer.log.error("Could not read " + file, e);
            }
        }
        // Pending changes override the file's entries and are then cleared, so a later init() does
        // not apply them again.
        if (propertiesChange != null && !propertiesChange.isEmpty())
        {
            props.putAll(propertiesChange);
            propertiesChange = null;
            write = true;
        }
        // getFields lists only public fields, and the static and type checks skip propertiesChange
        // and file, so only the boolean and int switches become keys.
        for (Field field : ASMConfig.class.getFields())
        {
            Class<?> type = field.getType();
            if (!Modifier.isStatic(field.getModifiers()) || (type != boolean.class && type != int.class))
                continue;
            try
            {
                // Values are trimmed. Boolean.parseBoolean reads any text other than "true" (in
                // any case) as false. A non-number for an int throws, is logged below, and the
                // field keeps its default.
                String value = props.getProperty(field.getName());
                if (value == null)
                {
                    // When the key is absent, the field's current value becomes the entry (for
                    // example, lotrHolidays writes "1") and the file is marked for rewriting.
                    props.setProperty(field.getName(), String.valueOf(field.get(null)));
                    write = true;
                }
                else if (type == int.class)
                    field.setInt(null, Integer.parseInt(value.trim()));
                else
                    field.setBoolean(null, Boolean.parseBoolean(value.trim()));
            }
            catch (Exception e)
            {
                ClassTransformer.log.error("Bad value for " + field.getName() + " in " + file);
            }
        }
        if (write)
        {
            // Creates the config folder if it is missing, so the output stream can open.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file))
            {
                props.store(out, "bribemex coremod switches, read at game start");
            }
            catch (Exception e)
            {
                ClassTransformer.log.error("Could not write " + file, e);
            }
        }
    }
}
