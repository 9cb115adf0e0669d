// Stand-in for the host game: list tag (all elements of one type).
package net.minecraft.nbt;

import java.io.*;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private List<NBTBase> list = new ArrayList<NBTBase>();
    private byte type;

    void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : type);
        out.writeInt(list.size());
        for (NBTBase b : list) b.write(out);
    }

    void read(DataInput in) throws IOException {
        type = in.readByte();
        int n = in.readInt();
        list = new ArrayList<NBTBase>();
        for (int i = 0; i < n; i++) {
            NBTBase b = create(type);
            b.read(in);
            list.add(b);
        }
    }

    public byte func_74732_a() { return 9; }

    public NBTBase func_74737_b() {
        NBTTagList l = new NBTTagList();
        l.type = type;
        for (NBTBase b : list) l.list.add(b.func_74737_b());
        return l;
    }

    /** appendTag; tags of another type than the first are refused. */
    public void func_74742_a(NBTBase b) {
        if (list.isEmpty()) type = b.func_74732_a();
        else if (type != b.func_74732_a()) return;
        list.add(b);
    }

    private NBTBase at(int i, int t) { return i >= 0 && i < list.size() && type == t ? list.get(i) : null; }
    public double func_150309_d(int i) { NBTBase b = at(i, 6); return b == null ? 0 : ((NBTTagDouble) b).func_150286_g(); }
    public float func_150308_e(int i) { NBTBase b = at(i, 5); return b == null ? 0 : ((NBTTagFloat) b).func_150288_h(); }
    public int func_74745_c() { return list.size(); }
    public int func_150303_d() { return type; }
}
