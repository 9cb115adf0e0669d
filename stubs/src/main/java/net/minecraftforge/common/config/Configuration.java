// Stand-in for the host loader: a Forge .cfg file, read and written in its text format.
package net.minecraftforge.common.config;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.regex.Pattern;
import net.minecraftforge.common.config.Property.Type;

public class Configuration {
    private static final double MIN = Double.NEGATIVE_INFINITY, MAX = Double.POSITIVE_INFINITY;
    private static final String IDS = "SIBD"; // type letters, in Type order
    private final File file;
    private final Map<String, ConfigCategory> categories = new TreeMap<String, ConfigCategory>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
        load();
    }

    /** Lines "name {", "    T:name=value" (name quoted when not plain), "}"; "#" comments. */
    public void load() {
        categories.clear();
        try {
            ConfigCategory cat = null;
            for (String line : file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>()) {
                String t = line.trim(), r = t.length() > 2 ? t.substring(2) : "";
                int type = t.length() > 2 && t.charAt(1) == ':' ? IDS.indexOf(t.charAt(0)) : -1;
                int eq = r.indexOf('=', r.startsWith("\"") ? r.indexOf('"', 1) : 0);
                if (t.startsWith("#")) continue;
                // Forge also reads nested categories and list properties ("S:name <" lines); here
                // a nested block's "}" ends the outer category too, and list lines are skipped.
                if (t.endsWith("{")) cat = getCategory(unquote(t.substring(0, t.length() - 1)));
                else if (t.equals("}")) cat = null;
                else if (cat != null && type >= 0 && eq > 0) {
                    String name = unquote(r.substring(0, eq));
                    cat.props.put(name, new Property(name, r.substring(eq + 1), Type.values()[type], true));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    public void save() {
        StringBuilder sb = new StringBuilder("# Configuration file\n\n");
        for (Map.Entry<String, ConfigCategory> e : categories.entrySet()) {
            sb.append(quote(e.getKey())).append(" {\n");
            String sep = "";
            for (Property p : e.getValue().ordered()) {
                if (p.comment != null && !p.comment.isEmpty()) {
                    sb.append(sep);
                    for (String c : p.comment.split("\r?\n")) sb.append("    # ").append(c).append('\n');
                }
                sep = "\n";
                sb.append("    ").append(IDS.charAt(p.type.ordinal())).append(':').append(quote(p.name)).append('=').append(p.getString()).append('\n');
                p.changed = false;
            }
            sb.append("}\n\n");
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    public boolean hasChanged() {
        for (ConfigCategory c : categories.values())
            for (Property p : c.props.values()) changed |= p.changed;
        return changed;
    }

    /**
     * A dot in the name gives one flat category here, while Forge splits it into nested
     * categories.
     */
    public ConfigCategory getCategory(String category) {
        category = category.toLowerCase(Locale.ENGLISH);
        if (!categories.containsKey(category)) {
            categories.put(category, new ConfigCategory());
            changed = true;
        }
        return categories.get(category);
    }

    public Property get(String c, String k, boolean d) { return get(c, k, d, null); }

    public Property get(String c, String k, boolean d, String comment) { return get(c, k, "" + d, comment, Type.BOOLEAN, MIN, MAX); }

    public Property get(String c, String k, int d) { return get(c, k, d, null); }

    public Property get(String c, String k, int d, String comment) { return get(c, k, "" + d, comment, Type.INTEGER, MIN, MAX); }

    public Property get(String c, String k, double d) { return get(c, k, d, null); }

    public Property get(String c, String k, double d, String comment) { return get(c, k, "" + d, comment, Type.DOUBLE, MIN, MAX); }

    public Property get(String c, String k, double d, String comment, double min, double max) {
        return get(c, k, "" + d, range(comment, min, max, d), Type.DOUBLE, min, max);
    }

    public Property get(String c, String k, String d) { return get(c, k, d, (String) null); }

    public Property get(String c, String k, String d, String comment) { return get(c, k, d, comment, Type.STRING, MIN, MAX); }

    /** The pattern only guides editing, as in Forge; reading does not check it. */
    public Property get(String c, String k, String d, String comment, Pattern validationPattern) { return get(c, k, d, comment); }

    /** A string property; the value read is clamped into the range. */
    public float getFloat(String k, String c, float d, float min, float max, String comment) {
        try {
            return Math.max(min, Math.min(max, Float.parseFloat(get(c, k, "" + d, range(comment, min, max, d), Type.STRING, MIN, MAX).getString())));
        } catch (NumberFormatException e) {
            return d;
        }
    }

    /** A missing value gets the default; one of the wrong form or out of the range is reset to it. */
    private Property get(String c, String k, String d, String comment, Type type, double min, double max) {
        ConfigCategory cat = getCategory(c);
        Property p = cat.get(k);
        if (p == null) {
            cat.props.put(k, p = new Property(k, d, type, false));
            p.changed = true;
        }
        p.type = type;
        p.defaultValue = d;
        p.comment = comment;
        String v = p.getString();
        try {
            double n = type == Type.INTEGER ? Integer.parseInt(v) : type == Type.DOUBLE ? Double.parseDouble(v) : 0;
            if (type == Type.BOOLEAN ? v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false") : n >= min && n <= max) return p;
        } catch (NumberFormatException e) {
        }
        p.set(d);
        return p;
    }

    private static String range(String comment, Object min, Object max, Object d) {
        return (comment == null || comment.isEmpty() ? "" : comment + " ") + "[range: " + min + " ~ " + max + ", default: " + d + "]";
    }

    /**
     * An underscore forces quotes here, though Forge leaves names of letters, digits, '.', '_' or
     * '-' bare.
     */
    private static String quote(String s) { return s.matches("[A-Za-z0-9.-]+") ? s : '"' + s + '"'; }

    private static String unquote(String s) {
        s = s.trim();
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }
}
