// Stand-in for the host game: NBT tag base (real binary format).
package net.minecraft.nbt;

import java.io.*;

public abstract class NBTBase {
    abstract void write(DataOutput out) throws IOException;
    abstract void read(DataInput in) throws IOException;
    /** Tag type id. */
    public abstract byte func_74732_a();
    /** Deep copy. */
    public abstract NBTBase func_74737_b();

    static NBTBase create(byte id) throws IOException {
        switch (id) {
            case 1: case 2: case 3: case 4: case 5: case 6: return new NBTPrimitive(id, 0);
            case 8: return new NBTTagString("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            // Byte-array (7) and int-array (11) tags throw here, though the game reads both.
            default: throw new IOException("Unsupported NBT tag type " + id);
        }
    }

    /** Numeric tags: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double. */
    public static class NBTPrimitive extends NBTBase {
        private final byte id;
        private Number v;

        NBTPrimitive(int id, Number v) { this.id = (byte) id; this.v = v; }

        void write(DataOutput out) throws IOException {
            switch (id) {
                case 1: out.writeByte(v.intValue()); break;
                case 2: out.writeShort(v.intValue()); break;
                case 3: out.writeInt(v.intValue()); break;
                case 4: out.writeLong(v.longValue()); break;
                case 5: out.writeFloat(v.floatValue()); break;
                default: out.writeDouble(v.doubleValue());
            }
        }

        void read(DataInput in) throws IOException {
            switch (id) {
                case 1: v = in.readByte(); break;
                case 2: v = in.readShort(); break;
                case 3: v = in.readInt(); break;
                case 4: v = in.readLong(); break;
                case 5: v = in.readFloat(); break;
                default: v = in.readDouble();
            }
        }

        public byte func_74732_a() { return id; }
        /**
         * The game's numeric tags return a new tag from copy; this stub hands back the same
         * instance.
         */
        public NBTBase func_74737_b() { return this; } // immutable once built
        public long func_150291_c() { return v.longValue(); }
        public int func_150287_d() { return v.intValue(); }
        public short func_150289_e() { return v.shortValue(); }
        public byte func_150290_f() { return v.byteValue(); }
        public double func_150286_g() { return v.doubleValue(); }
        public float func_150288_h() { return v.floatValue(); }
        /**
         * Prints the bare number, where the game adds a type letter (b, s, L, f, d) to every
         * numeric type except int.
         */
        public String toString() { return v.toString(); }
    }
}
