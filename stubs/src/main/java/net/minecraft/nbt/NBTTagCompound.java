// Stand-in for the host game: compound tag (named tags).
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class NBTTagCompound extends NBTBase {
    private Map<String, NBTBase> map = new HashMap<String, NBTBase>();
    private static final NBTPrimitive ZERO = new NBTPrimitive(1, 0);

    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : map.entrySet()) {
            out.writeByte(e.getValue().func_74732_a());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    void read(DataInput in) throws IOException {
        map.clear();
        // No nesting-depth or size limit is checked while reading here, unlike the game, which
        // throws on compounds nested deeper than 512.
        for (byte t; (t = in.readByte()) != 0; ) {
            String k = in.readUTF();
            NBTBase b = create(t);
            b.read(in);
            map.put(k, b);
        }
    }

    public byte func_74732_a() { return 10; }

    public NBTBase func_74737_b() {
        NBTTagCompound c = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : map.entrySet()) c.map.put(e.getKey(), e.getValue().func_74737_b());
        return c;
    }

    public Set func_150296_c() { return map.keySet(); }
    public void func_74782_a(String k, NBTBase v) { map.put(k, v); }
    public void func_74774_a(String k, byte v) { map.put(k, new NBTPrimitive(1, v)); }
    public void func_74777_a(String k, short v) { map.put(k, new NBTPrimitive(2, v)); }
    public void func_74768_a(String k, int v) { map.put(k, new NBTPrimitive(3, v)); }
    public void setInteger(String k, int v) { func_74768_a(k, v); }
    public void func_74772_a(String k, long v) { map.put(k, new NBTPrimitive(4, v)); }
    public void func_74776_a(String k, float v) { map.put(k, new NBTTagFloat(v)); }
    public void func_74780_a(String k, double v) { map.put(k, new NBTTagDouble(v)); }
    public void func_74778_a(String k, String v) { map.put(k, new NBTTagString(v)); }
    public void func_74757_a(String k, boolean v) { func_74774_a(k, (byte) (v ? 1 : 0)); }

    public NBTBase func_74781_a(String k) { return map.get(k); }
    public byte func_150299_b(String k) { NBTBase b = map.get(k); return b == null ? 0 : b.func_74732_a(); }
    public boolean func_74764_b(String k) { return map.containsKey(k); }

    /** hasKey with a type; 99 matches any number. */
    public boolean func_150297_b(String k, int type) {
        byte t = func_150299_b(k);
        return t == type || type == 99 && t >= 1 && t <= 6;
    }

    private NBTPrimitive num(String k) { NBTBase b = map.get(k); return b instanceof NBTPrimitive ? (NBTPrimitive) b : ZERO; }
    public byte func_74771_c(String k) { return num(k).func_150290_f(); }
    public short func_74765_d(String k) { return num(k).func_150289_e(); }
    public int func_74762_e(String k) { return num(k).func_150287_d(); }
    public int getInteger(String k) { return func_74762_e(k); }
    public long func_74763_f(String k) { return num(k).func_150291_c(); }
    public float func_74760_g(String k) { return num(k).func_150288_h(); }
    public double func_74769_h(String k) { return num(k).func_150286_g(); }
    public boolean func_74767_n(String k) { return func_74771_c(k) != 0; }
    public String func_74779_i(String k) { return func_150297_b(k, 8) ? map.get(k).toString() : ""; }
    public NBTTagCompound func_74775_l(String k) { return func_150297_b(k, 10) ? (NBTTagCompound) map.get(k) : new NBTTagCompound(); }

    public NBTTagList func_150295_c(String k, int type) {
        NBTBase b = map.get(k);
        return b instanceof NBTTagList && (((NBTTagList) b).func_74745_c() == 0 || ((NBTTagList) b).func_150303_d() == type) ? (NBTTagList) b : new NBTTagList();
    }

    /**
     * Map.toString gives "{key=value, key=value}", while the game prints "{key:value,key:value,}".
     */
    public String toString() { return map.toString(); }
}
