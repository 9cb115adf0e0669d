// Stand-in for the host game: gzip NBT files (an unnamed root compound).
package net.minecraft.nbt;

import java.io.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools {
    public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
        DataInputStream d = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        try {
            if (d.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
            d.readUTF();
            NBTTagCompound c = new NBTTagCompound();
            c.read(d);
            return c;
        } finally {
            d.close();
        }
    }

    public static void func_74799_a(NBTTagCompound tag, OutputStream out) throws IOException {
        DataOutputStream d = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)));
        try {
            d.writeByte(10);
            d.writeUTF("");
            tag.write(d);
        } finally {
            d.close();
        }
    }
}
