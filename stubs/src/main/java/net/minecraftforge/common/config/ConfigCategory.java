// Stand-in for the host loader: a .cfg category.
package net.minecraftforge.common.config;

import java.util.*;

public class ConfigCategory {
    final Map<String, Property> props = new TreeMap<String, Property>();
    private List<String> order = new ArrayList<String>();

    public Property get(String key) { return props.get(key); }

    /** Listed properties are written first, the rest follow by name. */
    public ConfigCategory setPropertyOrder(List<String> order) {
        this.order = new ArrayList<String>(order);
        return this;
    }

    List<Property> ordered() {
        List<Property> l = new ArrayList<Property>();
        for (String k : order)
            if (props.containsKey(k)) l.add(props.get(k));
        for (Property p : props.values())
            if (!l.contains(p)) l.add(p);
        return l;
    }
}
