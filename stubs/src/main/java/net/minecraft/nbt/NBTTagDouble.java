// Stand-in for the host game: double tag.
package net.minecraft.nbt;

public class NBTTagDouble extends NBTBase.NBTPrimitive {
    public NBTTagDouble(double v) { super(6, v); }
}
