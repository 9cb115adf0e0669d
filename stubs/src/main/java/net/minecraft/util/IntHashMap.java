// Stand-in for the host game: int-keyed map.
package net.minecraft.util;

import java.util.HashMap;

public class IntHashMap extends HashMap<Integer, Object> {
    public Object func_76041_a(int k) { return get(k); }
    public void func_76038_a(int k, Object v) { put(k, v); }
    public Object func_76049_d(int k) { return remove(k); }
}
