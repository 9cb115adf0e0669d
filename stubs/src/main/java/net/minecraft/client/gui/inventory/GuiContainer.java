// Stand-in for the host game: a screen showing a container's slots; Esc or the inventory key closes it.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public abstract class GuiContainer extends GuiScreen {
    public Container field_147002_h;

    public GuiContainer(Container container) { field_147002_h = container; }

    public void func_73866_w_() {
        field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
    }

    public void func_73863_a(int mouseX, int mouseY, float partial) {
        func_146976_a(partial, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partial);
    }

    protected abstract void func_146976_a(float partial, int mouseX, int mouseY);

    protected void func_73869_a(char c, int key) {
        // The game's key handler also lets the number keys move the hovered item to the hotbar.
        // This stub only closes the screen.
        if (key == 1 || key == field_146297_k.field_71474_y.field_151445_Q.func_151463_i())
            field_146297_k.field_71439_g.func_71053_j();
    }

    public void func_146281_b() {
        if (field_146297_k.field_71439_g != null)
            field_147002_h.func_75134_a(field_146297_k.field_71439_g);
    }

    public boolean func_73868_f() { return false; }
}
