/*
 * Reads the general values of config/bribemex.cfg into static fields through a Forge
 * Configuration. The Configuration is kept in config so that other readers can add categories and
 * BribeMex can save it. Each field's initial value is the default written when its key is missing.
 * Until load runs, the fields hold those defaults.
 */
package bribemex;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/** Values of config/bribemex.cfg. The other config readers add their own categories to it. */
public class BribeMexConfig
{
    public static final String CATEGORY_GENERAL = "general";
    public static final String CATEGORY_HUDELEMENTS = "hudelements";
    public static final String CATEGORY_EXPLOSION_PHYSICS = "explosionphysics";

    public static Configuration config;

    public static int debug = 0;
    /** 0 = disabled, 1 = on demand, 2 = enabled. */
    public static int tosNotice = 2;
    /** Milliseconds of the last dismissal, as text. */
    public static String reenableNoticeTime = "0";
    public static boolean updateCheck = true;
    public static boolean verticalSlabs = true;
    public static boolean unitTracking = true;
    public static boolean fixMountsRunningAway = true;
    /** The host mod's default is 3600; clients get the server's value. */
    public static float conquestDecay = 3600F;

    public static void load(File file)
    {
        config = new Configuration(file);
        String c = CATEGORY_GENERAL;
        // The current field value is passed as the default, so a missing key is created with the
        // value shown above.
        debug = config.get(c, "Debug", debug, "0 = off, 1 and 2 show more information").getInt();
        tosNotice = config.get(c, "Show TOS Notice", tosNotice, "0 = Disabled, 1 = Enables on demand, 2 = Enabled").getInt();
        // Kept as a string, so a millisecond timestamp beyond int range survives the round trip.
        reenableNoticeTime = config.get(c, "Reenable Notice Time", reenableNoticeTime).getString();
        updateCheck = config.get(c, "Update Check", updateCheck).getBoolean();
        verticalSlabs = config.get(c, "Vertical Slabs", verticalSlabs).getBoolean();
        unitTracking = config.get(c, "Unit Tracking", unitTracking).getBoolean();
        fixMountsRunningAway = config.get(c, "Fix Mounts Running Away", fixMountsRunningAway).getBoolean();
        // Clamped to 1..1000000 seconds, so an out-of-range entry reads as the nearest bound.
        conquestDecay = config.getFloat("Conquest Decay", c, conquestDecay, 1F, 1000000F, "Seconds for conquest to decay");
    }
}
