// Stand-in for the host game: OS detection.
package net.minecraft.util;

public class Util {
    public enum EnumOS { LINUX, SOLARIS, WINDOWS, OSX, UNKNOWN }

    public static EnumOS func_110647_a() {
        String s = System.getProperty("os.name").toLowerCase();
        // Never returns SOLARIS here, unlike the game, which also checks for Solaris.
        return s.contains("win") ? EnumOS.WINDOWS : s.contains("mac") ? EnumOS.OSX : s.contains("linux") ? EnumOS.LINUX : EnumOS.UNKNOWN;
    }
}
