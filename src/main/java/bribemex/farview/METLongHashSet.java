package bribemex.farview;

/**
 * Hash set of longs (chunk positions). Removing the node a walk of hashArray stands on is safe:
 * a removed node keeps its nextEntry. Only add and ensureCapacity rebuild the table.
 */
public class METLongHashSet {
    public static class KeyNode {
        public final long key;
        public KeyNode nextEntry;

        KeyNode(long key, KeyNode nextEntry) {
            this.key = key;
            this.nextEntry = nextEntry;
        }
    }

    public KeyNode[] hashArray = new KeyNode[16];
    private int size;

    private int index(long key) {
        int h = (int) (key ^ key >>> 32);
        h ^= h >>> 20 ^ h >>> 12;
        return (h ^ h >>> 7 ^ h >>> 4) & (hashArray.length - 1);
    }

    public int size() {
        return size;
    }

    public boolean contains(long key) {
        for (KeyNode n = hashArray[index(key)]; n != null; n = n.nextEntry)
            if (n.key == key) return true;
        return false;
    }

    public boolean add(long key) {
        if (contains(key)) return false;
        ensureCapacity(size + 1);
        int i = index(key);
        hashArray[i] = new KeyNode(key, hashArray[i]);
        ++size;
        return true;
    }

    public boolean remove(long key) {
        return removeKey(key) != null;
    }

    /** Unlinks and returns the node of the key, or null. */
    public KeyNode removeKey(long key) {
        int i = index(key);
        KeyNode prev = null;
        for (KeyNode n = hashArray[i]; n != null; prev = n, n = n.nextEntry) {
            if (n.key == key) {
                if (prev == null) hashArray[i] = n.nextEntry;
                else prev.nextEntry = n.nextEntry;
                --size;
                return n;
            }
        }
        return null;
    }

    /** Grows the table so that n keys stay under a load of 3/4. */
    public void ensureCapacity(int n) {
        int cap = hashArray.length;
        while (n > cap * 3 / 4) cap <<= 1;
        if (cap == hashArray.length) return;
        KeyNode[] old = hashArray;
        hashArray = new KeyNode[cap];
        for (KeyNode n0 : old)
            for (KeyNode node = n0, next; node != null; node = next) {
                next = node.nextEntry;
                int i = index(node.key);
                node.nextEntry = hashArray[i];
                hashArray[i] = node;
            }
    }
}
