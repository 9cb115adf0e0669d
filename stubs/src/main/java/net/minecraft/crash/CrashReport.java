// Stand-in for the host game: crash report (description, cause, categories).
package net.minecraft.crash;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    private final String description;
    private final Throwable cause;
    private final List<CrashReportCategory> categories = new ArrayList<CrashReportCategory>();

    public CrashReport(String description, Throwable cause) { this.description = description; this.cause = cause; }

    /**
     * Always builds a new report; the game's version reuses the report inside a ReportedException.
     */
    public static CrashReport func_85055_a(Throwable t, String description) { return new CrashReport(description, t); }

    public CrashReportCategory func_85058_a(String name) {
        CrashReportCategory c = new CrashReportCategory(name);
        categories.add(c);
        return c;
    }

    public Throwable func_71505_b() { return cause; }

    public String toString() {
        StringBuilder b = new StringBuilder(description).append(": ").append(cause);
        for (CrashReportCategory c : categories) b.append('\n').append(c);
        return b.toString();
    }
}
