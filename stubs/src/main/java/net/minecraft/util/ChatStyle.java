// Stand-in for the host game: chat style (colour only).
package net.minecraft.util;

public class ChatStyle {
    private EnumChatFormatting color;

    public EnumChatFormatting func_150215_a() { return color; }
    public ChatStyle func_150238_a(EnumChatFormatting c) { color = c; return this; }
}
