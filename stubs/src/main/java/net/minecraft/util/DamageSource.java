// Stand-in for the host game: damage source.
package net.minecraft.util;

public class DamageSource {
    /**
     * These have no flags here; the game marks inFire as fire damage.
     */
    public static final DamageSource field_76370_b = new DamageSource("inFire");
    public static final DamageSource field_76379_h = new DamageSource("fall");
    public static final DamageSource field_76377_j = new DamageSource("generic");
    public static final DamageSource field_82728_o = new DamageSource("anvil");
    public static final DamageSource field_82729_p = new DamageSource("fallingBlock");
    public final String field_76373_n;

    protected DamageSource(String type) { field_76373_n = type; }

}
