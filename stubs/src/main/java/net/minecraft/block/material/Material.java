// Stand-in for the host game: block material (solid or not).
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false); // air
    public static final Material field_151577_b = new Material(true); // grass
    public static final Material field_151578_c = new Material(true); // ground
    public static final Material field_151575_d = new Material(true); // wood
    public static final Material field_151576_e = new Material(true); // rock
    public static final Material field_151574_g = new Material(true); // anvil
    public static final Material field_151584_j = new Material(true); // leaves
    public static final Material field_151581_o = new Material(false); // fire
    public static final Material field_151595_p = new Material(true); // sand
    public static final Material field_151590_u = new Material(true); // tnt
    public static final Material field_76233_E = new Material(true); // piston

    private final boolean solid;

    public Material(boolean solid) { this.solid = solid; }

    public boolean func_76220_a() { return solid; }
}
