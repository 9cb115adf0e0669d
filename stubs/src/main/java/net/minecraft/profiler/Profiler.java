// Stand-in for the host game: section profiler (keeps only the section path, no timing).
package net.minecraft.profiler;

import java.util.ArrayDeque;

public class Profiler {
    private final ArrayDeque<String> sections = new ArrayDeque<String>();

    public void func_76320_a(String name) { sections.push(name); }
    public void func_76319_b() { sections.poll(); }
    public void func_76318_c(String name) { func_76319_b(); func_76320_a(name); }
}
