// Stand-in for the host game: string tag.
package net.minecraft.nbt;

import java.io.*;

public class NBTTagString extends NBTBase {
    private String data;

    /**
     * Null is accepted here, while the game's constructor throws IllegalArgumentException.
     */
    public NBTTagString(String v) { data = v; }

    void write(DataOutput out) throws IOException { out.writeUTF(data); }
    void read(DataInput in) throws IOException { data = in.readUTF(); }
    public byte func_74732_a() { return 8; }
    public NBTBase func_74737_b() { return new NBTTagString(data); }
    public String toString() { return data; }
}
