// Stand-in for the host game: "domain:path" resource name.
package net.minecraft.util;

public class ResourceLocation {
    private final String domain, path;

    public ResourceLocation(String domain, String path) { this.domain = domain; this.path = path; }

    public ResourceLocation(String s) {
        int i = s.indexOf(':');
        // A leading colon gives an empty domain here; the host class falls back to minecraft.
        domain = i < 0 ? "minecraft" : s.substring(0, i);
        path = s.substring(i + 1);
    }

    public String toString() { return domain + ":" + path; }
    public boolean equals(Object o) { return o instanceof ResourceLocation && o.toString().equals(toString()); }
    public int hashCode() { return toString().hashCode(); }
}
