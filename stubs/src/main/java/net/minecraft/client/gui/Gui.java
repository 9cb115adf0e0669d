// Stand-in for the host game: base of drawn GUI parts; drawing is a no-op (no GL here).
package net.minecraft.client.gui;

public class Gui {
    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) { font.func_78261_a(text, x, y, color); }
}
