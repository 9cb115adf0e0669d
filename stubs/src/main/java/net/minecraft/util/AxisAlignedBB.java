// Stand-in for the host game: axis-aligned box.
package net.minecraft.util;

public class AxisAlignedBB {
    public double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

    protected AxisAlignedBB(double x0, double y0, double z0, double x1, double y1, double z1) {
        field_72340_a = x0; field_72338_b = y0; field_72339_c = z0; field_72336_d = x1; field_72337_e = y1; field_72334_f = z1;
    }

    public static AxisAlignedBB func_72330_a(double x0, double y0, double z0, double x1, double y1, double z1) { return new AxisAlignedBB(x0, y0, z0, x1, y1, z1); }

    /** addCoord: grows toward the motion. */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return func_72330_a(field_72340_a + Math.min(x, 0), field_72338_b + Math.min(y, 0), field_72339_c + Math.min(z, 0), field_72336_d + Math.max(x, 0), field_72337_e + Math.max(y, 0), field_72334_f + Math.max(z, 0));
    }

    /** expand (new box); contract is expand by the negated amounts. */
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        // This returns a new box here; the game's expand moves this box's own bounds and returns
        // it.
        return func_72330_a(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_72331_e(double x, double y, double z) { return func_72314_b(-x, -y, -z); }

    public AxisAlignedBB func_72329_c() { return func_72330_a(field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f); }

    /** offset in place. */
    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        field_72340_a += x; field_72338_b += y; field_72339_c += z; field_72336_d += x; field_72337_e += y; field_72334_f += z;
        return this;
    }

    private static boolean ov(double a0, double a1, double b0, double b1) { return b1 > a0 && b0 < a1; }

    /** Clips a move d of the span [b0, b1] so it stops at [a0, a1]. */
    private static double clip(double d, double a0, double a1, double b0, double b1) {
        if (d > 0 && b1 <= a0) return Math.min(d, a0 - b1);
        if (d < 0 && b0 >= a1) return Math.max(d, a1 - b0);
        return d;
    }

    private boolean ovX(AxisAlignedBB b) { return ov(field_72340_a, field_72336_d, b.field_72340_a, b.field_72336_d); }
    private boolean ovY(AxisAlignedBB b) { return ov(field_72338_b, field_72337_e, b.field_72338_b, b.field_72337_e); }
    private boolean ovZ(AxisAlignedBB b) { return ov(field_72339_c, field_72334_f, b.field_72339_c, b.field_72334_f); }

    /** calculateX/Y/ZOffset: how far b may move before it enters this box. */
    public double func_72316_a(AxisAlignedBB b, double d) { return ovY(b) && ovZ(b) ? clip(d, field_72340_a, field_72336_d, b.field_72340_a, b.field_72336_d) : d; }
    public double func_72323_b(AxisAlignedBB b, double d) { return ovX(b) && ovZ(b) ? clip(d, field_72338_b, field_72337_e, b.field_72338_b, b.field_72337_e) : d; }
    public double func_72322_c(AxisAlignedBB b, double d) { return ovX(b) && ovY(b) ? clip(d, field_72339_c, field_72334_f, b.field_72339_c, b.field_72334_f) : d; }

    public boolean func_72326_a(AxisAlignedBB b) { return ovX(b) && ovY(b) && ovZ(b); }
}
