// Stand-in for the host loader: the loader's log4j logger.
package cpw.mods.fml.common;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLLog {
    private static final Logger LOG = LogManager.getLogger("FML");

    public static Logger getLogger() { return LOG; }

    public static void severe(String format, Object... data) { LOG.error(String.format(format, data)); }
}
