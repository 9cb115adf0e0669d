// Stand-in for the host game: chat colours.
package net.minecraft.util;

/**
 * Colours only; the game also has style codes.
 */
public enum EnumChatFormatting {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'),
    GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f');

    private final String code;

    EnumChatFormatting(char c) { code = "\u00a7" + c; }

    public String toString() { return code; }
}
