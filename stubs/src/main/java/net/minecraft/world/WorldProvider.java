// Stand-in for the host game: a dimension's provider (only its id).
package net.minecraft.world;

public class WorldProvider {
    public int field_76574_g;
}
