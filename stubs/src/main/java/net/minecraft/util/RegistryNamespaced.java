// Stand-in for the host game: registry by name and by numeric id.
package net.minecraft.util;

import java.util.*;

public class RegistryNamespaced {
    private final Map<String, Object> byName = new HashMap<String, Object>();
    private final Map<Object, Integer> ids = new IdentityHashMap<Object, Integer>();
    private final Object[] byId = new Object[32000];

    private static String full(String name) { return name.indexOf(':') < 0 ? "minecraft:" + name : name; }

    /** addObject; id -1 takes the next free id from 1. */
    public void func_148756_a(int id, String name, Object o) {
        if (id < 0) for (id = 1; byId[id] != null; id++) ;
        byId[id] = o;
        ids.put(o, id);
        byName.put(full(name), o);
    }

    public Object func_82594_a(String name) { return byName.get(full(name)); }
    public int func_148757_b(Object o) { Integer i = ids.get(o); return i == null ? -1 : i; }
    public Object func_148754_a(int id) { return id >= 0 && id < byId.length ? byId[id] : null; }
}
