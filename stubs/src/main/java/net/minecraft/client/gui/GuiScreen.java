// Stand-in for the host game: a full screen with buttons; input comes as method calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected List field_146292_n = new ArrayList();
    protected FontRenderer field_146289_q;

    /** setWorldAndResolution */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {}

    /** onGuiClosed */
    public void func_146281_b() {}

    /** updateScreen, each client tick */
    public void func_73876_c() {}

    public void func_73863_a(int mouseX, int mouseY, float partial) {
        for (Object b : field_146292_n)
            ((GuiButton) b).func_146112_a(field_146297_k, mouseX, mouseY);
    }

    public void func_146276_q_() {}

    /** keyTyped: Esc (1) closes the screen. */
    protected void func_73869_a(char c, int key) {
        if (key == 1)
            field_146297_k.func_147108_a(null);
    }

    /** mouseClicked: presses the button under the point. */
    protected void func_73864_a(int x, int y, int mouseButton) {
        if (mouseButton != 0)
            return;
        for (Object o : new ArrayList(field_146292_n)) {
            GuiButton b = (GuiButton) o;
            if (b.func_146116_c(field_146297_k, x, y)) {
                func_146284_a(b);
                return;
            }
        }
    }

    protected void func_146284_a(GuiButton button) {}

    public boolean func_73868_f() { return true; }

    /** Test/console input: a key press. */
    public void typeKey(char c, int key) { func_73869_a(c, key); }

    /** Test/console input: clicks the button with this id; false if there is none. */
    public boolean clickButton(int id) {
        for (Object o : field_146292_n) {
            GuiButton b = (GuiButton) o;
            if (b.field_146127_k == id) {
                func_73864_a(b.field_146128_h, b.field_146129_i, 0);
                return true;
            }
        }
        return false;
    }

    public List buttons() { return field_146292_n; }
}
