// Stand-in for the host game: math helpers.
package net.minecraft.util;

public class MathHelper {
    public static int func_76141_d(float f) { return (int) Math.floor(f); }
    public static int func_76128_c(double d) { return (int) Math.floor(d); }
    public static int func_76123_f(float f) { return (int) Math.ceil(f); }
    public static float func_76131_a(float v, float min, float max) { return v < min ? min : v > max ? max : v; }
    public static double func_151237_a(double v, double min, double max) { return v < min ? min : v > max ? max : v; }
    public static float func_76142_g(float a) {
        a %= 360.0F;
        if (a >= 180.0F) a -= 360.0F;
        if (a < -180.0F) a += 360.0F;
        return a;
    }
    public static double func_76138_g(double a) {
        a %= 360.0D;
        if (a >= 180.0D) a -= 360.0D;
        if (a < -180.0D) a += 360.0D;
        return a;
    }
}
