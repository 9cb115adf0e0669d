// Stand-in for the host game: common chat component code (style, siblings).
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatComponentStyle implements IChatComponent {
    protected List<IChatComponent> field_150264_a = new ArrayList<IChatComponent>();
    private ChatStyle style = new ChatStyle();

    public ChatStyle func_150256_b() { return style; }
    public IChatComponent func_150257_a(IChatComponent c) { field_150264_a.add(c); return this; }

    public String func_150260_c() {
        StringBuilder b = new StringBuilder(func_150261_e());
        for (IChatComponent c : field_150264_a) b.append(c.func_150260_c());
        return b.toString();
    }

    /**
     * This gives plain text here; the game's toString lists the component's fields.
     */
    public String toString() { return func_150260_c(); }
}
