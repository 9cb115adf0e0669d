// Stand-in for the host game: float tag.
package net.minecraft.nbt;

public class NBTTagFloat extends NBTBase.NBTPrimitive {
    public NBTTagFloat(float v) { super(5, v); }
}
