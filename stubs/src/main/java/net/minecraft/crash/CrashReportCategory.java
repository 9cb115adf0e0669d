// Stand-in for the host game: a named section list of a crash report.
package net.minecraft.crash;

import java.util.concurrent.Callable;

public class CrashReportCategory {
    private final StringBuilder text;

    public CrashReportCategory(String name) { text = new StringBuilder("-- " + name + " --"); }

    public void func_71507_a(String key, Object value) { text.append("\n  ").append(key).append(": ").append(value); }

    public void func_71500_a(String key, Callable c) {
        try {
            func_71507_a(key, c.call());
        } catch (Throwable t) {
            func_71507_a(key, "~~ERROR~~ " + t);
        }
    }

    public String toString() { return text.toString(); }
}
