// Stand-in for the host mod: its config values.
package lotr.common;

public class LOTRConfig {
    public static boolean allowBannerProtection = true;
}
