// Stand-in for the host game: a clickable button.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public int field_146127_k;
    public int field_146128_h;
    public int field_146129_i;
    public int field_146120_f;
    public int field_146121_g;
    public String field_146126_j;
    public boolean field_146124_l = true;
    public boolean field_146125_m = true;

    public GuiButton(int id, int x, int y, int w, int h, String text) {
        field_146127_k = id;
        field_146128_h = x;
        field_146129_i = y;
        field_146120_f = w;
        field_146121_g = h;
        field_146126_j = text;
    }

    /**
     * This stub draws nothing, where the game's button draws its texture and label.
     */
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {}

    /** mousePressed: hit test */
    public boolean func_146116_c(Minecraft mc, int x, int y) { return field_146124_l && field_146125_m && x >= field_146128_h && y >= field_146129_i && x < field_146128_h + field_146120_f && y < field_146129_i + field_146121_g; }
}
