// Stand-in for the host game: client options (in memory only).
package net.minecraft.client.settings;

public class GameSettings {
    public int field_74335_Z = 0;
    public int field_151451_c = 8;
    public boolean field_74330_P;
    public int field_74348_k = 2;
    public KeyBinding field_151445_Q = new KeyBinding("key.inventory", 18, "key.categories.inventory");

    /** setOptionValue: GUI_SCALE moves by i, wrapping in 0..3. */
    public void func_74306_a(Options option, int i) {
        if (option == Options.GUI_SCALE)
            field_74335_Z = field_74335_Z + i & 3;
    }

    public static enum Options {
        GUI_SCALE
    }
}
