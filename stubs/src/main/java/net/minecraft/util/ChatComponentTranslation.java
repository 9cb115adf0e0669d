// Stand-in for the host game: chat component translated through StatCollector.
package net.minecraft.util;

public class ChatComponentTranslation extends ChatComponentStyle {
    private final String key;
    private final Object[] args;

    public ChatComponentTranslation(String key, Object... args) { this.key = key; this.args = args; }

    public String func_150261_e() {
        Object[] a = new Object[args.length];
        // Component arguments become plain text here; the host class keeps them as child
        // components.
        for (int i = 0; i < a.length; i++) a[i] = args[i] instanceof IChatComponent ? ((IChatComponent) args[i]).func_150260_c() : args[i];
        return StatCollector.func_74837_a(key, a);
    }
}
