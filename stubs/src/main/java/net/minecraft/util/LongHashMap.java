// Stand-in for the host game: long-keyed hash map over a table of chained entries.
package net.minecraft.util;

public class LongHashMap {
    private Entry[] hashArray = new Entry[16];
    private int count;

    static class Entry {
        final long key;
        Object value;
        Entry nextEntry;

        Entry(long key, Object value, Entry next) { this.key = key; this.value = value; this.nextEntry = next; }
    }

    private int slot(long k, int length) { return (int) (k ^ k >>> 32) * 0x9E3779B9 >>> 1 & length - 1; }

    public int func_76162_a() { return count; }

    public Object func_76164_a(long k) {
        for (Entry e = hashArray[slot(k, hashArray.length)]; e != null; e = e.nextEntry)
            if (e.key == k) return e.value;
        return null;
    }

    public void func_76163_a(long k, Object v) {
        int i = slot(k, hashArray.length);
        for (Entry e = hashArray[i]; e != null; e = e.nextEntry)
            if (e.key == k) { e.value = v; return; }
        hashArray[i] = new Entry(k, v, hashArray[i]);
        if (++count > hashArray.length * 3 / 4) {
            Entry[] old = hashArray;
            hashArray = new Entry[old.length * 2];
            for (Entry e : old)
                for (; e != null; e = e.nextEntry) {
                    int j = slot(e.key, hashArray.length);
                    hashArray[j] = new Entry(e.key, e.value, hashArray[j]);
                }
        }
    }

    public Object func_76159_d(long k) {
        int i = slot(k, hashArray.length);
        for (Entry e = hashArray[i], prev = null; e != null; prev = e, e = e.nextEntry)
            if (e.key == k) {
                if (prev == null) hashArray[i] = e.nextEntry; else prev.nextEntry = e.nextEntry;
                count--;
                return e.value;
            }
        return null;
    }
}
