// Stand-in for the host game: records the vertices drawn (no GL): count and last draw's vertices.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();
    /** x, y, z, u, v of each vertex since startDrawing */
    public final List<double[]> vertices = new ArrayList<double[]>();
    public int field_78406_i;
    public int drawCalls;
    private double field_78408_v, field_78407_w, field_78417_x;
    private double u, v;

    public void func_78382_b() { func_78371_b(7); }

    public void func_78371_b(int mode) {
        vertices.clear();
        field_78406_i = 0;
    }

    public int func_78381_a() {
        drawCalls++;
        return field_78406_i * 32;
    }

    public void func_78373_b(double x, double y, double z) {
        field_78408_v = x;
        field_78407_w = y;
        field_78417_x = z;
    }

    public void func_78374_a(double x, double y, double z, double u, double v) {
        this.u = u;
        this.v = v;
        func_78377_a(x, y, z);
    }

    public void func_78377_a(double x, double y, double z) {
        vertices.add(new double[] {x + field_78408_v, y + field_78407_w, z + field_78417_x, u, v});
        field_78406_i++;
    }

    /**
     * Color and brightness calls are ignored, so recorded vertices carry only position and texture
     * coordinates, unlike the game's Tessellator.
     */
    public void func_78370_a(int r, int g, int b, int a) {}

    public void func_78378_d(int rgb) {}

    public void func_78386_a(float r, float g, float b) {}

    public void func_78380_c(int brightness) {}
}
