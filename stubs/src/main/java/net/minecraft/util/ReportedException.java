// Stand-in for the host game: exception carrying a crash report.
package net.minecraft.util;

import net.minecraft.crash.CrashReport;

public class ReportedException extends RuntimeException {
    public ReportedException(CrashReport r) { super(r.toString(), r.func_71505_b()); }
}
