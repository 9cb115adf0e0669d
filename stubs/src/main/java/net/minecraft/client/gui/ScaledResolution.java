// Stand-in for the host game: GUI size for the display size and GUI scale setting.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int field_78333_a;
    private final int field_78331_b;
    private int field_78332_e = 1;

    public ScaledResolution(Minecraft mc, int width, int height) {
        int scale = mc.field_71474_y.field_74335_Z;
        if (scale == 0)
            scale = 1000;
        while (field_78332_e < scale && width / (field_78332_e + 1) >= 320 && height / (field_78332_e + 1) >= 240)
            ++field_78332_e;
        // The game lowers an odd scale above 1 by one when the Unicode font is on. This stub does
        // not.
        field_78333_a = (int) Math.ceil((double) width / field_78332_e);
        field_78331_b = (int) Math.ceil((double) height / field_78332_e);
    }

    public int func_78326_a() { return field_78333_a; }

    public int func_78328_b() { return field_78331_b; }
}
