// Stand-in for the host loader: a typed .cfg value.
package net.minecraftforge.common.config;

public class Property {
    public enum Type { STRING, INTEGER, BOOLEAN, DOUBLE }

    final String name;
    private String value;
    String defaultValue;
    Type type;
    private final boolean wasRead;
    boolean changed;
    public String comment;

    public Property(String name, String value, Type type, boolean read) {
        this.name = name;
        this.value = defaultValue = value;
        this.type = type;
        this.wasRead = read;
    }

    /** Whether the value came from the file. */
    public boolean wasRead() { return wasRead; }

    public Object getDefault() { return defaultValue; }

    public String getString() { return value; }

    public int getInt() {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return Integer.parseInt(defaultValue);
        }
    }

    public double getDouble() {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.parseDouble(defaultValue);
        }
    }

    public boolean getBoolean() {
        return value.equalsIgnoreCase("true") || !value.equalsIgnoreCase("false") && Boolean.parseBoolean(defaultValue);
    }

    /**
     * Marks changed only when the value differs; Forge marks it on every call.
     */
    public void set(String v) {
        changed |= !v.equals(value);
        value = v;
    }

    public void set(int v) { set(Integer.toString(v)); }

    public void set(boolean v) { set(Boolean.toString(v)); }

    public void set(double v) { set(Double.toString(v)); }
}
